package com.bytedance.msdk.api.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/** Stand-in for the base of GroMore's ads (no SDK here): the unit, its price, and the load. */
public class TTLoadBase {
    protected final Activity activity;
    protected final String adUnitId;
    private final GMAdEcpmInfo ecpm;

    public TTLoadBase(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.ecpm = new GMAdEcpmInfo("pangle", "", adUnitId, "0", adUnitId + "-request");
    }

    public GMAdEcpmInfo getBestEcpm() {
        return ecpm;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    /** Answers a load on the main looper: loaded when the stand-in fills, else no fill. */
    protected static void answerLoad(Runnable loaded, java.util.function.Consumer<AdError> failed) {
        post(() -> {
            if (GMMediationAdSdk.fill) loaded.run();
            else failed.accept(new AdError(20001, "no fill"));
        });
    }

    /** Runs the callback on the main looper, as the SDK answers. */
    protected static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public void destroy() {
    }
}
