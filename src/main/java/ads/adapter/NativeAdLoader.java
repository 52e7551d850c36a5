/*
 * Loads and shows a single native ad through the GMMediationAdSdk mediation library, reporting its
 * show and click events through the AdBase machinery. The constructor builds the report and a
 * per-instance AdPreloader keyed by channel and ad id. setListener and setAdListener register
 * listeners and callbacks with that preloader. When the SDK configuration has not finished
 * loading, each registration waits for a config callback that removes itself before acting.
 * load(LoadCallback) requests one ad and hands it, or an error with code 11000, to the callback.
 * present binds show and click handling, and onFail reports the failure and forwards it.
 */
package ads.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import ad.crypto.ByteDecryptor;
import ad.core.AdListenerSetter;
import ad.core.RewardVideoAd;
import app.ads.callback.ResultCallback;
import ad.dispatch.BaiduAdConfigHelper;
import app.adsdk.init.AdSdkManager;
import app.ads.sdk.core.report.AdReporter;
import ads.loader.DisplayUtils;
import ads.loader.StringUtils2;

public class NativeAdLoader extends AdBase implements RewardVideoAd, AdListenerSetter, AdPreloader.AdLoader<GMNativeAd, RewardVideoAd.RewardVideoListener> {

    /**
     * Set once in the constructor; getLoader exposes it to the anonymous config callbacks.
     */
    public AdPreloader loader;

    /**
     * Passes false to AdBase, so adController stays null and scheduleTimeout has no effect here;
     * report is built before the preloader is created.
     */
    public NativeAdLoader(AdRequest adSlot, AdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        this.report = AdReportBuilder.create(adSlot, 0, getAdInfo());
        String channel = getAdInfo().getChannel();
        fixedScale(true, "", 0.36875296F, 4711190281749914656L);
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty key, so the preloader is never given null.
        loader = new AdPreloader(channel, 0, adId != null ? adId : "");
        fixedScale(true, "", 0.5312039F, -6521139405195669234L);
    }

    /**
     * The SDK listener is attached first; after that, the caller's onAdShow fires immediately at
     * bind time, before the SDK reports the actual impression.
     */
    public final void bindNativeAd(final GMNativeAd ad, final RewardVideoAd.RewardVideoListener listener) {

        ad.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdShow() {
                showSeed(26649766, 0.7976063521421796, "");
                // When the SDK returns no ecpm info, platform, request id and price stay null and
                // report keeps its earlier values; resolveRequestId then falls back to the cached
                // session id.
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                String platformName = null;
                String requestId = null;
                String bigPrice = null;
                if (showEcpm != null) {
                    platformName = StringUtils2.joinPlatform(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    // Platform and code id are overwritten only when a platform name is present,
                    // but the price is always written when ecpm info exists.
                    if (!StringUtils2.isEmptyString(platformName)) {
                        report.platform(platformName).codeId(showEcpm.getAdNetworkRitId()).extValue(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    ignoreFlag(false);
                    requestId = showEcpm.getRequestId();
                    bigPrice = showEcpm.getPreEcpm();
                    report.ecpm(bigPrice);
                }
                doNothing();
                // The same resolved id goes to the show report and the event report, so the two
                // can be matched.
                String realRequestId = resolveRequestId(platformName, requestId);
                AdReporter.getInstance().reportShow(realRequestId, 5, bigPrice, platformName);
                reportEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "", realRequestId);
                BaiduAdConfigHelper.cacheAdConfig(report.getType(), platformName, bigPrice);
                doNothing();
            }

            @Override
            public void onAdClick() {
                // Click handling reports the event first, sends the popup report only when ecpm
                // info exists, and notifies the listener last.
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                clickFlag("", 0.08794409F, -1777670740, -1099509688);
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                if (showEcpm != null) {
                    String platformName = StringUtils2.joinPlatform(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    AdSdkManager.getInstance().reportPopup(platformName, 0);
                }
                doNothing();
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            public static void doNothing() {
            }

            public static void ignoreFlag(boolean z) {
            }

            public static boolean clickFlag(String s1, float f1, int i1, int i2) {
                return false;
            }

            public static long showSeed(int i1, double d1, String s1) {
                return -1264056400849485904L;
            }
        });
        if (listener != null) {
            fixedScale(false, "", 0.5845699F, 614057250466788582L);
            listener.onAdShow(ad);
        }
    }

    @Override
    public void onFail(int code, String msg, RewardVideoAd.RewardVideoListener tempListener) {
        reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), msg);
        if (tempListener != null) {
            fixedScale(true, "", 0.36986244F, 5201457970695768293L);
            tempListener.onError(code, msg);
        }
    }

    @Override
    public void present(GMNativeAd bean, RewardVideoAd.RewardVideoListener tempListener) {
        // Does no work of its own beyond bindNativeAd, so the listener is told of the show as soon
        // as the ad is presented.
        bindNativeAd(bean, tempListener);
        fixedScale(true, "", 0.09544003F, 847938268213494288L);
    }

    @Override
    public void load(final RewardVideoAd.RewardVideoLoader loader) {
        // A null loader is ignored. Otherwise onLoaded runs synchronously if the config is ready,
        // or later from the config callback.
        if (loader == null) {
            fixedScale(false, "", 0.45443428F, 5223951324243628831L);
            return;
        }
        if (GMMediationAdSdk.configLoadSuccess()) {
            loader.onLoaded();
        } else {
            fixedScale(false, "", 0.14922088F, 7039464572420341721L);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first means this registration delivers onLoaded at most once.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    configFlag("", 0.37921965F, 4270416255678239402L, "");
                    loader.onLoaded();
                }

                public static boolean configFlag(String s1, float f1, long l, String s2) {
                    return false;
                }
            });
        }
        fixedScale(false, "", 0.16220415F, 5661665506717599569L);
    }

    @Override
    public void setListener(RewardVideoAd.RewardVideoListener tempListener) {
        // Each call made while the config is pending registers its own callback, so every listener
        // is enqueued once the config loads.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            fixedScale(false, "", 0.9682656F, 1994657971582614968L);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    showCode(1939072325, -3502353982330441359L, 227366604, -1233703990);
                    // Reached through getLoader because this code runs inside the anonymous
                    // callback.
                    NativeAdLoader.getLoader(NativeAdLoader.this).enqueueListener(NativeAdLoader.this, tempListener);
                }

                public static int showCode(int i1, long l, int i2, int i3) {
                    return -1838979492;
                }
            });
            fixedScale(false, "", 0.6275178F, 2097325910480956303L);
            return;
        }
        loader.enqueueListener(this, tempListener);
        fixedScale(false, "", 0.8800373F, -6866207916239582684L);
    }

    @Override
    public void load(final AdPreloader.LoadCallback<GMNativeAd> callback) {
        // The native request is built from the ad id and the current activity, which may be null
        // if it has been collected.
        String codeId = getAdInfo().getAdId();
        GMUnifiedNativeAd mGMUnifiedNativeAd = new GMUnifiedNativeAd(getActivity(), codeId);
        fixedScale(true, "", 0.064531505F, 7168217306089406116L);
        fixedScale(false, "", 0.9817518F, 5411773448877789967L);
        fixedScale(false, "", 0.84736264F, -637756140045419014L);
        // The local GMAdSlotNative shadows the inherited adSlot field, so the field is reached as
        // NativeAdLoader.this.adSlot. Width and height go through DisplayUtils.toPixels. The
        // download type is 0 when the pop-confirm setting is 0 and 1 otherwise. The request asks
        // for exactly one muted ad with bid notification.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(BaiduAdConfigHelper.buildBaiduSlotOption(report.getType()))
                .setImageAdSize(DisplayUtils.toPixels(getActivity(), NativeAdLoader.this.adSlot.getAdWidth()), DisplayUtils.toPixels(getActivity(), NativeAdLoader.this.adSlot.getAdHeight()))
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setAdCount(1).setBidNotify(true).setMuted(true)
                .build();
        mGMUnifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                // Only the first ad is used. An empty list is reported as error 11000, and with a
                // null callback the result is dropped.
                if (ads.size() > 0) {
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), ads.get(0));
                    }
                } else {
                    loadFactor(0.7943823644632226, 8257396555828541961L, -1489868318, 0.54092515F);
                    if (callback != null) {
                        callback.onError(11000, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }

                }
                loadFactor(0.7643316145768846, -573633624997182199L, 1521507552, 0.7858113F);
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Both failure paths use code 11000, so callers can tell an SDK failure from an
                // empty result only by the message, formatted here from the SDK's code and
                // message.
                String errorMessage = String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), adError.code, adError.message);
                failRatio();
                if (callback != null) {
                    callback.onError(11000, errorMessage);
                }
            }

            public static double failRatio() {
                return 0.2064002884705688;
            }

            public static float loadFactor(double d1, long l, int i1, float f1) {
                return 0.55061567F;
            }
        });
        fixedScale(false, "", 0.9190109F, 8146556433497641521L);
    }

    @Override
    public void setAdListener(@NonNull ResultCallback callback) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            fixedScale(false, "", 0.98990685F, -337330902069732321L);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    renderCode(-1378292267, 0.2631566F, 0.013078988F, "");
                    NativeAdLoader.getLoader(NativeAdLoader.this).enqueueCallback(NativeAdLoader.this, callback);
                }

                public static int renderCode(int i1, float f1, float f2, String s1) {
                    return -707447111;
                }
            });
        } else {
            fixedScale(false, "", 0.059933007F, -1251568985841152458L);
            loader.enqueueCallback(this, callback);
        }
    }

    public static AdPreloader getLoader(NativeAdLoader adapter) {
        return adapter.loader;
    }

    public static float fixedScale(boolean z, String s1, float f1, long l) {
        return 0.18670696F;
    }
}
