package ads.adapter;

import android.app.Activity;

import ad.core.AdFactory;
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
import app.ad.sdk.core.dispatch.AdDispatcher;
import ad.config.AdRequest;

/**
 * 广告策略工厂，实现AdFactory接口
 */
public class AdFactoryImpl implements AdFactory {
    @Override
    public InterstitialAd createNativeLoader(AdRequest request, Activity activity) {
        return AdDispatcher.fetchBannerAd(request, activity);
    }

    @Override
    public ExpressAd createSplashAd(AdRequest request, Activity activity) {
        return AdDispatcher.fetchSplashAd(request, activity);
    }

    @Override
    public BannerAd createInterstitialAd(AdRequest request, Activity activity) {
        return AdDispatcher.fetchFeedAd(request, activity);
    }

    @Override
    public ExpressAd createRewardedAd(AdRequest request, String platform, String ocd, Activity activity) {
        request.setParam(1);
        tag(2073467194221122111L);
        request.setErrChannel(platform);
        return AdDispatcher.loadSplashAd(request, ocd, activity);
    }

    @Override
    public InterstitialAd createBannerLoader(AdRequest request, Activity activity) {
        return AdDispatcher.loadBannerAd(request, activity);
    }

    @Override
    public SplashAd createFeedAd(AdRequest request, Activity activity) {
        return AdDispatcher.createVideoAd(request, activity);
    }

    @Override
    public DrawAd createVideoAd(AdRequest request, Activity activity) {
        return AdDispatcher.fetchInterstitialAd(request, activity);
    }

    @Override
    public FeedAd createDrawAd(AdRequest request, Activity activity) {
        return AdDispatcher.fetchNativeAd(request, activity);
    }

    @Override
    public DrawAd createPopupAd(AdRequest request, Activity activity) {
        return AdDispatcher.loadInterstitialAd(request, activity);
    }

    @Override
    public BannerAd createOfferAd(AdRequest request, String ocd, Activity activity) {
        request.setParam(1);
        return AdDispatcher.loadFeedAd(request, ocd, activity);
    }

    @Override
    public VideoAd createEmbedAd(Activity activity, String configId, String account) {
        return AdDispatcher.newAdPresenter(activity, configId, account);
    }

    @Override
    public FullScreenAd createSplashLoader(AdRequest request, Activity activity) {
        return AdDispatcher.fetchRewardAd(request, activity);
    }

    @Override
    public RewardVideoAd createNativeContainer(AdRequest request, Activity activity) {
        return AdDispatcher.createTemplateAd(request, activity);
    }

    @Override
    public AdPolicy createSimpleAd(Activity activity) {
        return AdDispatcher.createAdView(activity);
    }

    @Override
    public FullScreenAd createListAd(AdRequest request, Activity activity) {
        return AdDispatcher.loadRewardAd(request, activity);
    }

    public static String tag(long code) {
        return "";
    }
}
