package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for a Pangle splash ad (no SDK here): a plain view, shown once taken, then over. */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;

    public TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        // Show and time-over fire at once; the SDK counts down the splash time first.
        TTAdSdk.post(() -> {
            if (listener == null) return;
            listener.onAdShow(view, 0);
            listener.onAdTimeOver();
        });
        return view;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
