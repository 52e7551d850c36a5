package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for the Baidu content-feed view (no SDK here): it loads from no network; requestData
 * reports an impression, posted to the main looper.
 */
public class CpuAdView extends FrameLayout {
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionId);

        void onLpContentStatus(Map<String, Object> status);

        void onExitLp();

        void onContentClick();

        void onContentImpression(String impressionId);
    }

    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String placementId, int count, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
    }

    public void requestData() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdImpression(""));
    }
}
