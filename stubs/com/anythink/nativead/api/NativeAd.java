package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for a TopOn native ad (no SDK here): a plain view, counted shown once prepared. */
public class NativeAd {
    private final String placementId;
    private ATNativeEventExListener listener;

    public NativeAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Adds a blank view and ignores the self-rendered one, which the SDK fills with the ad.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRender) {
        view.addView(new View(view.getContext()));
    }

    public void prepare(ATNativeAdView view, Object layoutParams) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdImpressed(view, new ATAdInfo(placementId));
        });
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }
}
