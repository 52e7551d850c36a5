package app.ads.callback;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/** The outcome of a Pangle full-screen video load. */
public interface FullScreenAdCallback extends AdCallback {
    void onFailure(int code, String message);

    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
}
