package app.ads;

/**
 * Reward callback with an extra hook when the video is shown, carrying no price.
 */
public interface RewardVideoCallback extends RewardAdCallback {
    void onVideoShow();
}
