/*
 * Requests a full-screen splash ad from the mediation SDK into a container and passes its events
 * to a BannerAd.BannerListener. load, also reached through show, checks the container's
 * visibility, sizes the slot, may build fallback network request info, and starts the load with a
 * SplashLoadCallback. That callback calls showSplashAd on success, or failSplash on timeout or
 * error. showSplashAd attaches the event listener and displays the ad only if both the container
 * and its window are visible. Failures go through failSplash, which reports them and calls onError
 * with code 11100.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import ad.core.BannerAd;
import ad.crypto.ByteDecryptor;
import ad.dispatch.BaiduAdConfigHelper;
import app.ads.sdk.core.report.AdReporter;
import app.adsdk.init.AdSdkManager;
import ads.loader.AdSelector;
import ads.loader.DisplayUtils;
import ads.loader.StringUtils2;

/**
 * 开屏广告适配器
 */
public class SplashAdapter extends AdBase implements BannerAd {

    /**
     * Set in load and read later by showSplashAd, so it must be assigned before the SDK reports a
     * successful load.
     */
    public ViewGroup splashContainer;
    public GMSplashAd splashAd;
    /**
     * Makes onAdLoaded fire at most once per adapter even if onAdShow runs again. It is cleared
     * only in the constructor or through setAdShown.
     */
    public boolean adShown;

    public SplashAdapter(AdRequest request, AdInfo adInfo, String adType, Activity activity) {
        super(request, adInfo, adType, activity, false);
        reportCheckpoint();
        adShown = false;
        reportStage(0.29510766F, "");
        // Splash ads pass report type 1, while BannerAdapter passes 2.
        report = AdReportBuilder.create(request, 1, getAdInfo());
    }

    public static GMSplashAd getSplashAd(SplashAdapter adapter) {
        return adapter.splashAd;
    }

    public static boolean isAdShown(SplashAdapter adapter) {
        return adapter.adShown;
    }

    public static boolean setAdShown(SplashAdapter adapter, boolean shown) {
        adapter.adShown = shown;
        return shown;
    }

    /**
     * True only when the config value equals 1. Any other value lets load build the fallback
     * network request info.
     */
    public final boolean isForceWaterfall() {
        return AdSdkManager.getInstance().getAdConfigModel().getIsForceWaterfall() == 1;
    }

    /**
     * Always reports the failure. onError is then called with 11100, the message and the
     * placement, but only when a listener is given.
     */
    public void failSplash(int code, String msg, BannerListener listener) {
        reportSimpleEvent(
                ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                msg);
        reportPhase("");
        if (listener != null) {
            listener.onError(11100, msg, getPlacement());
        }
    }

    public void showSplashAd(GMSplashAd splashAd, BannerListener listener) {
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                // Missing eCPM info leaves platform and id null before resolveRequestId produces
                // the id used in the click report.
                GMAdEcpmInfo showECPM = splashAd.getShowEcpm();
                String platform = null, id = null;
                if (showECPM != null) {
                    id = showECPM.getRequestId();
                    platform = StringUtils2.getPlatformName(
                            showECPM.getAdNetworkPlatformName(),
                            showECPM.getCustomAdNetworkPlatformName());
                }
                id = resolveRequestId(platform, id);
                AdReporter.getInstance().reportClick(id,3,platform);
                reportSimpleEvent(
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        "");
                AdSdkManager.getInstance().reportPopup(platform, 1);
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                reportSimpleEvent(
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        "");
                // A dismissal is passed to the listener as onTimeout, while a skip is passed as
                // onAdClosed.
                if (listener != null) listener.onTimeout();
            }

            @Override
            public void onAdShow() {
                GMAdEcpmInfo showECPM = splashAd.getShowEcpm();
                String platform = null, ritId = null, id = null, ecpm = null;
                if (showECPM != null) {
                    platform = StringUtils2.getPlatformName(
                            showECPM.getAdNetworkPlatformName(),
                            showECPM.getCustomAdNetworkPlatformName());
                    ritId = showECPM.getAdNetworkRitId();
                    if (!StringUtils2.isEmpty(platform)) {
                        report.platform(platform).codeId(ritId)
                                .extValue(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    id = showECPM.getRequestId();
                    ecpm = showECPM.getPreEcpm();
                    report.ecpm(ecpm);
                }
                id = resolveRequestId(platform, id);
                AdReporter.getInstance().reportShow(id,3,ecpm,platform);
                reportEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        "", id);
                BaiduAdConfigHelper.cacheAdConfig(report.getType(),platform,ecpm);
                // Only the first show calls onAdLoaded, with the network rit id and the pre-eCPM.
                // Both are null if no eCPM info was available.
                if (listener != null && !adShown) {
                    listener.onAdLoaded(ritId, ecpm);
                    adShown = true;
                }
            }

            @Override
            public void onAdShowFail(AdError error) {
                String msg = String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        error.code, error.message);
                failSplash(11100, msg, listener);
            }

            @Override
            public void onAdSkip() {
                reportSimpleEvent(
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        "");
                if (listener != null) listener.onAdClosed();
            }
        });

        reportCheckpoint();
        // Both the view's own visibility and its window's visibility must be VISIBLE. For example,
        // a VISIBLE container in a hidden window fails with 11100 instead of showing the ad.
        if (splashContainer.getWindowVisibility() == View.VISIBLE
                && splashContainer.getVisibility() == View.VISIBLE) {
            splashAd.showAd(splashContainer);
        } else {
            String msg = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            failSplash(11100, msg, listener);
        }
        reportCheckpoint();
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
        reportStage(0.52353203F, "");
    }

    @Override
    public void load(ViewGroup container, @NonNull BannerListener listener, boolean hasPopView) {
        reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                "");
        reportCheckpoint();
        splashContainer = container;
        // Only the view's own visibility is checked here. Window visibility is checked after
        // loading, in showSplashAd.
        if (container.getVisibility() != View.VISIBLE) {
            failSplash(11100,
                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                    listener);
            return;
        }
        reportPhase("");
        splashAd = new GMSplashAd(getActivity(), getAdInfo().getAdId());
        // A width or height of 0 in adSlot means the screen size is used. For example, adSlot
        // width 0 on a 1080-pixel-wide screen gives w = 1080, while a width of 720 stays 720.
        int w = adSlot.getAdWidth() == 0 ? DisplayUtils.getScreenWidth(getActivity())
                : adSlot.getAdWidth();
        int h = adSlot.getAdHeight() == 0 ? DisplayUtils.getScreenHeight(getActivity())
                : adSlot.getAdHeight();
        reportStage(0.95127165F, "");
        GMAdSlotSplash.Builder builder = new GMAdSlotSplash.Builder()
                .setGMAdSlotBaiduOption(BaiduAdConfigHelper.buildBaiduSlotOption(report.getType()))
                .setImageAdSize(w, h);
        reportCheckpoint();
        // Sound is on at full volume, the load timeout value is 10000, and the splash button type
        // is 1.
        builder = builder.setMuted(false)
                .setVolume(1.0f)
                .setTimeOut(10000)
                .setSplashButtonType(1);
        reportCheckpoint();
        // Download type is 0 when adPopConfirm is 0 and 1 for any other value. The extra object
        // carries this splashAd's hash code as a string.
        builder = builder.setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setBidNotify(true)
                .setExtraObject(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.valueOf(splashAd.hashCode()));
        reportCheckpoint();
        GMAdSlotSplash gmAdSlotSplash = builder.build();
        reportCheckpoint();
        PangleNetworkRequestInfo networkInfo = null;
        // Unless waterfall is forced, the fallback network info needs both an app id from config
        // and a splash bottom code. If either is empty, the load is abandoned through failSplash.
        if (!isForceWaterfall()) {
            reportPhase("");
            String appId = AdSelector.getConfigString(
                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{})
            );
            String unitId = null;
            // unitId is taken only when the config object exists and its splash bottom code is
            // non-empty.
            if (AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null) {
                if (!StringUtils2.isEmpty(AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable().getSplashBottomCode())) {
                    reportCheckpoint();
                    unitId = AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable().getSplashBottomCode();
                }
            }
            if (StringUtils2.isEmpty(appId) || StringUtils2.isEmpty(unitId)) {
                reportCheckpoint();
                String msg = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                failSplash(11100, msg, listener);
                return;
            }
            reportCheckpoint();
            networkInfo = new PangleNetworkRequestInfo(appId, unitId);
        }
        // networkInfo stays null when waterfall is forced. The callback keeps this adapter and
        // listener and sends results back through showSplashAd or failSplash.
        splashAd.loadAd(
                gmAdSlotSplash, networkInfo, new SplashLoadCallback(this, listener)
        );
    }

    @Override
    public void show(ViewGroup container, @NonNull BannerListener listener) {
        // Loads with hasPopView set to true. The ad is only displayed later, when the SDK reports
        // a successful load.
        load(container, listener, true);
        reportPhase("");
    }

    // No-op; always returns false.
    public static boolean reportStage(float value, String label) {
        return false;
    }

    // No-op; returns a fixed value.
    public static float reportPhase(String label) {
        return 0.06082487F;
    }

    // No-op; returns a fixed value.
    public static int reportCheckpoint() {
        return -498084942;
    }

}
