package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

/** Stand-in for GroMore's native loader (no SDK here): one native ad a fill. */
public class GMUnifiedNativeAd extends TTLoadBase {
    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        answerLoad(() -> callback.onAdLoaded(Collections.singletonList(new GMNativeAd(activity, adUnitId))),
                callback::onAdLoadedFail);
    }
}
