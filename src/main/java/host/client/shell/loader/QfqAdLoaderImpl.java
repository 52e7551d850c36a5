/*
 * Adapts the QfqAdLoader contract onto the AdPreloader cache, the AdDispatcher loaders and the
 * AdSdkFacade video factory, turning each library callback into the matching caller callback.
 * Slot-based methods take an int ad type and slot id directly. AdConfig-based methods first check
 * config.isInvalid() and, if it is invalid, report failure before any loading starts. Every
 * anonymous wrapper here checks the caller's callback for null before forwarding, so a null
 * callback lets the ad run with nothing reported. The only field is the tag, so calls need no set
 * order, and isAdCached reads back whatever the preloader holds for a type and slot.
 */
package host.client.shell.loader;

import android.app.Activity;
import android.view.ViewGroup;

import adkit.ad.base.cache.AdPreloader;
import app.ads.AdListenerBase;
import app.ads.AdRequestOptions;
import app.ads.AdResponseListener;
import app.ads.VideoAdCallback;
import app.ads.RewardVideoCallback;

import client.module.ad.dispatch.AdDispatcher;

import ad.core.AdSdkFacade;
import ad.core.FullScreenAd;
import ad.core.VideoAd;

import ad.config.AdCacheInfo;

import vch.qqf.common.ad.AdConfig;
import vch.qqf.common.ad.listen.IAdCallback;
import vch.qqf.common.loader.QfqAdLoader;
import vch.qqf.common.utils.QfqStringUtil;

import app.video.VideoAckForwarder;
import app.video.VideoCloseForwarder;
import app.video.VideoRewardForwarder;

/**
 * Ad sdk interface
 */
public class QfqAdLoaderImpl implements QfqAdLoader {

    /**
     * Taken from the runtime class, so an instance of a subclass carries the subclass's simple
     * name rather than this one.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * 预先加载广告数据
     */
    @Override
    public void cacheAd(Activity activity, int adType, String slotId) {
        // Type codes map to preloader calls: 0 reward, 1 full-screen, 3 draw, 4 mix video, 5 mix
        // draw, 6 splash. Type 2 and any other value match no case, so nothing is cached. Any
        // Throwable from the preloader is caught here, so a failed cache attempt never reaches the
        // caller.
        try {
            switch (adType) {
                case 0:
                    AdPreloader.cacheRewardVideo(activity, slotId);
                    break;
                case 1:
                    AdPreloader.cacheFullscreenVideo(activity, slotId);
                    break;
                case 3:
                    AdPreloader.cacheDrawVideo(activity,slotId);
                    break;
                case 4:
                    AdPreloader.cacheMixVideo(activity,slotId);
                    break;
                case 5:
                    AdPreloader.cacheMixDrawVideo(activity, slotId);
                    break;
                case 6:
                    AdPreloader.cacheSplash(activity, slotId);
                    break;
            }
        } catch (Throwable e) {
            String str = "cacheAd error:" + e;
        }
    }

    /**
     * Warms both slots a mix video needs, the draw slot first and then the video slot. Unlike
     * cacheAd there is no catch, so a preloader exception propagates to the caller.
     */
    @Override
    public void cacheMixVideo(Activity activity, String vSlotId, String drawSlotId) {
        AdPreloader.cacheMixDrawVideo(activity, drawSlotId);
        AdPreloader.cacheMixVideo(activity,vSlotId);
    }

    @Override
    public boolean isAdCached(Activity activity, int adType, String slotId) {
        // Uses the same type-to-method mapping as cacheAd, for example 4 asks isMixVideoCached and
        // 5 asks isMixDrawVideoCached.
        try {
            switch (adType) {
                case 0:
                    return AdPreloader.isRewardVideoCached(activity,slotId);
                case 1:
                    return AdPreloader.isFullscreenVideoCached(activity,slotId);
                case 3:
                    return AdPreloader.isDrawVideoCached(activity,slotId);
                case 4:
                    return AdPreloader.isMixVideoCached(activity,slotId);
                case 5:
                    return AdPreloader.isMixDrawVideoCached(activity,slotId);
                case 6:
                    return AdPreloader.isSplashCached(activity,slotId);
            }
        } catch (Throwable e) {
            String str = "check ad cached error:" + e;
        }
        // Reached for an unmapped type such as 2 or when a preloader check throws, so false means
        // either not cached or not answerable.
        return false;
    }

    /**
     * Text-dialog variant: the two strings go to the dialog unchanged, and the result reaches
     * videoCallback through VideoAckForwarder.
     */
    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String slotId,String desc, String doneDesc, QfqVideoCallback videoCallback) {
        AdDispatcher.loadTextVideoDialog(activity, adType, slotId, desc, doneDesc, new VideoAckForwarder(videoCallback));
    }

    /**
     * Loads without a dialog through the same dispatcher entry as the QfqVideoCallback2 overload,
     * but wraps the caller in VideoCloseForwarder instead of an inline listener.
     */
    @Override
    public void loadVideo(Activity activity, int adType, String slotId, final QfqVideoCallback videoCallback) {
        AdDispatcher.loadAdByType(activity, adType, slotId, new VideoCloseForwarder(videoCallback));
    }

    /**
     * Overload for QfqVideoCallback2: only the success flag and the show event are forwarded, and
     * the message from onResponse is dropped.
     */
    @Override
    public void loadVideo(Activity activity, int adType, String slotId, final QfqVideoCallback2 videoCallback2) {
        AdDispatcher.loadAdByType(activity, adType, slotId, new RewardVideoCallback() {
            @Override
            public void onResponse(boolean success, String msg) {
                if (videoCallback2 != null) {
                    videoCallback2.onFinish(success);
                }
            }

            @Override
            public void onVideoShow() {
                if (videoCallback2 != null) {
                    videoCallback2.onAdShow();
                }
            }

            // A skip produces no call on videoCallback2.
            @Override
            public void onVideoSkip() {
            }
        });
    }

    /**
     * Counted-dialog variant: icon, num and unit are handed to the dialog as given, and
     * VideoRewardForwarder carries the outcome back.
     */
    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String slotId, String icon, int num, String unit, QfqVideoCallback videoCallback) {
        AdDispatcher.loadVideoWithDialog(activity, adType, slotId, icon, num, unit, new VideoRewardForwarder(videoCallback));
    }

    /**
     * The splash callback is passed straight to the dispatcher, with no null check or wrapping
     * here.
     */
    @Override
    public void loadSplash(Activity activity, ViewGroup container, String adCode, final QfqSplashGoCallback goCallback) {
        AdDispatcher.showSplashAd(activity, container, adCode, goCallback);
    }

    @Override
    public void loadMixVideo(final AdConfig config, final IAdCallback.IVideoCallback callback) {
        // Invalid configs fail synchronously with a null ad code and no SDK call. The config
        // itself must be non-null, or this call throws.
        if (config.isInvalid()) {
            if (callback != null) {
                callback.onResponse(false,null);
            }
            return;
        }
        String message = "loadMixVideo:"+config.getAdCode();
        // The factory takes both ad codes from the config. A null result means no video could be
        // built and is reported as failure, the same as an invalid config.
        VideoAd videoAd = AdSdkFacade.getAdFactory().createVideoAd(config.getActivity(), config.getAdCode(), config.getAdCode2());
        if (videoAd == null) {
            if (callback != null) {
                callback.onResponse(false,null);
            }
            return;
        }
        // Maps the SDK video lifecycle onto the caller: errors become onResponse(false, null),
        // shows and skips pass through, clicks become onAdVideoBarClick, and close is the success
        // path.
        VideoAd.VideoAdListener adListener = new VideoAd.VideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onResponse(false,null);
                }
            }

            @Override
            public void onAdShow(String adCodeId) {
                if (callback != null) {
                    callback.onVideoShow(adCodeId);
                }
            }

            @Override
            public void onSkippedVideo() {
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }

            @Override
            public void onClick() {
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdClose(AdCacheInfo cacheInfo) {
                String msg = "loadMixVideo adClose:"+ QfqStringUtil.toJson(cacheInfo);
                if (callback != null) {
                    // Success carries the code from getRealShowAdCodeId on the cache info rather
                    // than config.getAdCode().
                    String adCodeId = cacheInfo.getRealShowAdCodeId();
                    callback.onResponse(true,adCodeId);
                }
            }
        };
        // Showing starts only here, once the listener exists. The second argument is the config's
        // auto-cache flag.
        videoAd.show(adListener, config.isAutoCache());
    }

    @Override
    public void loadVideoWithDialog(AdConfig config, IAdCallback.IVideoCallback callback) {
        // Same early failure as the other AdConfig paths: onResponse(false, null) and return.
        if (config.isInvalid()) {
            if (callback != null) {
                callback.onResponse(false, null);
            }
            return;
        }
        // Forwards all three dialog events unchanged, including the message string, unlike the
        // slot-based overloads that reduce the result to a boolean.
        VideoAdCallback dialogCallback = new VideoAdCallback() {
            @Override
            public void onResponse(boolean success, String msg) {
                if (callback != null) {
                    callback.onResponse(success, msg);
                }
            }

            @Override
            public void onVideoShow(String adCodeId) {
                if (callback != null) {
                    callback.onVideoShow(adCodeId);
                }
            }

            @Override
            public void onVideoSkip() {
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }
        };
        // Dialog type 1 selects the counted dialog using preDesc, number and unit. Every other
        // value, including 0, falls through to the two-line text dialog.
        if (config.getDialogType() == 1) {
            //desc video times
            AdDispatcher.loadVideoWithDialog(config.getActivity(), config.getAdType(), config.getAdCode(), config.getPreDesc(), config.getNumber(), config.getUnit(), dialogCallback);
        } else {
            // text1 and text2 become the dialog's two strings.
            AdDispatcher.loadTextVideoDialog(config.getActivity(), config.getAdType(), config.getAdCode(), config.getText1(), config.getText2(), dialogCallback);
        }
    }

    @Override
    public void loadFullscreenVideo(AdConfig config, final IAdCallback.IVideoCallback callback) {
        if (config.isInvalid()) {
            if (callback != null) {
                callback.onResponse(false,null);
            }
            return;
        }
        Activity activity = config.getActivity();
        final AdRequestOptions options = new AdRequestOptions();
        options.setSlotId(config.getAdCode());
        options.setVertical(config.isVertical());
        options.setMuted(config.isAutoCache());
        options.setEnabled(config.isAutoBackup());

        // Each event reaches the caller only when the callback is non-null. The wrapper is the
        // same as in loadRewardedVideo; only the dispatcher entry differs.
        AdDispatcher.loadFullScreenVideo(activity, options, new VideoAdCallback() {
            @Override
            public void onResponse(boolean success, String msg) {
                if (callback != null) {
                    callback.onResponse(success, msg);
                }
            }

            @Override
            public void onVideoShow(String adCodeId) {
                if (callback != null) {
                    callback.onVideoShow(adCodeId);
                }
            }

            @Override
            public void onVideoSkip() {
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }
        });
    }

    /**
     * Same setup as loadFullscreenVideo, including the options fields, but it calls
     * AdDispatcher.loadRewardedVideo. loadVideo(AdConfig, ...) uses this as its fallback.
     */
    @Override
    public void loadRewardedVideo(AdConfig config, final IAdCallback.IVideoCallback callback) {
        if (config.isInvalid()) {
            if (callback != null) {
                callback.onResponse(false,null);
            }
            return;
        }
        Activity activity = config.getActivity();
        final AdRequestOptions options = new AdRequestOptions();
        options.setSlotId(config.getAdCode());
        options.setVertical(config.isVertical());
        options.setMuted(config.isAutoCache());
        options.setEnabled(config.isAutoBackup());

        AdDispatcher.loadRewardedVideo(activity, options, new VideoAdCallback() {
            @Override
            public void onResponse(boolean success, String msg) {
                if (callback != null) {
                    callback.onResponse(success, msg);
                }
            }

            @Override
            public void onVideoShow(String adCodeId) {
                if (callback != null) {
                    callback.onVideoShow(adCodeId);
                }
            }

            @Override
            public void onVideoSkip() {
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }
        });
    }

    /**
     * method for full-screen interaction ad
     */
    @Override
    public void loadInteractionFullAd(AdConfig config, final IAdCallback.IInteractionAdCallback callback) {
        // Full-screen interaction ads report a bare boolean, so an invalid config yields
        // onResponse(false) with no code. Unlike the video options, these carry the config's
        // container and no orientation.
        if (config.isInvalid()) {
            if (callback != null) {
                callback.onResponse(false);
            }
            return;
        }
        Activity activity = config.getActivity();
        final AdRequestOptions options = new AdRequestOptions();
        options.setSlotId(config.getAdCode());
        options.setContainer(config.getContainer());
        options.setMuted(config.isAutoCache());
        options.setEnabled(config.isAutoBackup());

        AdDispatcher.loadFullInteraction(activity, options, new AdResponseListener() {
            @Override
            public void onResponse(boolean success) {
                if (callback != null) {
                    callback.onResponse(success);
                }
            }

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }
        });
    }

    @Override
    public void loadInteraction(Activity activity, int adType, String slotId, final QfqInteractionCallback listener) {
        AdDispatcher.loadInteractionAdWithCallback(activity, adType, slotId, true,new FullScreenAd.FullScreenListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            // Both an error and a dismissal end in onFinish, so the listener cannot tell a failed
            // load from a closed ad.
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onDismiss() {
                if(listener!=null){
                    listener.onFinish();
                }
            }

            // Clicks are not passed on to the listener.
            @Override
            public void onAdClicked() {

            }

        });

    }

    /**
     * Shorthand for the callback overload with a null callback, so show and error events are
     * handled only by AdListenerBase.
     */
    @Override
    public void loadFeed(Activity activity, ViewGroup container, String slotId) {
        loadFeed(activity, container, slotId, null);
    }

    /**
     * @param container         广告容器
     * @param slotId           广告位
     */
    @Override
    public void loadFeed(Activity activity, ViewGroup container, String slotId, final QfqFeedCallback callback){
        AdDispatcher.loadFeedAd(activity, container, slotId, new AdListenerBase(){
            @Override
            public void onError(int code, String msg) {
                // super runs first, so AdListenerBase's own handling comes before the caller's
                // onAdError.
                super.onError(code, msg);
                if (callback != null) {
                    callback.onAdError(code, msg);
                }
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null) {
                    callback.onAdShow();
                }
            }
        });
    }

    /**
     * Builds the same listener as the overload above: errors and shows reach the callback after
     * AdListenerBase's handling.
     */
    @Override
    public void loadFeed(Activity activity, ViewGroup container,int adType, String slotId, final QfqFeedCallback callback){
        AdDispatcher.loadFeedAd(activity, container, slotId, new AdListenerBase(){
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onAdError(code, msg);
                }
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null) {
                    callback.onAdShow();
                }
            }
        });
    }

    /**
     * Delegates with a width and height of 0; what a zero size means is decided by
     * loadFeedAdWithSize.
     */
    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup container, String slotId, QfqFeedCallback callback) {
        loadNativeFeed(activity, adType, container, 0, 0, slotId, callback);
    }

    /**
     * The feed callback is handed to the dispatcher as is, without a null-checking wrapper.
     */
    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup container, int w, int h, String slotId, QfqFeedCallback callback) {
        AdDispatcher.loadFeedAdWithSize(activity, adType, container, w, h, slotId, callback);
    }

    /**
     * Chooses one path per config. The mix flag is checked first, so a config with both mix and
     * full-screen set loads a mix video, and with neither set it loads a rewarded video.
     */
    @Override
    public void loadVideo(AdConfig config, IAdCallback.IVideoCallback callback) {
        if (config.isLoadMixVideo()) {
            loadMixVideo(config, callback);
        } else if (config.isLoadFullScreenVideo()) {
            loadFullscreenVideo(config, callback);
        } else {
            loadRewardedVideo(config, callback);
        }
    }

    /**
     * Shared end point for video results: success goes to onFinish and the info string is
     * discarded. A null callback makes it a no-op.
     */
    public static void onAckResponse(QfqVideoCallback callback, boolean success, String info) {
        if (callback != null) {
            callback.onFinish(success);
        }
    }

    /**
     * Close results end in the same onFinish(success) call as an acknowledgement.
     */
    public static void onCloseResponse(QfqVideoCallback callback, boolean success, String info) {
        onAckResponse(callback, success, info);
    }

    /**
     * Reward results also end in onFinish(success), so the caller cannot tell which of the three
     * events produced it.
     */
    public static void onRewardResponse(QfqVideoCallback callback, boolean success, String info) {
        onAckResponse(callback, success, info);
    }

    /**
     * The CPU ad callback is passed to the dispatcher's default loader unchanged.
     */
    @Override
    public void loadMobadCpuAd(Activity activity, ViewGroup container, String slotId, QfqCpuAdCallback callback) {
        AdDispatcher.loadCpuAdDefault(activity, container, slotId, callback);
    }

}
