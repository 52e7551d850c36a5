package app.ads;

/**
 * The default onVideoSkip of a reward callback, as a static taking the callback (like
 * app.ads.listener.VideoAdUtils): a skip needs nothing beyond the response that follows it.
 */
public final class VideoSkipHandler {
    public static void handleSkip(RewardAdCallback callback) {
    }
}
