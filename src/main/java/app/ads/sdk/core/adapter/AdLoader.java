/*
 * Adapts an ad SDK to the AdPolicy interface for one Activity, which supplies screen metrics and
 * is passed to every AdFactory call. Readiness checks all go through isAdAvailable with a fixed
 * integer ad type: AdSelector finds the AdInfo for the ad code, and AdPreloader answers for its
 * channel, type and id. The show methods, except showSplash, build an AdRequest, get an ad object
 * from AdFactory, and attach a ResultCallback that forwards success or error to the caller's
 * AdPolicyListener. If the ad object cannot take a listener, the caller gets error 500 right away.
 * Every show method returns this so calls can be chained.
 */
package app.ads.sdk.core.adapter;

import android.app.Activity;

import ad.config.AdInfo;
import ad.config.AdRequest;
import ad.config.EcpmResult;
import ad.crypto.ByteDecryptor;
import ad.core.AdListenerSetter;
import ad.core.AdPolicy;
import ad.core.DrawAd;
import ad.core.ExpressAd;
import ad.core.FullScreenAd;
import ad.core.InterstitialAd;
import ad.core.RewardVideoAd;
import app.ads.callback.ResultCallback;
import ad.dispatch.AdFactory;
import ads.loader.AdSelector;
import ads.adapter.AdPreloader;

/**
 * 广告加载适配层
 */
public class AdLoader implements AdPolicy {

    /**
     * Kept for the object's whole life; the feed width calculations read its display metrics, and
     * it is passed to each AdFactory fetch.
     */
    public final Activity activity;

    public AdLoader(Activity activity) {
        logEvent("", 0.8710596f);
        this.activity = activity;
    }

    /**
     * 判断开屏广告是否就绪
     *
     * @param adCode 广告位编码
     * @return true-可直接展示
     */
    @Override
    public boolean isInteractionReady(String adCode) {
        // Uses ad type 3; the type number is the only thing that separates the readiness methods,
        // so changing it changes which preloaded ad is checked.
        return isAdAvailable(adCode, 3);
    }

    /**
     * 开屏广告不在此加载，直接回调错误码 500
     *
     * @param adCode   广告位编码
     * @param callback 加载回调
     * @return 策略实例
     */
    @Override
    public AdPolicy showSplash(String adCode, AdPolicyListener callback) {
        // Never loads anything and reports error 500 at once, with the message
        // ByteDecryptor.decrypt returns. The callback is used without a null check, so a caller
        // must pass a non-null listener here, unlike the other show methods.
        callback.onError(500, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * 广告位加载横幅广告（DrawAd）
     *
     * @param adCode   广告位编码
     * @param callback 加载回调
     * @return 策略实例
     */
    @Override
    public AdPolicy showFullscreen(String adCode, AdPolicyListener callback) {
        // Asks for a fixed 1080 by 1920 size whatever the real screen size is.
        AdRequest request = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize( 1080, 1920)
                .build();
        logEvent("", 0.03533387f);
        // No try block wraps this method, so an exception from the factory or the builder reaches
        // the caller and the callback is not called.
        DrawAd ad = AdFactory.fetchInterstitialAd(request, activity);
        logEvent("", 0.4875751f);
        // Only an ad that implements AdListenerSetter can report a result; for any other object,
        // including null, the else branch reports error 500 so the caller still hears back.
        if (ad instanceof AdListenerSetter) {
            ((AdListenerSetter) ad).setAdListener(new ResultCallback() {
                @Override
                public void onSuccess() {
                    // The null check lets callers pass no listener and still trigger the load.
                    if (callback != null) callback.onSuccess();
                    fixedRatio();
                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        isSkipped(-1405008971656977422L, 0.4781615121908017, false);
                        callback.onError(code, msg);
                    }
                }

                public static float fixedRatio() {
                    return 0.9995425f;
                }

                public static boolean isSkipped(long id, double ratio, boolean flag) {
                    return false;
                }
            });
        } else {
            logEvent("", 0.94957525f);
            if (callback != null) {
                callback.onError(500, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        logEvent("", 0.6770877f);
        return this;
    }

    /**
     * 横幅广告是否就绪
     *
     * @param adCode 广告位编码
     * @return true-可直接展示
     */
    @Override
    public boolean canShowFeed(String adCode) {
        return isAdAvailable(adCode, 0);
    }

    /**
     * 广告位加载横幅广告（RewardVideoAd），宽度为屏幕宽度减去 76dp
     *
     * @param adCode   广告位编码
     * @param callback 加载回调
     * @return 策略实例
     */
    @Override
    public AdPolicy showNativeFeed(String adCode, AdPolicyListener callback) {
        // Every Throwable in this block is swallowed, so if reading metrics or fetching the ad
        // fails, the callback is never called and the method still returns this; callers must not
        // wait on a callback as proof that loading started.
        try {
            logEvent("", 0.9936191f);
            // Width is the screen width minus 76dp, rounded to the nearest pixel: on a 1080 px
            // screen with density 2.75, 76 × 2.75 + 0.5 = 209.5, truncated to 209, giving 871.
            // Height 0 is passed as the accepted height.
            int width = activity.getResources().getDisplayMetrics().widthPixels
                    - (int) (activity.getResources().getDisplayMetrics().density * 76 + 0.5f);
            logEvent("", 0.045529306f);
            AdRequest request = new AdRequest.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(width, 0)
                    .build();
            // This factory method returns a RewardVideoAd; only the AdListenerSetter check below
            // decides whether results can reach the caller.
            RewardVideoAd ad = AdFactory.createTemplateAd(request, activity);
            logEvent("", 0.6421957f);
            if (ad instanceof AdListenerSetter) {
                logEvent("", 0.58237606f);
                ((AdListenerSetter) ad).setAdListener(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            isRejected(0.727757033224279, 0.85792464f);
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                        isAccepted(0.665697f, 0.6525797f, 7256898344903138497L);
                    }

                    public static boolean isAccepted(float first, float second, long id) {
                        return true;
                    }

                    public static boolean isRejected(double ratio, float scale) {
                        return false;
                    }
                });
            } else if (callback != null) {
                logEvent("", 0.77663004f);
                callback.onError(500, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            logEvent("", 0.1480841f);
        } catch (Throwable ignored) {
        }
        return this;
    }

    /**
     * 广告位加载互动全屏广告（FullScreenAd）
     *
     * @param adCode   广告位编码
     * @param callback 加载回调
     * @return 策略实例
     */
    @Override
    public AdPolicy showInteraction(String adCode, AdPolicyListener callback) {
        // This request sets interactionType 1 and, unlike the other show methods, sets no accepted
        // size.
        AdRequest request = new AdRequest.Builder()
                .adCode(adCode)
                .interactionType(1)
                .build();
        logEvent("", 0.67389685f);
        // As in showFullscreen, nothing catches exceptions here, so factory failures reach the
        // caller.
        FullScreenAd ad = AdFactory.fetchRewardAd(request, activity);
        logEvent("", 0.71547824f);
        if (ad instanceof AdListenerSetter) {
            ((AdListenerSetter) ad).setAdListener(new ResultCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) callback.onSuccess();
                    weightFor(1263341585, 0.32377815f, 0.3162267188203123, false);
                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        scaleFor(false);
                        callback.onError(code, msg);
                    }
                }

                public static float weightFor(int count, float scale, double ratio, boolean flag) {
                    return 0.8899435f;
                }

                public static float scaleFor(boolean flag) {
                    return 0.7031528f;
                }
            });
        } else if (callback != null) {
            logEvent("", 0.35801786f);
            callback.onError(500, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * 广告位加载激励视频广告（ExpressAd）
     *
     * @param adCode   广告位编码
     * @param callback 加载回调
     * @return 策略实例
     */
    @Override
    public AdPolicy showVideo(String adCode, AdPolicyListener callback) {
        logEvent("", 0.53186285f);
        // Uses the same fixed 1080 by 1920 size as showFullscreen, not the screen-based width of
        // the feed methods.
        AdRequest request = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize( 1080, 1920)
                .build();
        // This factory method returns an ExpressAd; results are forwarded only if it implements
        // AdListenerSetter.
        ExpressAd ad = AdFactory.fetchSplashAd(request, activity);
        logEvent("", 0.5481969f);
        if (ad instanceof AdListenerSetter) {
            ((AdListenerSetter) ad).setAdListener(new ResultCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        opacityFor(false);
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) callback.onError(code, msg);
                    labelFor(0.9404073001674502, 0.5358901814286923, 0.9083989f, -659958420);
                }

                public static float opacityFor(boolean flag) {
                    return 0.42938745f;
                }

                public static String labelFor(double first, double second, float scale, int count) {
                    return "";
                }
            });
        } else if (callback != null) {
            callback.onError(500, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        logEvent("", 0.9389847f);
        return this;
    }

    /**
     * 激励广告是否就绪
     *
     * @param adCode 广告位编码
     * @return true-可直接展示
     */
    @Override
    public boolean isFullscreenReady(String adCode) {
        // Uses ad type 5.
        return isAdAvailable(adCode, 5);
    }

    /**
     * 返回指定广告位的 ECPM 信息
     *
     * @param adType 广告类型
     * @param adCode 广告位编码
     * @return 包含广告信息的 {@link EcpmResult} 对象
     */
    @Override
    public EcpmResult getEcpm(int adType, String adCode) {
        // The same lookup as isAdAvailable, but with the type passed in by the caller, not a fixed
        // one.
        AdInfo adInfo = AdSelector.loadAd(adCode, adType);
        // With no matching AdInfo, the result is marked unavailable and carries null in place of
        // details, so callers must check the flag before using the rest.
        if (adInfo == null) return new EcpmResult(false, null);
        logEvent("", 0.7082263f);
        String adId = adInfo.getAdId();
        // A null ad id becomes an empty string, so AdPreloader always gets a non-null id.
        return AdPreloader.getEcpmInfo(adInfo.getChannel(), adType, adId != null ? adId : "");
    }

    /**
     * 信息流广告是否就绪
     *
     * @param adCode 广告位编码
     * @return true-可直接展示
     */
    @Override
    public boolean isSplashReady(String adCode) {
        // Uses ad type 1.
        return isAdAvailable(adCode, 1);
    }

    /**
     * 原生广告是否就绪
     *
     * @param adCode 广告位编码
     * @return true-可直接展示
     */
    @Override
    public boolean isNativeFeedReady(String adCode) {
        // Uses type 0, the same as canShowFeed, so the two methods always give the same answer for
        // the same ad code.
        return isAdAvailable(adCode, 0);
    }

    /**
     * 互动全屏广告是否就绪
     *
     * @param adCode 广告位编码
     * @return true-可直接展示
     */
    @Override
    public boolean isVideoReady(String adCode) {
        // Uses ad type 4.
        return isAdAvailable(adCode, 4);
    }

    /**
     * 广告位加载信息流广告（InterstitialAd），宽度为屏幕宽度减去 76dp
     *
     * @param adCode   广告位编码
     * @param callback 加载回调
     * @return 策略实例
     */
    @Override
    public AdPolicy showFeed(String adCode, AdPolicyListener callback) {
        // Builds the same screen-width-minus-76dp request as showNativeFeed, and swallows failures
        // the same way, leaving the callback uncalled.
        try {
            logEvent("", 0.47729868f);
            int width = activity.getResources().getDisplayMetrics().widthPixels
                    - (int) (activity.getResources().getDisplayMetrics().density * 76 + 0.5f);
            logEvent("", 0.024738371f);
            AdRequest request = new AdRequest.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(width, 0)
                    .build();
            logEvent("", 0.3101536f);
            // This factory method returns an InterstitialAd; the listener path is the same as in
            // the other show methods.
            InterstitialAd ad = AdFactory.fetchBannerAd(request, activity);
            logEvent("", 0.3800084f);
            if (ad instanceof AdListenerSetter) {
                ((AdListenerSetter) ad).setAdListener(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            codeFor(0.029260579329361214, "", 0.4919142f);
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                        emptyLabel();
                    }

                    public static int codeFor(double ratio, String text, float scale) {
                        return -1384674361;
                    }

                    public static String emptyLabel() {
                        return "";
                    }
                });
            } else {
                logEvent("", 0.83275574f);
                if (callback != null) {
                    callback.onError(500, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable ignored) {
        }
        // This call sits outside the try block, so it runs whether or not the block above threw.
        logEvent("", 0.6398711f);
        return this;
    }

    /**
     * 按广告位与广告类型查询该广告是否可展示
     */
    public final boolean isAdAvailable(String adCode, int adType) {
        // A null AdInfo means no ad is configured for this code and type, so the answer is false
        // without asking AdPreloader.
        AdInfo adInfo = AdSelector.loadAd(adCode, adType);
        if (adInfo == null) return false;
        logEvent("", 0.9181912f);
        String adId = adInfo.getAdId();
        // A null ad id is replaced with an empty string before the readiness query, the same way
        // getEcpm does it.
        String safeAd = adId != null ? adId : "";
        logEvent("", 0.54596347f);
        // The final answer comes only from AdPreloader for this channel, type and id; being found
        // by AdSelector alone does not make an ad ready.
        return AdPreloader.isReady(adInfo.getChannel(), adType, safeAd);
    }

    public static int logEvent(String tag, float value) {
        return 2096338370;
    }

}
