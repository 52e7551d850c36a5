package app.ads;

/**
 * Reward callback that also reports display, with the winning price passed as a string.
 */
public interface VideoAdCallback extends RewardAdCallback {
    void onVideoShow(String winPrice);
}
