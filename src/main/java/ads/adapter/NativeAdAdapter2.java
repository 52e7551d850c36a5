/*
 * Adapts a GM mediation native express ad to the InterstitialAd interface and draws it into a
 * caller's ViewGroup. show, load(container, listener, flag) and setAdListener queue work on an
 * AdPreloader of type 0, but while the mediation SDK config has not loaded they register a config
 * callback instead, which removes itself and queues once the config arrives. load(LoadCallback)
 * requests one ad with a slot sized from adSlot's width and a download type from the pop-confirm
 * setting; present binds the event listener and starts rendering. A successful render puts the
 * express view into the stored container, and show, click and dislike events feed report,
 * AdReporter and the listener.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import ad.crypto.ByteDecryptor;
import ad.core.AdListenerSetter;
import ad.core.InterstitialAd;
import app.ads.callback.ResultCallback;
import app.adsdk.init.AdSdkManager;
import ad.dispatch.BaiduAdConfigHelper;
import app.ads.sdk.core.report.AdReporter;
import ads.loader.DisplayUtils;
import ads.loader.StringUtils2;

/**
 * 类描述：穿山甲原生信息流广告
 */
public class NativeAdAdapter2 extends AdBase implements InterstitialAd, AdListenerSetter, AdPreloader.AdLoader<GMNativeAd, InterstitialAd.InterstitialListener> {

    /**
     * Built once in the constructor with type 0, matching the report type.
     */
    public AdPreloader loader;
    /**
     * Set by every load call and read later by onRenderSuccess and the dislike callback, so a
     * later load changes where an earlier ad's view is placed or cleared.
     */
    public ViewGroup container;

    public NativeAdAdapter2(AdRequest req, AdInfo info, Activity activity) {
        super(req, info, activity, false);
        traceStep("", true);
        report = AdReportBuilder.create(req, 0, getAdInfo());
        String source = getAdInfo().getChannel();
        String adCode = getAdInfo().getAdId();
        traceStep("", false);
        // A null ad id reaches the preloader as an empty string.
        loader = new AdPreloader<>(source, 0, adCode != null ? adCode : "");
    }

    @Override
    public void show(ViewGroup container, @NonNull InterstitialListener listener) {
        // show always passes true, so it never stops the loader.
        load(container, listener, true);
        traceStep("", true);
    }

    @Override
    public void load(ViewGroup container, @NonNull InterstitialListener listener, boolean flag) {
        // Stored before the config check, so the deferred path also uses this container.
        this.container = container;
        traceStep("", true);
        // If the config has not loaded, queuing waits for it and the flag is ignored: loader.stop
        // is not called even when flag is false.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback unregisters itself first so that it queues the listener only
                    // once.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    probe(false);
                    loader.enqueueListener(NativeAdAdapter2.this, listener);
                }

                public static int probe(boolean flag) {
                    return -1036837471;
                }
            });
            traceStep("", false);
            return;
        }

        if (!flag) {
            // Only a call with flag false stops the loader before queuing.
            loader.stop();
        }
        traceStep("", true);
        loader.enqueueListener(NativeAdAdapter2.this, listener);
    }

    @Override
    public void setAdListener(@NonNull ResultCallback callback) {
        // Same deferral as load: the callback is queued only after the config has loaded.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            traceStep("", false);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    sample(0.5893578882518262);
                    loader.enqueueCallback(NativeAdAdapter2.this, callback);
                }

                public static String sample(double value) {
                    return "";
                }
            });
            traceStep("", true);
            return;
        }
        loader.enqueueCallback(NativeAdAdapter2.this, callback);
        traceStep("", true);
    }

    @Override
    public void load(AdPreloader.LoadCallback<GMNativeAd> callback) {
        // A new GMUnifiedNativeAd is created for every request.
        GMUnifiedNativeAd mTTAdNative = new GMUnifiedNativeAd(getActivity(), getAdInfo().getAdId());
        traceStep("", true);
        // The image width is adSlot's width converted from dp to pixels, the height is passed as
        // 0, and the slot option comes from BaiduAdConfigHelper for the report type.
        GMAdSlotNative.Builder builder = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(BaiduAdConfigHelper.buildBaiduSlotOption(report.getType()))
                .setImageAdSize(DisplayUtils.dpToPx(getActivity(), this.adSlot.getAdWidth()),
                        0);
        int downloadType = 0;
        // A pop-confirm value of 0 keeps download type 0; any other value, for example 2, gives
        // download type 1.
        if (AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0) {
            traceStep("", false);
        } else {
            downloadType = 1;
        }
        // One ad is requested with bid notification enabled.
        GMAdSlotNative adSlot = builder
                .setDownloadType(downloadType)
                .setAdCount(1)
                .setBidNotify(true)
                .build();
        mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // Only the first ad in the list is used; an empty list gives error 11000.
                if (list.size() > 0) {
                    note("", true);
                    if (callback != null)
                        callback.onLoaded(getAdInfo().getAdId(), list.get(0));
                } else {
                    check(true, "age", false);
                    if (callback != null)
                        callback.onError(11000, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // The message combines the SDK's code and message in a decrypted template; the
                // callback's code is always 11000.
                String msg = String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        adError.code, adError.message);
                check(false, "", true);
                if (callback != null)
                    callback.onError(11000, msg);
            }

            public static boolean check(boolean first, String value, boolean second) {
                return false;
            }

            public static String note(String value, boolean flag) {
                return "";
            }
        });
        traceStep("", true);
    }

    @Override
    public void present(GMNativeAd ad, InterstitialListener listener) {
        // The listener is bound before render so render success or failure reaches it.
        bindAdListener(ad, listener);
        traceStep("", true);
        //调用render开始渲染广告
        ad.render();
    }

    @Override
    public void destroy() {

    }

    public final void bindAdListener(GMNativeAd ad, InterstitialListener listener) {
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                String format = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                String errorMsg = String.format(format, code, msg);
                stamp();
                // Unlike the load failure, onFail forwards the code it is given, here 11000.
                onFail(11000, errorMsg, listener);
            }

            @Override
            public void onAdClick() {
                score(true, 4964023791500924568L, 5570270612843160198L);
                // The ecpm info may be null; platform and request id then stay null and are passed
                // to resolveRequestId and the reports as null.
                GMAdEcpmInfo ecpm = ad.getShowEcpm();
                String platform = null;
                String nativeReqId = null;
                if (ecpm != null) {
                    nativeReqId = ecpm.getRequestId();
                    platform = StringUtils2.resolvePlatform(ecpm.getAdNetworkPlatformName(), ecpm.getCustomAdNetworkPlatformName());
                }
                score(true, -6739704333868673151L, 4134798474037376224L);
                String requestId = resolveRequestId(platform, nativeReqId);
                AdReporter.getInstance().reportClick(requestId, 5, platform);
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                weight();
                // The popup report uses the same resolved platform as the click report, which may
                // be null.
                AdSdkManager.getInstance().reportPopup(platform, 0);
                if (listener != null)
                    listener.onAdClicked();
                stamp();
            }

            @Override
            public void onAdShow() {
                GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                weight();
                String platform = null;
                String nativeReqId = null, ecpm = null;
                if (ecpmInfo != null) {
                    platform = StringUtils2.resolvePlatform(ecpmInfo.getAdNetworkPlatformName(), ecpmInfo.getCustomAdNetworkPlatformName());
                    if (!StringUtils2.isBlank(platform)) {
                        // Platform, codeId and extValue are written only when a non-blank platform
                        // was resolved; the ecpm below is written whenever ecpm info exists.
                        report.platform(platform)
                                .codeId(ecpmInfo.getAdNetworkRitId())
                                .extValue(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    mark();
                    nativeReqId = ecpmInfo.getRequestId();
                    ecpm = ecpmInfo.getPreEcpm();
                    report.ecpm(ecpm);
                }
                weight();
                String requestId = resolveRequestId(platform, nativeReqId);
                AdReporter.getInstance().reportShow(requestId, 5, ecpm, platform);
                // 上报给打点服务器
                reportEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "", requestId);
                // Caches the platform and pre-ecpm for the report type, both null when no ecpm
                // info was available.
                BaiduAdConfigHelper.cacheAdConfig(report.getType(), platform, ecpm);
                mark();
                if (listener != null)
                    listener.onAdShow();
            }

            @Override
            public void onRenderSuccess(final float width, final float height) {
                //穿山甲模版广告渲染成功
                if (ad != null && ad.getExpressView() != null) {
                    stamp();
                    // Existing views are removed first so the container holds only this ad's
                    // express view.
                    container.removeAllViews();
                    container.addView(ad.getExpressView());
                }
            }

            public static void mark() {
            }

            public static float weight() {
                return 0.7333447F;
            }

            public static double score(boolean flag, long first, long second) {
                return 0.3368806428882365;
            }

            public static long stamp() {
                return -8281671524354040264L;
            }
        });
        traceStep("", false);
        // A dislike callback is attached only if the ad supports dislike and an activity is
        // available; selecting a reason clears the container.
        if (ad.hasDislike()) {
            //设置dislike弹窗
            Activity activity = getActivity();
            if (activity != null) {
                ad.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onSelected(int position, @Nullable String value) {
                        if (container != null) {
                            tick();
                            container.removeAllViews();
                        }
                    }

                    public static float tick() {
                        return 0.055529177F;
                    }

                    @Override
                    public void onCancel() {


                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }
        }
        traceStep("", true);
    }

    @Override
    public void onFail(int code, String msg, InterstitialListener listener) {
        // The failure message is reported before the listener hears of it; a null listener only
        // gets the report.
        reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), msg);
        traceStep("", true);
        if (listener != null)
            listener.onError(code, msg);
    }

    public static String traceStep(String value, boolean flag) {
        return "";
    }

}
