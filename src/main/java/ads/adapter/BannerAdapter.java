/*
 * Loads a mediation-SDK banner into a container supplied by the caller and passes its click, show
 * and failure events to a SplashAd.SplashAdListener. show stores the container and calls
 * loadWhenConfigReady. If the SDK's settings config has already loaded, that method loads at once;
 * if not, it leaves loadBannerAd to the config callback. loadBannerAd builds the slot, attaches
 * the event listener and starts the load; on success the banner view goes into bannerContainer.
 * The container must be set before the load finishes, because onAdLoaded reads bannerContainer and
 * treats null as a load failure.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import ad.core.SplashAd;
import ad.crypto.ByteDecryptor;
import ad.dispatch.BaiduAdConfigHelper;
import app.adsdk.init.AdSdkManager;
import ads.loader.StringUtils2;

/**
 * 轮播图广告适配器
 */
public class BannerAdapter extends AdBase implements SplashAd {

    /**
     * Replaced by a new instance on every loadBannerAd call. The event listeners read it for eCPM
     * info, and destroy releases only the instance held at that moment.
     */
    public GMBannerAd bannerAd;
    /**
     * Assigned by show before loading starts. onAdLoaded empties it and adds the banner view, or
     * reports a load error if it is still null.
     */
    public ViewGroup bannerContainer;


    /**
     * Banners pass report type 2 to AdReportBuilder; SplashAdapter passes 1 for splash ads.
     */
    public BannerAdapter(AdRequest request, AdInfo adInfo, Activity activity) {
        super(request, adInfo, activity, false);
        report = AdReportBuilder.create(request, 2, getAdInfo());
        markCheckpoint();
    }

    /**
     * Calls loadBannerAd directly, so unlike loadWhenConfigReady it does not wait for the SDK
     * config to be ready.
     */
    public static void loadBanner(BannerAdapter adapter, SplashAd.SplashAdListener listener) {
        adapter.loadBannerAd(listener);
    }

    public static GMBannerAd getBannerAd(BannerAdapter adapter) {
        return adapter.bannerAd;
    }

    public static ViewGroup getBannerContainer(BannerAdapter adapter) {
        return adapter.bannerContainer;
    }

    /**
     * When the config is not ready, this returns before any load has started. The registered
     * callback captures the listener and runs loadBannerAd later.
     */
    public final void loadWhenConfigReady(SplashAd.SplashAdListener listener) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            markCheckpoint();
            loadBannerAd(listener);
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadBannerAd(listener);
                }
            });
        }
        markCheckpoint();
    }

    public final void loadBannerAd(SplashAd.SplashAdListener listener) {
        bannerAd = new GMBannerAd(getActivity(), getAdInfo().getAdId());
        // Banner size type 6, a 600x90 image size and a refresh time of 30 are passed unchanged to
        // the SDK slot builder.
        GMAdSlotBanner.Builder builder = new GMAdSlotBanner.Builder()
                .setGMAdSlotBaiduOption(
                        BaiduAdConfigHelper.buildBaiduSlotOption(report.getType())
                )
                .setBannerSize(6)
                .setImageAdSize(600, 90)
                .setRefreshTime(30);
        markCheckpoint();
        builder = builder.setAllowShowCloseBtn(true)
                .setBidNotify(true);
        markCheckpoint();
        GMAdSlotBanner gmAdSlotBanner = builder.build();
        // The listener is attached before loadAd so that show, click and show-failure events after
        // a successful load reach the reporting code.
        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdClicked() {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        "");
                // eCPM info may be null. In that case the popup report is skipped, but the click
                // is still forwarded to the listener.
                GMAdEcpmInfo showECPM = bannerAd.getShowEcpm();
                if (showECPM != null) {
                    String platform = StringUtils2.getPlatformName(
                            showECPM.getAdNetworkPlatformName(),
                            showECPM.getCustomAdNetworkPlatformName());
                    AdSdkManager.getInstance().reportPopup(platform, 2);
                }
                markCheckpoint();
                listener.onAdClicked();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdShow() {
                GMAdEcpmInfo showECPM = bannerAd.getShowEcpm();
                // All three values stay null when no eCPM info exists, so reportEvent and
                // cacheAdConfig then receive nulls.
                String platform = null, id = null, ecpm = null;
                if (showECPM != null) {
                    platform = StringUtils2.getPlatformName(
                            showECPM.getAdNetworkPlatformName(),
                            showECPM.getCustomAdNetworkPlatformName());
                    // Platform and code id are written to the report only when a platform name
                    // resolves. The eCPM is recorded whenever info exists.
                    if (!StringUtils2.isEmpty(platform)) {
                        report.platform(platform)
                                .codeId(showECPM.getAdNetworkRitId())
                                .extValue(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    id = showECPM.getRequestId();
                    ecpm = showECPM.getPreEcpm();
                    report.ecpm(ecpm);
                }
                reportEvent(
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        "",
                        id);
                markCheckpoint();
                BaiduAdConfigHelper.cacheAdConfig(report.getType(), platform, ecpm);
                listener.onAdShow();
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        adError.message);
                markCheckpoint();
                // Show failures use code 11200, the same code show uses when the ad manager is
                // missing. Load failures use 2200.
                listener.onError(
                        11200,
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        markCheckpoint();
        bannerAd.loadAd(gmAdSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                listener.onError(
                        2200,
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdLoaded() {
                // Success needs both a container and a non-null banner view. The early return
                // skips the error path below.
                if (bannerContainer != null) {
                    // Clears any earlier banner so that repeated loads into the same container do
                    // not stack views.
                    bannerContainer.removeAllViews();
                    View bannerView = bannerAd.getBannerView();
                    if (bannerView != null) {
                        bannerContainer.addView(bannerView);
                        return;
                    }
                }
                // Reached when show never set a container or the SDK returned no view. Both cases
                // are reported as a load failure with code 2200.
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                listener.onError(
                        2200,
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        markCheckpoint();
    }

    @Override
    public void destroy() {
        // Covers destroy being called before any load, when bannerAd is still null.
        if (bannerAd != null) {
            markCheckpoint();
            bannerAd.destroy();
        }
    }

    @Override
    public void show(ViewGroup container, SplashAd.SplashAdListener listener) {
        // Without an ad manager the call fails at once with 11200, and the container is never
        // stored.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            markCheckpoint();
            listener.onError(11200,
                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        markCheckpoint();
        // Stored before loading because the load callback reads it later, asynchronously.
        bannerContainer = container;
        loadWhenConfigReady(listener);
    }

    // No-op.
    public static void markCheckpoint() {}

}
