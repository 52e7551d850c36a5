/*
 * Each method hands the activity and ad code to one static AdManager call. The cache methods go to
 * AdManager's show calls, and the checks go to its readiness calls. Reward video and mix video
 * share the same pair of calls. So caching either one makes the other's check true for the same
 * code. No state is kept here, so any caching or readiness lives in AdManager.
 */
package adkit.ad.base.cache;

import android.app.Activity;

import app.ads.util.AdManager;

/**
 * Preloads ads of one kind into the ad policy's cache, and tells whether one is there. Draw video
 * is the feed slot, mix video the video slot and mix draw video the native feed slot.
 */
public class AdPreloader {
    /**
     * Goes to AdManager.showVideo, the same call that cacheMixVideo makes.
     */
    public static void cacheRewardVideo(Activity activity, String adCode) {
        AdManager.showVideo(activity, adCode);
    }

    public static void cacheFullscreenVideo(Activity activity, String adCode) {
        AdManager.showFullscreen(activity, adCode);
    }

    /**
     * The draw-video pair uses the feed calls: showFeed here and canShowFeed in its check.
     */
    public static void cacheDrawVideo(Activity activity, String adCode) {
        AdManager.showFeed(activity, adCode);
    }

    public static void cacheMixVideo(Activity activity, String adCode) {
        AdManager.showVideo(activity, adCode);
    }

    public static void cacheMixDrawVideo(Activity activity, String adCode) {
        AdManager.showNativeFeed(activity, adCode);
    }

    public static void cacheSplash(Activity activity, String adCode) {
        AdManager.showSplash(activity, adCode);
    }

    /**
     * Asks AdManager.isVideoReady, so this answer always matches isMixVideoCached for the same
     * code.
     */
    public static boolean isRewardVideoCached(Activity activity, String adCode) {
        return AdManager.isVideoReady(activity, adCode);
    }

    public static boolean isFullscreenVideoCached(Activity activity, String adCode) {
        return AdManager.isFullscreenReady(activity, adCode);
    }

    public static boolean isDrawVideoCached(Activity activity, String adCode) {
        return AdManager.canShowFeed(activity, adCode);
    }

    public static boolean isMixVideoCached(Activity activity, String adCode) {
        return AdManager.isVideoReady(activity, adCode);
    }

    /**
     * The check that pairs with cacheMixDrawVideo's native feed call.
     */
    public static boolean isMixDrawVideoCached(Activity activity, String adCode) {
        return AdManager.isNativeFeedReady(activity, adCode);
    }

    public static boolean isSplashCached(Activity activity, String adCode) {
        return AdManager.isSplashReady(activity, adCode);
    }
}
