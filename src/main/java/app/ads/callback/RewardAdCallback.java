package app.ads.callback;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** The outcome of a Pangle reward-video load. */
public interface RewardAdCallback extends AdCallback {
    void onRewardFailure(int code, String message);

    void onRewardVideoAdLoad(TTRewardVideoAd ad);
}
