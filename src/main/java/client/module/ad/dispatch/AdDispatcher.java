/*
 * Static entry points that turn an ad code or an AdRequestOptions into an AdRequest, get the
 * matching loader from the AdSdkFacade factory, and translate that loader's listener events into
 * the caller's callback. Several loaders retry after an error with changed options, so that the
 * second pass picks the alternate factory method. Loaders tied to a ComponentActivity are
 * destroyed from a lifecycle observer on ON_DESTROY. Dialog ads share three static maps. One
 * caches dialogs per activity class and ad code, one tracks which classes already have a cleanup
 * observer, and one holds the pending result callback per key.
 */
package client.module.ad.dispatch;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads.AdEventAdapter;
import app.ads.AdEventAdapter2;
import app.ads.AdListenerBase;
import app.ads.AdListenerWrapper;
import app.ads.AdRequestOptions;
import app.ads.AdResponseListener;
import app.ads.FeedCallbackAdapter;
import app.ads.NativeAdBinder;
import app.ads.RewardAdCallback;
import app.ads.RewardAdInfo;
import app.ads.RewardVideoCallback;
import app.ads.StringCallback;
import app.ads.VideoAdCallback;
import app.user.UserCenterViewModel;
import app.ads.util.ScreenWakeHelper;
import app.ads.util.DisplayUtil;

import ad.core.AdSdkFacade;
import ad.core.BannerAd;
import ad.core.DialogAd;
import ad.core.DrawAd;
import ad.core.ExpressAd;
import ad.core.FeedAd;
import ad.core.FullScreenAd;
import ad.core.InterstitialAd;
import ad.core.RewardDialogAd;
import ad.core.RewardVideoAd;
import ad.core.util.ConfigProvider;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import ad.config.AdRequest;

import vch.qqf.common.loader.QfqAdLoader;

public class AdDispatcher {

    public static final String TAG = "xiceqi4";


    /**
     * Caches one DialogAd per activity class name plus ad code, so repeat calls from the same
     * screen with the same code reuse a dialog. Entries are dismissed and dropped when an activity
     * of that class is destroyed.
     */
    public static Map<String, DialogAd> dialogMap = new HashMap<>();
    /**
     * Result callbacks waiting for a dialog to close or report, keyed by ad code plus the JSON
     * string's hash code. Each entry is removed as soon as it is invoked.
     */
    public static Map<String, StringCallback> pendingCallbacks = new HashMap<>();
    /**
     * Activity class names that already have a cleanup observer registered. Only the keys matter,
     * and the code here stores only empty strings as values.
     */
    public static Map<String, String> popKeys = new HashMap<>();

    /**
     * Shows a banner-type ad sized 1080x1920 in the container as a splash screen. If the factory
     * returns no loader, the callback gets onError at once. Otherwise error maps to onError and
     * click to onClick, while both timeout and close map to onClose, so the caller moves on either
     * way. The loaded event is ignored.
     */
    public static void showSplashAd(final Activity activity, ViewGroup container, String adCode,
                                    final QfqAdLoader.QfqSplashGoCallback callback) {
        AdRequest adRequest = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920).build();

        final BannerAd crossBannerAd = AdSdkFacade.getAdFactory().createBannerAd(adRequest, activity);
        if (crossBannerAd == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        crossBannerAd.show(container, new BannerAd.BannerListener() {
            @Override
            public void onError(int code, String message, String defaultValue) {
                if (callback != null) callback.onError();
            }

            @Override
            public void onAdClicked() {
                if (callback != null) callback.onClick();
            }

            @Override
            public void onTimeout() {
                if (callback != null) callback.onClose();
            }

            @Override
            public void onAdClosed() {
                if (callback != null) callback.onClose();
            }

            @Override
            public void onAdLoaded(String plaqueApiVersionName, String bannerResourceVersion) {

            }
        });
        // Ties the banner to the activity so it is destroyed with it. For an activity that is not
        // a ComponentActivity, the banner is not destroyed here.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        crossBannerAd.destroy();
                    }
                }
            });
        }
    }

    /**
     * Routes on the numeric type: 5 selects the full-screen path and any other value the rewarded
     * one. For example, loadAdByType(a, 5, code, cb) ends in loadFullScreenVideo with options
     * holding only the slot id.
     */
    public static void loadAdByType(Activity activity, int adType, String adCode,
                                    RewardAdCallback callback) {
        loadVideoByFlag(activity, adType == 5, adCode, callback);
    }

    /**
     * Same type-5 routing as loadAdByType, but the caller's options pass through unchanged, so
     * their retry flags, orientation and mute setting reach the loader.
     */
    public static void loadVideoByType(Activity activity, AdRequestOptions options, RewardAdCallback callback) {
        if (options.getAdType() == 5) {
            loadFullScreenVideo(activity, options, callback);
        } else {
            loadRewardedVideo(activity, options, callback);
        }
    }

    /**
     * Both branches build fresh options that carry only the ad code.
     */
    public static void loadVideoByFlag(Activity activity, boolean isFillScreen, String adCode,
                                       RewardAdCallback callback) {
        if (isFillScreen) {
            loadFullScreenVideoById(activity, adCode, callback);
        } else {
            loadRewardedVideoById(activity, adCode, callback);
        }
    }

    /**
     * Builds a JSON payload for the reward dialog and shows it. The callback gets true when the
     * dialog closes and false when it reports a result, and gets false at once if activity is
     * null. Style 1 adds a textInfo object from preDesc, number and unit. Style 2 adds text1 and
     * text2 from endDesc and jumpDesc. Any other style sends only adConfig and accountInfo.
     */
    public static void showVideoDialog(Activity activity, int dialogStyle, int adType, String adCode,
                                       String preDesc, int number, String unit,
                                       String endDesc, String jumpDesc, RewardAdCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onResponse(false, null);
            }
            return;
        }
        JsonObject jsonObject = new JsonObject();

        JsonObject adConfig = new JsonObject();
        adConfig.addProperty("time", 3);
        adConfig.addProperty("adType", adType);
        adConfig.addProperty("adCode", adCode);

        jsonObject.add("adConfig", adConfig);

        if (dialogStyle == 1) {
            JsonObject textInfo = new JsonObject();
            textInfo.addProperty("preDesc", preDesc);
            textInfo.addProperty("number", number);
            textInfo.addProperty("unit", unit);
            jsonObject.add("textInfo", textInfo);
        }
        if (dialogStyle == 2) {
            jsonObject.addProperty("text1", endDesc);
            jsonObject.addProperty("text2", jumpDesc);
        }
        JsonObject accountInfo = new JsonObject();
        int coinBalance = ((UserCenterViewModel) null).getInstance().getCoinBalance();
        // The balance is shown next to its value divided by 10000, to one decimal. Locale.ENGLISH
        // keeps the decimal separator a dot, so 12345 coins gives "12345≈1.2元".
        String accountDesc = String.format(Locale.ENGLISH, "%d≈%.1f元", coinBalance, coinBalance / 10000f);

        accountInfo.addProperty("accountDesc", accountDesc);
        jsonObject.add("accountInfo", accountInfo);
        // The dialog is released in both listener paths before the callback runs, so it is
        // released whichever way it ends.
        final RewardDialogAd dialogAd = ConfigProvider.getRewardDialogAd();
        dialogAd.show(activity, dialogStyle, jsonObject.toString(), new RewardDialogAd.RewardDialogListener() {
            @Override
            public void onDialogClose() {
                dialogAd.release();
                if (callback != null) {
                    callback.onResponse(true, null);
                }
            }

            @Override
            public void onResult(String msg) {
                dialogAd.release();
                if (callback != null) {
                    callback.onResponse(false, null);
                }
            }
        });

    }

    /**
     * Style 1 wrapper; the style 2 text fields are passed as null.
     */
    public static void loadVideoWithDialog(Activity activity, int adType, String adCode,
                                           String preDesc, int number, String unit,
                                           RewardAdCallback callback) {
        showVideoDialog(activity, 1, adType, adCode, preDesc, number, unit, null, null, callback);
    }

    /**
     * Style 2 wrapper; preDesc, number and unit are left null and 0 because only style 1 reads
     * them.
     */
    public static void loadTextVideoDialog(Activity activity, int adType, String adCode,
                                           String endDesc, String jumpDesc,
                                           RewardAdCallback callback) {
        showVideoDialog(activity, 2, adType, adCode, null, 0, null, endDesc, jumpDesc, callback);
    }


    public static String getTag() {
        return TAG;
    }

    /**
     * These getters return the live static maps, not copies, so changes made through them affect
     * the dialog bookkeeping in showDialogAd.
     */
    public static Map getPopKeys() {
        return popKeys;
    }

    public static Map getDialogMap() {
        return dialogMap;
    }

    public static Map getPendingCallbacks() {
        return pendingCallbacks;
    }

    /**
     * Wraps the container and ad code in new options; every other option field keeps its default.
     */
    public static void loadFeedAd(Activity activity, ViewGroup container, String adCode, AdListenerBase listenerBase) {
        AdRequestOptions options = new AdRequestOptions();
        options.setContainer(container);
        options.setSlotId(adCode);
        loadFeedWithConfig(activity, options, listenerBase);
    }

    /**
     * Loads an interstitial-type ad into the container. It returns without any callback when
     * activity is null or finishing, or when no container is given. On error, options that are
     * still enabled are disabled and given the "backup" image URL and label, and the call repeats.
     * The second pass therefore uses createCachedInterstitialAd and, being disabled, does not
     * retry again.
     */
    public static void loadFeedWithConfig(final Activity activity, final AdRequestOptions options, AdListenerBase listenerW) {
        ViewGroup container = options == null ? null : options.getContainer();
        if (activity == null || activity.isFinishing() || container == null) {
            return;
        }
        String adCode = options.getSlotId();
        // An empty slot id falls back to the activity's simple class name, such as "MainActivity".
        if (TextUtils.isEmpty(adCode)) {
            adCode = activity.getClass().getSimpleName();
        }
        // The accepted width is the screen width minus 76 dp, with height 0. For example, a 1080
        // px screen on which 76 dp is 228 px requests 852 x 0.
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(DisplayUtil.getScreenWidth(activity)
                        - DisplayUtil.dpToPx(activity, 76.0F), 0)
                .userId(ConfigProvider.getUserId());
        AdRequest adRequest = builder.build();
        // The cached loader is chosen only when both image URL and label are non-empty. A first
        // call without retry data therefore gets the plain interstitial loader.
        InterstitialAd adLoader =
                !TextUtils.isEmpty(options.getImageUrl()) && !TextUtils.isEmpty(options.getLabel()) ? AdSdkFacade.getAdFactory().createCachedInterstitialAd(adRequest, activity)
                        : AdSdkFacade.getAdFactory().createInterstitialAd(adRequest, activity);

        final ViewGroup container2 = container;
        final AdListenerWrapper listener = new AdListenerWrapper(listenerW) {

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);

                if (options.isEnabled()) {
                    options.setEnabled(false);
                    options.setImageUrl("backup");
                    options.setLabel("backup");
                    // 重试
                    loadFeedWithConfig(activity, options, listenerW);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Full-screen placements empty the container on click, removing the ad view.
                if (options.isFullScreen()) {
                    container2.removeAllViews();
                }
            }
        };

        // A missing loader goes through the same onError override as a load error, so enabled
        // options still trigger the backup retry.
        if (adLoader == null) {
            listener.onError(404, "AppCompatFeedAdLoader is null");
            return;
        }
        adLoader.load(container, listener, options.isMuted());

        ((ScreenWakeHelper) null).resetView(container);

        // Each call with a non-null loader, retries included, registers its own observer, so each
        // such loader is destroyed when the activity is.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        adLoader.destroy();
                    }
                }
            });
        }
    }


    /**
     * Loads a draw-type ad as a full-screen video. Show events reach RewardVideoCallback or
     * VideoAdCallback, close reports success with the platform name, and skip calls onVideoSkip.
     * An error reports failure unless the options are still enabled. In that case they are
     * disabled, switched to the "backup" image URL and label, and the load repeats once through
     * createDrawAdAlt.
     */
    public static void loadFullScreenVideo(Activity activity, AdRequestOptions options, final RewardAdCallback callback) {
        if (activity == null || options == null) {
            if (callback != null) {
                callback.onResponse(false, null);
            }
            return;
        }
        String adCode = options.getSlotId();
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(ConfigProvider.getUserId())
                .orientation(options.isVertical() ? AdRequest.VIDEO_ORIENTATION_VERTICAL : AdRequest.VIDEO_ORIENTATION_HORIZONTAL);
        AdRequest adRequest = builder.build();
        DrawAd adLoader;
        if (!TextUtils.isEmpty(options.getImageUrl()) && !TextUtils.isEmpty(options.getLabel())) {
            adLoader = AdSdkFacade.getAdFactory().createDrawAdAlt(adRequest, activity);
        } else {
            adLoader = AdSdkFacade.getAdFactory().createDrawAd(adRequest, activity);
        }
        // A null loader fails at once, without the retry that onError offers.
        if (adLoader == null) {
            if (callback != null) {
                callback.onResponse(false, null);
            }
            return;
        }
        adLoader.load(new AdEventAdapter() {
            @Override
            public void onAdShow(String platformName) {
                super.onAdShow(platformName);
                if (callback != null) {
                    // Only the two known callback subtypes hear about the show; a plain
                    // RewardAdCallback learns nothing until close, error or skip.
                    if (callback instanceof RewardVideoCallback) {
                        ((RewardVideoCallback) callback).onVideoShow();
                    } else if (callback instanceof VideoAdCallback) {
                        ((VideoAdCallback) callback).onVideoShow(platformName);
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
            }

            @Override
            public void onAdClose(String platformName) {
                super.onAdClose(platformName);
                if (callback != null) {
                    callback.onResponse(true, platformName);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                if (options.isEnabled()) {
                    options.setEnabled(false);
                    options.setImageUrl("backup");
                    options.setLabel("backup");
                    loadFullScreenVideo(activity, options, callback);
                } else {
                    if (callback != null) {
                        callback.onResponse(false, null);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }
        });

    }


    public static void loadFullScreenVideoById(Activity activity, String adCode, RewardAdCallback callback) {
        AdRequestOptions options = new AdRequestOptions();
        options.setSlotId(adCode);
        loadFullScreenVideo(activity, options, callback);
    }


    /**
     * Shows a full-screen interaction ad, using the template type as the interaction type. Retry
     * depends on the image URL, not the enabled flag. On the first error the URL is empty, so it
     * is set to "back_channel", the label to "error_channel", and the call repeats through
     * createFullScreenAdAlt. A second error finds the URL set and goes to the listener.
     */
    public static void loadInteractionWithConfig(final Activity activity, final int templateType,
                                                 final AdRequestOptions options,
                                                 final FullScreenAd.FullScreenListener listener) {
        String adCode = options.getSlotId();
        AdRequest adRequest = new AdRequest.Builder().adCode(adCode)
                .interactionType(templateType)
                .build();
        FullScreenAd adLoader;
        if (!TextUtils.isEmpty(options.getImageUrl()) && !TextUtils.isEmpty(options.getLabel())) {
            adLoader = AdSdkFacade.getAdFactory().createFullScreenAdAlt(adRequest, activity);
        } else {
            adLoader = AdSdkFacade.getAdFactory().createFullScreenAd(adRequest, activity);
        }
        // A null loader reports 404 to the listener directly, with no retry.
        if (adLoader == null) {
            if (listener != null) {
                listener.onError(404, "no adloader");
            }
            return;
        }

        // show gets no container, and each event is forwarded to the optional listener under the
        // same name.
        adLoader.show(null, new FullScreenAd.FullScreenListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (TextUtils.isEmpty(options.getImageUrl())) {
                    // 再次重试
                    options.setImageUrl("back_channel");
                    options.setLabel("error_channel");
                    loadInteractionWithConfig(activity, templateType, options, listener);
                } else {
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

    }

    /**
     * Fire-and-forget form: every event goes to a listener that ignores it.
     */
    public static void loadInteractionAd(Activity activity, final int adType, String adCode, boolean isNeedBack) {
        loadInteractionAdWithCallback(activity, adType, adCode, isNeedBack, new FullScreenAd.FullScreenListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * With isNeedBack, the request goes to ConfigProvider.loadBackInteractionAd and the listener
     * is not used. Otherwise, fresh options holding only the ad code are passed on.
     */
    public static void loadInteractionAdWithCallback(Activity activity, final int adType, String adCode, boolean isNeedBack,
                                                     final FullScreenAd.FullScreenListener listener) {
        if (isNeedBack) {
            ConfigProvider.loadBackInteractionAd(activity, adType, adCode);
        } else {
            AdRequestOptions options = new AdRequestOptions();
            options.setSlotId(adCode);
            loadInteractionWithConfig(activity, adType, options, listener);
        }
    }


    /**
     * Shows a feed-type ad in the options' container and reduces its events to a boolean. Dismiss
     * reports true, while an error or a missing loader reports false. Show is forwarded and click
     * is ignored. There is no retry here.
     */
    public static void loadFullInteraction(Activity activity, AdRequestOptions options, final AdResponseListener listener) {
        if (activity == null || options == null) {
            if (listener != null) {
                listener.onResponse(false);
            }
            return;
        }
        final String adCode = options.getSlotId();
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920);
        AdRequest adRequest = builder.userId(ConfigProvider.getUserId())
                .build();
        FeedAd adLoader = AdSdkFacade.getAdFactory().createFeedAd(adRequest, activity);
        if (adLoader == null) {
            if (listener != null) {
                listener.onResponse(false);
            }
            return;
        }
        adLoader.show(options.getContainer(), new FeedAd.FeedListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onError(int code, String msg, String errorMsg, String imageUrl) {
                if (listener != null) {
                    listener.onResponse(false);
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onResponse(true);
                }
            }
        });
    }


    /**
     * Builds a content ad view for the placement, requests its data and makes it the only child of
     * contentView. Load errors go to onAdError with code 0 and impressions go to onAdShow; the
     * content and landing-page events are ignored.
     */
    public static void loadCpuAd(Activity activity, ViewGroup contentView,
                                 String placementId, int count, final QfqAdLoader.QfqCpuAdCallback callback) {
        CpuAdView mCpuAdView;
        // The custom user id is the 32 hex digits of a random UUID with dashes removed, cut to the
        // first 16.
        String customUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setCustomUserId(customUserId)
                .build();
        mCpuAdView = new CpuAdView(activity, placementId, count,
                requestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String s) {
                        if (callback != null) {
                            callback.onAdError(0, s);
                        }
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdImpression(String s) {
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                    }

                    @Override
                    public void onExitLp() {
                    }

                    @Override
                    public void onContentClick() {
                    }

                    @Override
                    public void onContentImpression(String s) {
                    }
                }
        );

        // The view is attached to contentView only after requestData, replacing whatever the
        // container held.
        mCpuAdView.requestData();

        contentView.removeAllViews();
        contentView.addView(mCpuAdView);
    }

    public static void loadCpuAdDefault(Activity activity, ViewGroup contentView, String placementId, QfqAdLoader.QfqCpuAdCallback callback) {
        loadCpuAd(activity, contentView, placementId, 1022, callback);
    }

    /**
     * The container is emptied whenever the ad is clicked, because clearOnClick is fixed to true.
     */
    public static void loadFeedAdWithSize(Activity activity, int adType, final ViewGroup container,
                                          int width, int height, String adCode, QfqAdLoader.QfqFeedCallback callback) {
        loadNativeFeed(activity, adType, container, true, width, height, adCode, callback);
    }

    /**
     * Loads a native feed ad through the reward-video loader and binds the shown view into the
     * container. It returns with no callback when the activity is null or finishing, and reports
     * 404 when no loader is returned.
     */
    public static void loadNativeFeed(final Activity activity, final int adType, final ViewGroup container,
                                      final boolean clearOnClick, int acceptWith, int acceptHeight, String adCode, QfqAdLoader.QfqFeedCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Non-positive sizes fall back: the width to the screen width minus 76 dp, the height to
        // half the width. For example, 852 px wide gives 426 px high, and integer division makes
        // 853 give 426 too.
        if (acceptWith <= 0) {
            acceptWith = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 76.0F);
        }
        if (acceptHeight <= 0) {
            acceptHeight = acceptWith / 2;
        }
        if (TextUtils.isEmpty(adCode)) {
            adCode = activity.getClass().getSimpleName();
        }
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode);
        AdRequest adRequest = builder.adViewAcceptedSize(acceptWith, acceptHeight)
                .userId(ConfigProvider.getUserId()).build();
        final RewardVideoAd adLoader = AdSdkFacade.getAdFactory().createRewardVideoAd(adRequest, activity);
        if (adLoader == null) {
            if (callback != null) {
                callback.onAdError(404, "no adloader");
            }
            return;
        }

        final QfqAdLoader.QfqFeedCallback callbackRef = callback;
        // The listener is set from the lambda passed to load, not before loading, so no events
        // reach it until load invokes that lambda.
        adLoader.load(() -> adLoader.setListener(new RewardVideoAd.RewardVideoListener() {
            @Override
            public <T> void onAdShow(T adView) {
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }

                // The container is made visible first so the bound view can be seen, and the ad
                // object is cast to GMNativeAd for binding.
                NativeAdBinder.bindNativeAd(activity, adType, container, (GMNativeAd) adView, callbackRef);
                if (callback != null) callback.onAdShow();
                // QfqNativeFeedCallback callers also get the raw ad object, after the plain
                // onAdShow.
                if (callback instanceof QfqAdLoader.QfqNativeFeedCallback) {
                    ((QfqAdLoader.QfqNativeFeedCallback) callback).onAdShow(adView);
                }
            }

            @Override
            public void onAdClicked() {
                // clearOnClick controls emptying the container. Separately, a FeedCallbackAdapter
                // callback gets onRelease on every click.
                if (clearOnClick) {
                    container.removeAllViews();
                }
                if (callbackRef instanceof FeedCallbackAdapter) {
                    ((FeedCallbackAdapter) callbackRef).onRelease();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) callback.onAdError(code, message);
            }
        }));
        ((ScreenWakeHelper) null).resetView(container);
    }


    public static void loadWebAd(Activity activity, String url, boolean isOutBrowser) {
        AdSdkFacade.getAdUtils().openUrl(activity, url, isOutBrowser);
    }

    /**
     * Shows a dialog ad and reports its outcome as a string. With a non-empty ad code, the dialog
     * is cached in dialogMap under activity class name plus ad code and reused on later calls.
     * With an empty code, a new dialog is created each time and dismissed on close. The first call
     * for each activity class registers a destroy observer that dismisses and removes every cached
     * dialog whose key starts with that class name.
     */
    public static void showDialogAd(final Activity activity, final String adCode, final int scene, final String jsonStr, final StringCallback callback) {
        DialogAd tempAd;
        if (!TextUtils.isEmpty(adCode) && dialogMap.containsKey(activity.getClass().getName() + adCode)) {
            tempAd = dialogMap.get(activity.getClass().getName() + adCode);
        } else {
            tempAd = ConfigProvider.createDialogAd();
        }
        final DialogAd dialogAd = tempAd;

        if (!TextUtils.isEmpty(adCode)) {
            final String className = activity.getClass().getName();
            final String key = className + adCode;
            if (!dialogMap.containsKey(key)) {
                dialogMap.put(key, dialogAd);
            }
            // popKeys limits the observer to one per activity class. The entry is removed on
            // destroy, so the next instance of that class registers a new observer.
            if (!popKeys.containsKey(className) && activity instanceof ComponentActivity) {
                popKeys.put(className, "");
                ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            owner.getLifecycle().removeObserver(this);
                            popKeys.remove(className);
                            // 遍历map key查询前缀
                            Iterator<Map.Entry<String, DialogAd>> it = dialogMap.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, DialogAd> item = it.next();
                                if (item.getKey().startsWith(className)) {
                                    item.getValue().dismiss();
                                    it.remove();
                                }
                            }
                        }
                    }
                });
            }
        }
        // The callback key joins the ad code and the JSON string's hash, so code "home" with a
        // hash of 42 gives "home42". If a callback is already waiting under that key, the new one
        // is not stored and the earlier one receives the result.
        final String key = adCode + jsonStr.hashCode();
        if (callback != null && !pendingCallbacks.containsKey(key)) {
            pendingCallbacks.put(key, callback);
        }
        dialogAd.show(activity, scene, jsonStr, new DialogAd.DialogAdListener() {
            @Override
            public void onDialogClose() {
                // Closing delivers an empty string and removes the entry, so a later onResult for
                // the same key finds nothing and the callback fires once.
                if (pendingCallbacks.containsKey(key)) {
                    pendingCallbacks.get(key).onResult("");
                    pendingCallbacks.remove(key);
                }
                if (TextUtils.isEmpty(adCode) && dialogAd != null) {
                    dialogAd.dismiss();
                }
            }

            // Here adCode is the value the dialog reports, shadowing the method's parameter. It
            // goes to handleDialogAction before the callback gets the data, with null or empty
            // data turned into "".
            @Override
            public void onResult(String adCode, String data) {
                ConfigProvider.handleDialogAction(adCode);
                if (pendingCallbacks.containsKey(key)) {
                    pendingCallbacks.get(key).onResult(TextUtils.isEmpty(data) ? "" : data);
                    pendingCallbacks.remove(key);
                }
            }
        });
    }


    /**
     * RewardAdInfo supplies the scene through getType and the JSON payload through toString.
     */
    public static void showDialogAdWithParam(Activity activity, String key, RewardAdInfo param, StringCallback callback) {
        showDialogAd(activity, key, param.getType(), param.toString(), callback);
    }


    /**
     * Loads an express ad as a rewarded video, passing on the options' orientation and mute flag.
     * The four-argument onError retries when the options are enabled and the error carries both an
     * ad id and an image URL. Those values become the label and image URL, the options are
     * disabled, and the load repeats through createExpressAdByIds. The two-argument onError and a
     * missing loader report failure without retry.
     */
    public static void loadRewardedVideo(final Activity activity, AdRequestOptions options,
                                         final RewardAdCallback callback) {
        if (activity == null || options == null) {
            if (callback != null) {
                callback.onResponse(false, null);
            }
            return;
        }
        String adCode = options.getSlotId();
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(ConfigProvider.getUserId())
                .orientation(options.getOrientation());
        AdRequest adRequest = builder.build();
        ExpressAd adLoader;
        if (!TextUtils.isEmpty(options.getImageUrl()) && !TextUtils.isEmpty(options.getLabel())) {
            // When label and image URL are both set, as after the retry below, they are passed as
            // ids to createExpressAdByIds.
            adLoader = AdSdkFacade.getAdFactory().createExpressAdByIds(adRequest, options.getLabel(), options.getImageUrl(), activity);
        } else {
            adLoader = AdSdkFacade.getAdFactory().createExpressAd(adRequest, activity);
        }

        if (adLoader == null) {
            if (callback != null) {
                callback.onResponse(false, null);
            }
            return;
        }

        adLoader.show(new AdEventAdapter2() {

            @Override
            public void onAdShow(String platformName) {
                super.onAdShow(platformName);
                if (callback != null) {
                    if (callback instanceof RewardVideoCallback) {
                        ((RewardVideoCallback) callback).onVideoShow();
                    } else if (callback instanceof VideoAdCallback) {
                        ((VideoAdCallback) callback).onVideoShow(platformName);
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
            }

            @Override
            public void onAdClose(String platformName) {
                super.onAdClose(platformName);
                if (callback != null) {
                    callback.onResponse(true, platformName);
                }
            }

            @Override
            public void onError(int adType, String adId, String errorMsg, String imageUrl) {
                super.onError(adType, adId, errorMsg, imageUrl);
                if (options.isEnabled() && !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(imageUrl)) {
                    options.setLabel(adId);
                    options.setImageUrl(imageUrl);
                    options.setEnabled(false);
                    loadRewardedVideo(activity, options, callback);
                } else {
                    if (callback != null) {
                        callback.onResponse(false, null);
                    }
                }
            }

            @Override
            public void onError(int errorType, String errorMsg) {
                super.onError(errorType, errorMsg);
                if (callback != null) {
                    callback.onResponse(false, null);
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }
        }, options.isMuted());

    }


    /**
     * The options carry only the slot id, so orientation and mute come from the AdRequestOptions
     * defaults.
     */
    public static void loadRewardedVideoById(Activity activity, String adCode,
                                             final RewardAdCallback callback) {
        AdRequestOptions options = new AdRequestOptions();
        options.setSlotId(adCode);
        loadRewardedVideo(activity, options, callback);
    }
}
