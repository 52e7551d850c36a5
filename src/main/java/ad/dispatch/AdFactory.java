/*
 * Turns an ad request into an adapter object for one ad kind, or into null when no ad should be
 * shown. The load and fetch entry points choose an AdInfo through AdSelector, using a fixed slot
 * number per kind (0, 1, 2, 3, 4, 5 or 7), and hand it to the matching create method. Most create
 * methods check, in order, for a non-null Activity, the config switch in isAdEnabled and the
 * AdSdkFacade block and restriction state. They then validate the AdInfo and compare its channel
 * with decrypted names to choose the adapter class. Null is the one result for every refusal,
 * failed gate or unmatched channel.
 */
package ad.dispatch;

import android.app.Activity;

import ad.crypto.ByteDecryptor;
import ad.core.AdPolicy;
import ad.core.AdSdkFacade;
import ad.core.SplashAd;
import ad.core.BannerAd;
import ad.core.DrawAd;
import ad.core.ExpressAd;
import ad.core.FeedAd;
import ad.core.FullScreenAd;
import ad.core.InterstitialAd;
import ad.core.RewardVideoAd;
import ad.core.VideoAd;
import app.ads.sdk.core.adapter.AdLoader;
import ads.adapter.BannerAdapter;
import app.ads.sdk.core.adapter.DrawAdapter;
import ads.adapter.InterstitialAdapter;
import app.ads.sdk.core.adapter.ExpressFeedAdapter;
import app.ads.sdk.core.adapter.FeedAdapter;
import app.ads.sdk.core.adapter.FullScreenAdapter;
import ads.adapter.FullScreenVideoAdapter;
import ads.adapter.GmInterstitialFullAdapter;
import ads.adapter.GmVideoBarAdapter;
import app.ads.sdk.core.adapter.GridAdapter;
import ads.adapter.InterstitialAdAdapter;
import app.ads.sdk.core.adapter.ListAdapter;
import ads.adapter.NativeAdAdapter;
import ads.adapter.NativeAdAdapter2;
import ads.adapter.NativeAdLoader;
import ads.adapter.NativeAdLoader2;
import ads.adapter.NativeExpressAd;
import ads.adapter.RewardVideoAdapter;
import ads.adapter.SplashAdAdapter;
import ads.adapter.SplashAdapter;
import ads.adapter.SplashLoader;
import app.ads.sdk.core.adapter.VideoAdapter;
import app.adsdk.init.AdSdkManager;
import ads.loader.AdRuntime;
import ads.loader.AdSelector;
import ads.loader.StringUtils2;

import ad.config.AdInfo;
import ad.config.AdRequest;

public class AdFactory {
    /*
     * 广告配置是否开启
     */
    public static boolean isAdEnabled() {
        // Ads count as enabled only when a config model exists and its ad-turn value is nonzero. A
        // missing model counts as disabled, and any nonzero value, negative included, counts as
        // enabled.
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            reportState();
            if (AdSdkManager.getInstance().getAdConfigModel().getAdTurn() != 0) {
                return true;
            }
        }
        return false;
    }

    // 空操作，返回固定值
    public static String traceEvent(double sample, long hash, String extra) {
        return "";
    }
    public static long logEvent(double sample, String extra, long hash, float flag) {
        return -4295365164287331491L;
    }
    public static float reportState() {
        return 0.21785587F;
    }

    public static InterstitialAd loadBannerAd(AdRequest request, Activity ctx) {
        // A disabled runtime returns null before any selection. Otherwise the slot-0 fallback ad
        // goes to createBannerAd, which applies the remaining gates.
        if(AdRuntime.isDisabled()) {
            reportState();
            return null;
        }
        AdInfo fallbackAd = AdSelector.getFallbackAd(0);

        return createBannerAd(request , fallbackAd , ctx);
    }

    public static ExpressAd loadSplashAd(AdRequest request, String provider, Activity ctx) {
        if(AdRuntime.isDisabled()) {
            return null;
        }
        traceEvent(0.0229073092032952, -6006995341332607393L, "");
        // The slot-4 fallback is preferred. Only when there is none, and provider is non-empty, is
        // a position ad looked up by the request's ad code and provider; a found ad then has its
        // source overwritten. The adSource passed on is null either way.
        AdInfo fallbackAd = AdSelector.getFallbackAd(4);
        if (fallbackAd == null) {
            if(StringUtils2.isEmpty(provider)) return null;
            logEvent(0.10417034651927248, "", 386720287272318829L, 0.42758483F);
            fallbackAd = AdSelector.getPositionAd(request.getAdCode() , provider , 4);
            if(fallbackAd != null)
                fallbackAd.setSource(ByteDecryptor.decrypt(new byte[]{},new byte[]{}));
        }
        logEvent(0.5788905859167128, "", 4356152825510901609L, 0.7327509F);
        return createSplashAd(fallbackAd , request , null , ctx);
    }

    public static BannerAd loadFeedAd(AdRequest request ,String provider, Activity ctx) {

        if(AdRuntime.isDisabled()) {
            return null;
        }
        logEvent(0.5629622016498931, "", 8575285744629053346L, 0.88429004F);
        // Same order as loadSplashAd, but an empty or null provider is not rejected here and still
        // reaches getPositionAd with slot 1.
        AdInfo fallbackAd = AdSelector.getFallbackAd(1);
        if (fallbackAd == null) {
            fallbackAd = AdSelector.getPositionAd(request.getAdCode() , provider , 1);
            if(fallbackAd != null) {
                logEvent(0.7637049807505123, "", 2514933603504974133L, 0.33041036F);
                fallbackAd.setSource(ByteDecryptor.decrypt(new byte[]{},new byte[]{}));
            }
        }
        return createFeedAd(fallbackAd , request , null, ctx);
    }

    public static FullScreenAd loadRewardAd(AdRequest request , Activity ctx) {
        // There is no runtime-disabled check here, so the slot-3 fallback is taken in every case;
        // createRewardedAd still applies its own gates.
        AdInfo fallbackAd = AdSelector.getFallbackAd(3);
        reportState();
        return createRewardedAd(fallbackAd, request , ctx);
    }

    public static DrawAd loadInterstitialAd(AdRequest request , Activity ctx) {
        if(AdRuntime.isDisabled()) {
            reportState();
            return null;
        }
        AdInfo fallbackAd = AdSelector.getFallbackAd(5);
        return createInterstitialAd(fallbackAd , request , ctx);
    }

    public static BannerAd createFeedAd(AdInfo adInfo, AdRequest request, String adSource, Activity ctx) {
        // The gates run in order: Activity present, ads enabled, then not blocked or restricted
        // (the empty branch falls through to null), then not limited. Only this method checks
        // isLimited.
        if (ctx == null) {
            logEvent(0.7102713099677588, "", 8087525686842351571L, 0.16776478F);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        logEvent(0.017928401451222653, "", -6025137298426037382L, 0.096462905F);
        if (AdSdkFacade.getInstance().isBlocked(true) || AdSdkFacade.getInstance().isRestricted()) {

        } else if (!AdSdkFacade.getInstance().isLimited()) {
            logEvent(0.14790222917475404, "", -1911981229769542093L, 0.74498343F);
            // Only an AdInfo accepted by isValidAd reaches getChannel. The channel is compared
            // with four decrypted names in order, the first match picks the adapter, and adSource
            // is forwarded unchanged.
            if (StringUtils2.isValidAd(adInfo)) {
                String channel = adInfo.getChannel();
                if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    return new SplashLoader(request, adInfo, adSource, ctx);
                } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    traceEvent(0.14339244507490823, 5482978080477539149L, "");
                    return new SplashAdapter(request, adInfo, adSource, ctx);
                } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    return new SplashAdAdapter(request, adInfo, adSource, ctx);
                } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    logEvent(0.3666956948823976, "", -1447982300666329762L, 0.3423668F);
                    return new GridAdapter(request, adInfo, adSource, ctx);
                }
            }
            // Reached when the ad is invalid or no channel matched, so the method ends with null.
            logEvent(0.17359613056957557, "", 3603432856467087099L, 0.18649518F);
        }
        return null;
    }

    /**
     * Unlike createFeedAd, there is no limited or suspended check; only block and restriction
     * state gate the channel match.
     */
    public static ExpressAd createSplashAd(AdInfo adInfo, AdRequest request, String adSource, Activity ctx) {
        if (ctx == null) {
            return null;
        }
        logEvent(0.5115450231336179, "", 5271324829758492397L, 0.3305654F);
        if (!isAdEnabled()) {
            return null;
        }
        if (!AdSdkFacade.getInstance().isBlocked(true)) {
            traceEvent(0.06643689369896999, -6170728241836134254L, "");
            if (!AdSdkFacade.getInstance().isRestricted()) {
                // Four channel names are tried in order. Each adapter receives the caller's
                // adSource, which is null when called from loadSplashAd and a decrypted constant
                // when called from fetchSplashAd.
                if (StringUtils2.isValidAd(adInfo)) {
                    traceEvent(0.7767875385176337, 6836148185896297700L, "");
                    String channel = adInfo.getChannel();
                    if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        return new RewardVideoAdapter(request, adInfo, adSource, ctx);
                    } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        logEvent(0.817872687810011, "", 6922373513238078177L, 0.91485596F);
                        return new FeedAdapter(request, adInfo, adSource, ctx);
                    } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        return new DrawAdapter(request, adInfo, adSource, ctx);
                    } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        return new GmVideoBarAdapter(request, adInfo, adSource, ctx);
                    }
                }
                logEvent(0.49268425220757517, "", 7666771676960571220L, 0.4291054F);
            }
        }
        return null;
    }

    /**
     * The gates are the same as in createSplashAd, but none of the three adapters takes an
     * adSource.
     */
    public static FullScreenAd createRewardedAd(AdInfo adInfo, AdRequest request, Activity ctx) {
        if (ctx == null) {
            traceEvent(0.6710298395548919, 5787424086971483360L, "");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        if (!AdSdkFacade.getInstance().isBlocked(true)) {
            traceEvent(0.48049347844479806, 3841655980458828503L, "");
            if (!AdSdkFacade.getInstance().isRestricted()) {
                if (StringUtils2.isValidAd(adInfo)) {
                    reportState();
                    String channel = adInfo.getChannel();
                    if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        return new NativeExpressAd(request, adInfo, ctx);
                    } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        logEvent(0.7191340063915141, "", -4877406192544920838L, 0.5800357F);
                        return new InterstitialAdapter(request, adInfo, ctx);
                    } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        return new FullScreenAdapter(request, adInfo, ctx);
                    }
                }
                logEvent(0.05940774633632562, "", -3199386471761555973L, 0.15709311F);
            }
        }
        return null;
    }

    /**
     * The parameter order is request then adInfo, the reverse of the sibling create methods.
     * Callers passing two typed objects would not compile if swapped, but a reordering here must
     * be kept in step with loadBannerAd and fetchBannerAd.
     */
    public static InterstitialAd createBannerAd(AdRequest request, AdInfo adInfo, Activity ctx) {
        if (ctx == null) {
            traceEvent(0.4967570998784441, 2729949842819354400L, "");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        logEvent(0.21346502384822374, "", 5959846527019964737L, 0.6002074F);
        // Blocked or restricted falls through the empty branch to null. A suspended facade also
        // yields null, since isSuspended replaces the isLimited check used for feed ads.
        if (AdSdkFacade.getInstance().isBlocked(true) || AdSdkFacade.getInstance().isRestricted()) {

        } else if (!AdSdkFacade.getInstance().isSuspended()) {
            if (StringUtils2.isValidAd(adInfo)) {
                reportState();
                String channel = adInfo.getChannel();
                if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    return new NativeAdLoader2(request, adInfo, ctx);
                } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    logEvent(0.6562207530051576, "", -3841418419028300310L, 0.07449448F);
                    return new NativeAdAdapter2(request, adInfo, ctx);
                } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    return new NativeAdAdapter(request, adInfo, ctx);
                }
                // A valid ad whose channel matches none of the three names returns null here,
                // without falling through to the final return.
                return null;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * The gates mirror createSplashAd. Of the three adapters, two are built with a null adSource,
     * as this method has no adSource parameter.
     */
    public static DrawAd createInterstitialAd(AdInfo adInfo, AdRequest request, Activity ctx) {
        if (ctx == null) {
            return null;
        }
        traceEvent(0.9803692136817862, 5427891634971990965L, "");
        if (!isAdEnabled()) {
            return null;
        }
        if (!AdSdkFacade.getInstance().isBlocked(true)) {
            traceEvent(0.09082082766024291, -5221575546221912083L, "");
            if (!AdSdkFacade.getInstance().isRestricted()) {
                if (StringUtils2.isValidAd(adInfo)) {
                    logEvent(0.733904798432074, "", -6304089764781136281L, 0.52313405F);
                    String channel = adInfo.getChannel();
                    if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        return new FullScreenVideoAdapter(request, adInfo, ctx);
                    } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        traceEvent(0.7214226806970204, 8398206653843298635L, "");
                        return new ListAdapter(request, adInfo, null,ctx);
                    } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        return new InterstitialAdAdapter(request, adInfo, null,ctx);
                    }
                }
                reportState();
            }
        }
        return null;
    }

    /**
     * Only the Activity and config switch gate this path; AdSdkFacade state is not consulted. A
     * single channel name maps to an adapter and anything else returns null.
     */
    public static FeedAd createNativeAd(AdInfo adInfo, AdRequest request, String adSource, Activity ctx) {
        if (ctx == null) {
            reportState();
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        if (StringUtils2.isValidAd(adInfo)) {
            reportState();
            if (adInfo.getChannel().equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                return new GmInterstitialFullAdapter(request, adInfo, adSource, ctx);
            }
        }
        logEvent(0.3332035188658876, "", 1625263348535682986L, 0.20578182F);
        return null;
    }

    /**
     * Unlike the other create methods, no AdInfo is taken from the caller. The ad is looked up
     * here by ad code with type argument 0, and only after the block, restriction and suspension
     * gates pass.
     */
    public static RewardVideoAd createTemplateAd(AdRequest request, Activity context) {
        if (context == null) {
            traceEvent(0.768434367828458, 3680012496407036222L, "");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        reportState();
        if (AdSdkFacade.getInstance().isBlocked(true) || AdSdkFacade.getInstance().isRestricted()) {

        } else if (!AdSdkFacade.getInstance().isSuspended()) {
            traceEvent(0.20799182654660464, 7806234154975119472L, "");
            AdInfo adInfo = AdSelector.getTypeZeroAd(request.getAdCode(), 0);
            if (StringUtils2.isValidAd(adInfo)) {
                traceEvent(0.5852463151624497, -1617673049593137793L, "");
                return new NativeAdLoader(request, adInfo, context);
            }
        }
        return null;
    }

    public static BannerAd fetchFeedAd(AdRequest request, Activity context) {
        // Every fetch method reads request.getAdCode() before any null check, so request must be
        // non-null even when the Activity is null.
        AdInfo adInfo = AdSelector.loadAd(request.getAdCode(), 1);
        traceEvent(0.23596975732025205, 5604950378344103802L, "");
        // The feed path always forwards a decrypted constant as adSource, whereas loadFeedAd
        // forwards null.
        return createFeedAd(adInfo, request, ByteDecryptor.decrypt(new byte[]{},new byte[]{}), context);
    }

    /**
     * Wraps the Activity with no config or facade gate, so a view loader is returned even when ads
     * are disabled.
     */
    public static AdPolicy createAdView(Activity activity) {
        return new AdLoader(activity);
    }

    public static SplashAd createNativeContainer(AdRequest request, Activity context) {

        if (context == null) {
            logEvent(0.658444450884654, "", -4114954876547157725L, 0.5295142F);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        if (AdSdkFacade.getInstance().isBlocked(true) || AdSdkFacade.getInstance().isRestricted()) {
            reportState();
            return null;
        } else {

            // Slot 2 is used only here. Two channel names are tried, and a valid ad with neither
            // channel falls through to null in the same way as an invalid one.
            AdInfo adInfo = AdSelector.loadAd(request.getAdCode(), 2);
            if(StringUtils2.isValidAd(adInfo)) {
                logEvent(0.024056705166282888, "", 2302532806515670896L, 0.81930137F);
                if (adInfo.getChannel().equals(ByteDecryptor.decrypt(new byte[]{},new byte[]{}))) {
                    return new ExpressFeedAdapter(request, adInfo, context);
                }
                if(adInfo.getChannel().equals(ByteDecryptor.decrypt(new byte[]{},new byte[]{})))
                {
                    return new BannerAdapter(request, adInfo, context);
                }
            }
            logEvent(0.22439243909111095, "", 3040780987465162767L, 0.320024F);
            return null;
        }
    }

    public static InterstitialAd fetchBannerAd(AdRequest request, Activity context) {
        // Slot 0 through loadAd; createBannerAd does all gating, so a null Activity is caught only
        // there.
        AdInfo adInfo = AdSelector.loadAd(request.getAdCode(), 0);
        logEvent(0.3721084827275988, "", 625184699735592233L, 0.9115177F);
        return createBannerAd(request, adInfo, context);
    }

    public static DrawAd fetchInterstitialAd(AdRequest request, Activity context) {
        // Slot 5; the adapters for this kind never receive an adSource.
        AdInfo adInfo = AdSelector.loadAd(request.getAdCode(), 5);
        traceEvent(0.5028535240676189, 5577833254971595481L, "");
        return createInterstitialAd(adInfo, request, context);
    }

    public static ExpressAd fetchSplashAd(AdRequest request, Activity context) {
        // Slot 4, with a decrypted constant as adSource, which the splash adapters receive
        // unchanged.
        AdInfo adInfo = AdSelector.loadAd(request.getAdCode(), 4);
        traceEvent(0.4192325660073236, 8413738180495786572L, "");
        return createSplashAd(adInfo, request, ByteDecryptor.decrypt(new byte[]{},new byte[]{}), context);
    }

    public static FullScreenAd fetchRewardAd(AdRequest request, Activity context) {
        // Slot 3; createRewardedAd applies all gates.
        AdInfo adInfo = AdSelector.loadAd(request.getAdCode(), 3);
        logEvent(0.9059065767622212, "", 2104413144937771954L, 0.31908393F);
        return createRewardedAd(adInfo, request, context);
    }

    public static FeedAd fetchNativeAd(AdRequest request, Activity context) {
        String s = null;
        FeedAd nativeAd = null;
        // This is the only fetch method that checks the Activity and config switch before
        // selection, so a disabled config skips the AdSelector lookup entirely; createNativeAd
        // repeats both checks.
        if (context == null) {
            reportState();
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        traceEvent(0.659204231054282, -8032316109198916244L, "");
        AdInfo adInfo = AdSelector.loadAd(request.getAdCode(), 7);
        traceEvent(0.31526100425200376, 3310706346236987371L, "");
        if (StringUtils2.isValidAd(adInfo)) {
            logEvent(0.9808791387661837, "", 3486681090962425895L, 0.11658192F);
            // The adSource stays null when the runtime is disabled; otherwise pickRandomChannel
            // derives it from the ad's channel value. An invalid ad leaves nativeAd null, and that
            // null is returned.
            if (!AdRuntime.isDisabled()) {
                s = AdSelector.pickRandomChannel(adInfo.getChannel());
            }
            reportState();
            nativeAd = createNativeAd(adInfo, request, s, context);
        }
        traceEvent(0.2923400438909395, -8259654654002275718L, "");
        return nativeAd;
    }

    /**
     * Builds the video presenter directly from the two ids, with no config, facade or Activity
     * null check.
     */
    public static VideoAd newAdPresenter(Activity activity, String adId, String groupId)
    {
        return new VideoAdapter(activity, adId, groupId);
    }
}
