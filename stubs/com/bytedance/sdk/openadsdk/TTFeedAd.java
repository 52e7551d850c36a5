package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** Stand-in for a Pangle feed ad (no SDK here): a large-image ad with no material. */
public class TTFeedAd extends TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    private final View adView;

    public TTFeedAd(View adView) {
        this.adView = adView;
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public View getAdView() {
        return adView;
    }

    /**
     * The listener is dropped, so no video callback ever fires; the SDK reports a video feed ad's
     * playback to it.
     */
    public void setVideoAdListener(VideoAdListener listener) {
    }
}
