/*
 * Implements ad.core.AdFactory by passing each creation request, with its AdRequest or Activity,
 * to a static method of the imported ad.dispatch.AdFactory and returning that result as the
 * requested ad type. The interface is written fully qualified because the simple name AdFactory in
 * the method bodies resolves to the imported dispatch class. No state is held, so each call is
 * independent. Only the two id-based methods change the request before dispatch.
 */
package ads.adapter;

import android.app.Activity;

import ad.core.AdPolicy;
import ad.core.BannerAd;
import ad.core.DrawAd;
import ad.core.ExpressAd;
import ad.core.FeedAd;
import ad.core.FullScreenAd;
import ad.core.InterstitialAd;
import ad.core.RewardVideoAd;
import ad.core.SplashAd;
import ad.core.VideoAd;
import ad.config.AdRequest;
import ad.dispatch.AdFactory;

/**
 * 广告策略工厂，实现AdFactory接口
 */
public class AdFactoryImpl implements ad.core.AdFactory {
    @Override
    public InterstitialAd createInterstitialAd(AdRequest request, Activity activity) {
        return AdFactory.fetchBannerAd(request, activity);
    }

    @Override
    public ExpressAd createExpressAd(AdRequest request, Activity activity) {
        return AdFactory.fetchSplashAd(request, activity);
    }

    @Override
    public BannerAd createBannerAd(AdRequest request, Activity activity) {
        return AdFactory.fetchFeedAd(request, activity);
    }

    @Override
    public ExpressAd createExpressAdByIds(AdRequest request, String platform, String ocd, Activity activity) {
        // The request parameter is set to 1 before dispatch, the same step createBannerAdByCodeId
        // takes, while ocd is passed to the loader separately.
        request.setParam(1);
        tag(2073467194221122111L);
        // The platform is written into the request's error channel, so the AdRequest object the
        // caller passed in is changed as well.
        request.setErrChannel(platform);
        return AdFactory.loadSplashAd(request, ocd, activity);
    }

    @Override
    public InterstitialAd createCachedInterstitialAd(AdRequest request, Activity activity) {
        return AdFactory.loadBannerAd(request, activity);
    }

    @Override
    public SplashAd createSplashAd(AdRequest request, Activity activity) {
        return AdFactory.createNativeContainer(request, activity);
    }

    @Override
    public DrawAd createDrawAd(AdRequest request, Activity activity) {
        return AdFactory.fetchInterstitialAd(request, activity);
    }

    @Override
    public FeedAd createFeedAd(AdRequest request, Activity activity) {
        return AdFactory.fetchNativeAd(request, activity);
    }

    @Override
    public DrawAd createDrawAdAlt(AdRequest request, Activity activity) {
        return AdFactory.loadInterstitialAd(request, activity);
    }

    @Override
    public BannerAd createBannerAdByCodeId(AdRequest request, String ocd, Activity activity) {
        request.setParam(1);
        return AdFactory.loadFeedAd(request, ocd, activity);
    }

    /**
     * No AdRequest is involved here; the activity, configId and account go straight to
     * newAdPresenter.
     */
    @Override
    public VideoAd createVideoAd(Activity activity, String configId, String account) {
        return AdFactory.newAdPresenter(activity, configId, account);
    }

    @Override
    public FullScreenAd createFullScreenAd(AdRequest request, Activity activity) {
        return AdFactory.fetchRewardAd(request, activity);
    }

    @Override
    public RewardVideoAd createRewardVideoAd(AdRequest request, Activity activity) {
        return AdFactory.createTemplateAd(request, activity);
    }

    /**
     * The policy is built from the activity alone, with no request.
     */
    @Override
    public AdPolicy createAdPolicy(Activity activity) {
        return AdFactory.createAdView(activity);
    }

    @Override
    public FullScreenAd createFullScreenAdAlt(AdRequest request, Activity activity) {
        return AdFactory.loadRewardAd(request, activity);
    }

    /**
     * Returns an empty string whatever code is given, and createExpressAdByIds discards the
     * result.
     */
    public static String tag(long code) {
        return "";
    }
}
