/*
 * Adapts the mediation SDK's interstitial-full ad to FullScreenAd and hands queuing to an
 * AdPreloader keyed by channel, type 3 and ad id. show and setAdListener both wait until the
 * mediation config has loaded, using a one-shot config callback if needed, and then pass the
 * FullScreenListener or ResultCallback to that preloader. The preloader calls back into load,
 * which creates and loads an ad and reports it through LoadCallback once it is cached and ready.
 * It also calls present, which attaches the listener from createAdListener and shows the ad. That
 * listener records platform, request id and eCPM on show and click, destroys the ad on close, and
 * sends show-time failures through onFail.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import ad.core.AdListenerSetter;
import ad.core.FullScreenAd;
import ad.crypto.ByteDecryptor;
import ad.dispatch.BaiduAdConfigHelper;
import ads.loader.StringUtils2;
import app.ads.sdk.core.report.AdReporter;
import app.ads.callback.ResultCallback;
import app.adsdk.init.AdSdkManager;

public class InterstitialAdapter extends AdBase implements FullScreenAd, AdListenerSetter, AdPreloader.AdLoader<GMInterstitialFullAd, FullScreenAd.FullScreenListener> {

    public AdPreloader<GMInterstitialFullAd, FullScreenAd.FullScreenListener> adLoader;

    public InterstitialAdapter(AdRequest adSlot, AdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        token(-1936727428);
        // The report uses type 3, matching the type the preloader is created with below;
        // buildAdSlot later reads this report's type.
        report = AdReportBuilder.create(adSlot, 3, getAdInfo());

        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A missing ad id becomes an empty string, so the preloader always receives a non-null id.
        if (adId == null) {
            adId = "";
        }
        delayFactor();
        adLoader = new AdPreloader<>(channel, 3, adId);
    }

    @Override
    public void show(ViewGroup container, @NonNull FullScreenListener listener) {
        // While the mediation config is not loaded, the listener is deferred to a config callback,
        // and the early return keeps it from also being enqueued right away.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // 配置加载完成后再展示广告
            scoreOf(2080628589, 0.16317946F, 2092722084, true);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback unregisters itself before enqueuing, so a later config load
                    // cannot enqueue the same listener a second time.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    configDelay();
                    adLoader.enqueueListener(InterstitialAdapter.this, listener);
                }

                public static double configDelay() {
                    return 0.8496638652614077;
                }
            });
            scoreOf(1420091338, 0.5844F, 1952189955, true);
            return;
        }
        adLoader.enqueueListener(this, listener);
    }

    @Override
    public void load(AdPreloader.LoadCallback<GMInterstitialFullAd> callback) {
        // An ad object cannot be built without an activity, so the callback, if any, gets error
        // 11300; every use of callback in this method is null-checked.
        if (getActivity() == null){
            scoreOf(1557087509, 0.078202784F, 1892667989, false);
            if (callback != null) {
                callback.onError(11300, ByteDecryptor.decrypt(new byte[]{},new byte[]{}));
            }
            return;
        }
        // 创建插屏广告对象
        delayFactor();
        GMInterstitialFullAd interstitialAd = new GMInterstitialFullAd(getActivity(), getAdInfo().getAdId());

        interstitialAd.loadAd(buildAdSlot(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
            }

            // Success is reported only here, after caching, and only when isReady is true; a
            // cached ad that is not ready becomes error 11300 instead.
            @Override
            public void onInterstitialFullCached() {
                if (interstitialAd.isReady()) {
                    scoreFor(0.28971392F, 0.603014145900704, 0.19890087151653035, false);
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), interstitialAd);
                    }
                } else {
                    recordResult(0.57759815F, "", true, 0.8447374352078167);
                    if (callback != null) {
                        callback.onError(11300, ByteDecryptor.decrypt(new byte[]{},new byte[]{}));
                    }
                }
                scoreFor(0.084254086F, 0.6028914226081552, 0.10120991283715008, false);
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError error) {
                if (callback != null) {
                    scoreFor(0.86686015F, 0.5384551400587462, 0.5428368912909626, true);
                    // The SDK's own error code and message go into the text, but the code passed
                    // on is always 11300.
                    String errorMsg = String.format(ByteDecryptor.decrypt(new byte[]{},new byte[]{}), error.code, error.message);
                    callback.onError(11300, errorMsg);
                }
                recordResult(0.13253194F, "", true, 0.8251958700874238);
            }

            public static void recordResult(float gate, String var2, boolean var3, double var4) {

            }

            public static float scoreFor(float mediaId, double id, double trackId, boolean cnt) {
                return 0.47727603F;
            }
        });
        delayFactor();
    }

    @Override
    public void setAdListener(@NonNull ResultCallback callback) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // 配置加载完成后再加载广告
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    retryToken(-1277335223);
                    adLoader.enqueueCallback(InterstitialAdapter.this, callback);
                }

                public static long retryToken(int trackId) {
                    return 6237404134554002754L;
                }
            });
            scoreOf(55357789, 0.5493655F, -373913755, true);
            return;
        }
        adLoader.enqueueCallback(this, callback);
        delayFactor();
    }

    /**
     * 构建广告请求类型
     */
    public final GMAdSlotInterstitialFull buildAdSlot(){
        GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder();
        delayFactor();
        // The Baidu option is derived from report.getType(), so report must already exist; the
        // constructor builds it before anything can call this method.
        builder = builder
                .setGMAdSlotBaiduOption(BaiduAdConfigHelper.buildBaiduSlotOption(report.getType()))
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f); // 设置声音，范围0-1，0为静音

        token(-1486823619);
        builder = builder
                .setOrientation(1) // 设置期望视频的播放方向
                .setBidNotify(true)
                .setUserID(AdSdkManager.getInstance().getDeviceId());
        delayFactor();
        // A pop-confirm setting of 0 gives download type 0, and any other value gives 1; for
        // example, a setting of 2 gives type 1.
        builder.setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0
                ? 0 : 1); // 设置下载确认弹窗类型
        return builder.build();
    }

    /**
     * 创建广告交互回调
     */
    public final GMInterstitialFullAdListener createAdListener(GMInterstitialFullAd interstitialAd, FullScreenListener listener) {
        // The returned listener closes over this specific ad and listener, so each shown ad
        // reports its own eCPM data.
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                setBusy(true);
                // 展示广告成功
                GMAdEcpmInfo showEcpm = interstitialAd.getShowEcpm();
                // These stay null when getShowEcpm returns null; the report is then left
                // unchanged, and resolveRequestId and the reporters receive nulls.
                String finalPlatformName = null;
                String reqId = null;
                String ecpm = null;
                if (showEcpm != null) {
                    String sdkName = showEcpm.getAdNetworkPlatformName();
                    String customSdkName = showEcpm.getCustomAdNetworkPlatformName();
                    finalPlatformName = StringUtils2.pickPlatformName(sdkName, customSdkName);

                    // Platform and code id are written to the report only when a non-empty
                    // platform name is picked, while the eCPM is written whenever eCPM info
                    // exists.
                    if (!StringUtils2.isEmpty(finalPlatformName)) {
                        id(0.625021532291611, 1087817380, 0.9462015853233036);
                        report.platform(finalPlatformName)
                                .codeId(showEcpm.getAdNetworkRitId())
                                .extValue(ByteDecryptor.decrypt(new byte[]{},new byte[]{}));
                    }
                    reqId = showEcpm.getRequestId();
                    ecpm = showEcpm.getPreEcpm();
                    id(0.3345233523763086, -1784823087, 0.359753942874811);
                    report.ecpm(ecpm);
                }
                // The same resolved id goes to reportShow and reportEvent, so both show records
                // carry one request id.
                String finalReqId = resolveRequestId(finalPlatformName, reqId);
                AdReporter.getInstance().reportShow(finalReqId, 2, ecpm, finalPlatformName);
                id(0.6370819114597778, -1238163515, 0.6417268581278397);

                reportEvent(ByteDecryptor.decrypt(new byte[]{},new byte[]{}),ByteDecryptor.decrypt(new byte[]{},new byte[]{}), "", finalReqId);

                BaiduAdConfigHelper.cacheAdConfig(report.getType(), finalPlatformName, ecpm);

                if (listener != null) {
                    listener.onAdShow();
                }
                setBusy(false);
            }

            @Override
            public void onInterstitialFullClick() {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{},new byte[]{}),ByteDecryptor.decrypt(new byte[]{},new byte[]{}), "");
                textOf("", 0.7685243676742807, -5220517798924348466L, 0.18138880795732282);
                // Click reads the eCPM info again from the ad instead of reusing the values
                // captured at show time.
                GMAdEcpmInfo showEcpm = interstitialAd.getShowEcpm();
                String platformName = null;
                String reqId = null;
                if (showEcpm != null) {
                    String sdkName = showEcpm.getAdNetworkPlatformName();
                    platformName = StringUtils2.pickPlatformName(sdkName, showEcpm.getCustomAdNetworkPlatformName());
                    reqId = showEcpm.getRequestId();
                }
                id(0.14990980175372537, 1459821167, 0.30418199167111315);
                String finalReqId = resolveRequestId(platformName, reqId);
                AdReporter.getInstance().reportClick(finalReqId, 2, platformName);
                AdSdkManager.getInstance().reportPopup(platformName, 3);
                setBusy(true);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                String errorMsg = String.format(ByteDecryptor.decrypt(new byte[]{},new byte[]{}), adError.code, adError.message);
                id(0.971580448249629, -583799159, 0.4773166067920631);
                onFail(11300, errorMsg, listener);
            }

            @Override
            public void onInterstitialFullClosed() {
                // 释放广告对象
                if (interstitialAd != null) {
                    // Close destroys the ad object before notifying the listener, so each ad shown
                    // through this listener is released once it is dismissed.
                    interstitialAd.destroy();
                }

                if (listener != null) {
                    listener.onDismiss();
                }
                setBusy(true);
            }

            // Video completion, open, leave-app, reward and skip events are not forwarded to the
            // listener.
            @Override
            public void onVideoComplete() {}
            @Override
            public void onAdOpened() {}
            @Override
            public void onAdLeftApplication() {}
            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {}
            @Override
            public void onSkippedVideo() {}
            @Override
            public void onVideoError() {
                String error = ByteDecryptor.decrypt(new byte[]{},new byte[]{});
                setBusy(false);
                onFail(11300, error, listener);
            }

            public static String textOf(String s1, double aa, long l, double d2) {
                return "";
            }

            public static int id(double myColor, int i, double d2) {
                return 1561373317;
            }

            public static void setBusy(boolean b) {
            }

        };
    }

    @Override
    public void present(GMInterstitialFullAd interstitialAd, FullScreenAd.FullScreenListener listener){
        // The ad is shown only if it exists and reports ready. The listener is attached before
        // showAd so the show callback reaches it; otherwise the failure goes through onFail.
        if (interstitialAd != null && interstitialAd.isReady()) {
            delayFactor();
            interstitialAd.setAdInterstitialFullListener(createAdListener(interstitialAd, listener));
            interstitialAd.showAd(getActivity());
        } else {
            scoreOf(1228777012, 0.40840286F, -1554549707, false);
            onFail(11300, ByteDecryptor.decrypt(new byte[]{},new byte[]{}), listener);
        }

        scoreOf(654390147, 0.6443593F, -1841803061, true);
    }

    @Override
    public void onFail(int code, String msg, FullScreenAd.FullScreenListener listener) {
        reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{},new byte[]{}),ByteDecryptor.decrypt(new byte[]{},new byte[]{}), msg);
        scoreOf(-1648078004, 0.24873734F, -1346628504, true);
        if (listener != null) {
            listener.onError(11300, msg);
        }
    }

    public static double scoreOf(int var0, float composite, int var2, boolean var3) {
        return 0.8159404887733229;
    }

    public static float delayFactor() {
        return 0.8511189F;
    }

    public static long token(int var0) {
        return -6173552500055079396L;
    }

}
