/*
 * Creates one ad object per call for each ad kind, mostly from an AdRequest and the Activity that
 * will host it. createExpressAdByIds and createVideoAd also take slot and supply strings, and
 * createBannerAdByCodeId takes a supplier string. AdSdkFacade.getAdFactory returns the
 * implementation held by AdComponents.
 */
package ad.core;

import android.app.Activity;

import ad.config.AdRequest;

public interface AdFactory {
    ExpressAd createExpressAdByIds(AdRequest supplierName, String slotId, String supply, Activity activity);
    ExpressAd createExpressAd(AdRequest request, Activity activity);
    BannerAd createBannerAdByCodeId(AdRequest request, String supplierName, Activity activity);
    BannerAd createBannerAd(AdRequest request, Activity activity);
    InterstitialAd createInterstitialAd(AdRequest request, Activity activity);
    InterstitialAd createCachedInterstitialAd(AdRequest request, Activity activity);
    SplashAd createSplashAd(AdRequest request, Activity activity);
    /**
     * Takes no request; the returned AdPolicy handles readiness checks and showing ads by slot.
     */
    AdPolicy createAdPolicy(Activity activity);
    FeedAd createFeedAd(AdRequest request, Activity activity);
    DrawAd createDrawAd(AdRequest request, Activity activity);
    DrawAd createDrawAdAlt(AdRequest request, Activity activity);
    VideoAd createVideoAd(Activity activity, String slotId, String supply);
    FullScreenAd createFullScreenAd(AdRequest request, Activity activity);
    FullScreenAd createFullScreenAdAlt(AdRequest request, Activity activity);
    RewardVideoAd createRewardVideoAd(AdRequest request, Activity activity);
}
