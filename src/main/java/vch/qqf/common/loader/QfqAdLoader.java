/*
 * Declares the ad operations that the library calls on the host app's implementation: caching and
 * checking ads per type and slot, video ads with or without a reward dialog, splash, interaction,
 * feed and native feed ads, and one more content ad. The older entry points take an activity, ad
 * type and slot id directly. The AdConfig entry points take every request detail from one config
 * and report through IAdCallback. Each older ad kind has its own nested callback.
 */
package vch.qqf.common.loader;

import android.app.Activity;
import android.view.ViewGroup;

import vch.qqf.common.ad.AdConfig;
import vch.qqf.common.ad.listen.IAdCallback;

/**
 * Ad entry points that the host app implements and hands in through QfqSdkInfo.
 */
public interface QfqAdLoader {

    void cacheAd(Activity activity, int adType, String slotId);

    void cacheMixVideo(Activity activity, String vSlotId, String drawSlotId);

    /**
     * Takes the same three arguments as cacheAd, so a caller can check for a ready ad before
     * showing one.
     */
    boolean isAdCached(Activity activity, int adType, String slotId);

    void loadVideoWithDialog(Activity activity, int adType, String slotId, String desc, String doneDesc, QfqVideoCallback videoCallback);

    void loadVideo(Activity activity, int adType, String slotId, QfqVideoCallback videoCallback);

    /**
     * Differs from the loadVideo overload above only in its callback, which also reports when the
     * ad shows.
     */
    void loadVideo(Activity activity, int adType, String slotId, QfqVideoCallback2 videoCallback2);

    /**
     * The icon, number and unit form of the reward dialog, next to the two-text form above;
     * AdConfig makes the same choice through dialogType.
     */
    void loadVideoWithDialog(Activity activity, int adType, String slotId, String icon, int num, String unit, QfqVideoCallback videoCallback);

    void loadSplash(Activity activity, ViewGroup container, String adCode, QfqSplashGoCallback goCallback);

    /**
     * These AdConfig overloads get activity, container, codes and flags from the config;
     * AdConfig.isInvalid tells a caller beforehand whether the activity or ad code is missing.
     */
    void loadMixVideo(AdConfig config, IAdCallback.IVideoCallback callback);

    void loadVideoWithDialog(AdConfig config, IAdCallback.IVideoCallback callback);

    void loadFullscreenVideo(AdConfig config, IAdCallback.IVideoCallback callback);

    void loadRewardedVideo(AdConfig config, IAdCallback.IVideoCallback callback);

    void loadInteractionFullAd(AdConfig config, IAdCallback.IInteractionAdCallback callback);

    void loadInteraction(Activity activity, int adType, String slotId, QfqInteractionCallback listener);

    void loadFeed(Activity activity, ViewGroup container, String slotId);

    void loadFeed(Activity activity, ViewGroup container, String slotId, QfqFeedCallback callback);

    void loadFeed(Activity activity, ViewGroup container, int adType, String slotId, QfqFeedCallback callback);

    void loadNativeFeed(Activity activity, int adType, ViewGroup container, String slotId, QfqFeedCallback callback);

    /**
     * Same as the overload above, with an explicit width and height.
     */
    void loadNativeFeed(Activity activity, int adType, ViewGroup container, int w, int h, String slotId, QfqFeedCallback callback);

    void loadVideo(AdConfig config, IAdCallback.IVideoCallback callback);

    void loadMobadCpuAd(Activity activity, ViewGroup container, String slotId, QfqCpuAdCallback callback);

    /**
     * Reports only whether the video ended in success.
     */
    interface QfqVideoCallback {
        void onFinish(boolean success);
    }

    interface QfqVideoCallback2 {
        void onFinish(boolean success);

        void onAdShow();
    }

    interface QfqSplashGoCallback {
        void onError();

        void onClick();

        void onClose();
    }

    interface QfqInteractionCallback {
        void onAdShow();

        void onFinish();
    }

    interface QfqFeedCallback {
        void onAdShow();

        void onAdError(int code, String msg);
    }

    /**
     * Adds the shown ad view and a dislike event; as a subtype it can be passed wherever a
     * QfqFeedCallback is expected, leaving the implementation to check for the richer type.
     */
    interface QfqNativeFeedCallback extends QfqFeedCallback {
        void onAdShow(Object adView);

        void onDislike();
    }

    interface QfqCpuAdCallback {
        void onAdError(int code, String msg);

        void onAdShow();
    }
}
