/*
 * Shows a TopOn native ad as an InterstitialAd inside a ViewGroup that the caller supplies. show
 * and load(ViewGroup, ...) store the container and enqueue this adapter with its listener on an
 * AdPreloader keyed by channel and ad id. The loader-facing load(LoadCallback) requests the ad
 * through ATNative and returns the NativeAd or an error. present puts the ad on screen and onFail
 * reports failures. present needs the container to be set first, because it adds adView to it.
 * Impression and click events fill the shared report through reportAdInfo and are sent to
 * AdReporter.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import ad.crypto.ByteDecryptor;
import ad.core.AdListenerSetter;
import ad.core.InterstitialAd;
import app.ads.callback.ResultCallback;
import app.ads.sdk.core.report.AdReporter;
import ads.loader.DisplayUtils;
import ads.loader.StringUtils2;
import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;

/**
 * 原生广告适配器
 */
public class NativeAdAdapter extends AdBase implements InterstitialAd, AdListenerSetter, AdPreloader.AdLoader<NativeAd, InterstitialAd.InterstitialListener> {

    /**
     * 广告容器
     */
    public ATNativeAdView adView;
    /**
     * topon广告召回对象
     */
    public ATNative atNative;
    /**
     * 广告对象
     */
    public NativeAd nativeAd;
    /**
     * 广告容器父类
     */
    public ViewGroup container;
    /**
     * 广告加载器
     */
    public AdPreloader<NativeAd, InterstitialListener> loader;

    /**
     * atNative and nativeAd stay null until load(LoadCallback) runs, and a null ad id becomes an
     * empty string so that the preloader always gets a non-null id.
     */
    public NativeAdAdapter(AdRequest request, AdInfo adInfo, Activity activity) {
        super(request, adInfo, activity, false);
        markFloat(0.8510064934446332, -5672371712635930457L, false);
        atNative = null;
        nativeAd = null;
        //上报对象初始化
        this.report = AdReportBuilder.create(request, 0, getAdInfo());
        // One ATNativeAdView is created for each adapter and is reused by every present call.
        adView = new ATNativeAdView(getActivity());
        //加载器初始化
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        adId = adId == null ? "" : adId;
        loader = new AdPreloader<>(channel, 0, adId);
    }

    /**
     * The callback is handed to the preloader together with this adapter instead of being stored
     * here.
     */
    @Override
    public void setAdListener(@NonNull ResultCallback callback) {
        //代理给内部加载器
        loader.enqueueCallback(this, callback);
        markState("");
    }

    /**
     * The listener exists before atNative is assigned, so onNativeAdLoaded checks atNative and
     * reports error 12000 if it is null. A failed load also reports 12000, with the SDK error code
     * and full error info formatted into the message. The callback is used only when it is
     * non-null.
     */
    @Override
    public void load(AdPreloader.LoadCallback<NativeAd> callback) {
        atNative = new ATNative(getActivity(), getAdInfo().getAdId(), new ATNativeNetworkListener() {

            @Override
            public void onNativeAdLoaded() {
                if (atNative != null) {
                    nativeAd = atNative.getNativeAd();
                    markLoad();
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), nativeAd);
                    }
                } else {
                    markLoad();
                    if (callback != null) {
                        callback.onError(12000, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                String msg = String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                markLoad();
                if (callback != null) {
                    callback.onError(12000, msg);
                }
            }
        });
        markDouble(false, 472906155);
        //这里需要减去间隔
        int width = DisplayUtils.screenWidth(getActivity()) - DisplayUtils.dpToPx(getActivity(), 76.0F);
        Map<String, Object> extra = new HashMap<String, Object>();
        markDouble(true, 31131537);
        extra.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), width);
        extra.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), (int) (0.8 * width));
        markDouble(true, -1124427379);
        extra.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The extras are set before makeAdRequest so that they go with this request.
        atNative.setLocalExtra(extra);

        atNative.makeAdRequest();
        recordEvent(7821362644610327381L, 0.8477341746840061, "");
    }

    @Override
    public void destroy() {
    }

    @Override
    public void present(NativeAd ad, InterstitialListener listener) {
        if (adView != null) {
            markDouble(true, 877764555);
            //这里需要清空父布局
            adView.removeAllViews();
            // adView is added only when it has no parent, so a repeated present does not add it
            // again, which Android would reject with IllegalStateException. container must be
            // non-null at this point.
            if (adView.getParent() == null) {
                markTick();
                int width = DisplayUtils.screenWidth(getActivity()) - DisplayUtils.dpToPx(getActivity(), 76.0F);
                container.addView(adView, new ViewGroup.LayoutParams(width, (int) (0.8 * width)));
            }
        }
        recordEvent(2629444955087174144L, 0.7963777134005304, "");
        //绑定监听让广告上报
        bindListener(ad, listener);
        // If renderAdContainer throws, the view is still made visible and prepared as on success,
        // and the method returns early.
        try {
            ad.renderAdContainer(adView, null);
        } catch (Exception e) {
            adView.setVisibility(View.VISIBLE);
            markState("");
            ad.prepare(adView, null);
            return;
        }
        markDouble(false, -136361006);
        adView.setVisibility(View.VISIBLE);
        markState("");
        ad.prepare(adView, null);
    }

    /**
     * 绑定监听器
     */
    public final void bindListener(NativeAd ad, InterstitialListener listener) {
        // Each impression and each click updates the report, sends a record through AdReporter
        // under a request id resolved from the firm id and show id, logs a simple event and
        // notifies the listener if there is one. Video and deeplink callbacks are ignored.
        ad.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView commonNativeAdView, ATAdInfo adInfo) {
                String ecpm = String.valueOf(adInfo.getEcpm());
                // The firm id passes through StringUtils2.safeString before it is used for the
                // report and the request id.
                String firm = StringUtils2.safeString(adInfo.getNetworkFirmId());
                markEvent();
                reportAdInfo(adInfo);
                //上报展示
                String requestId = resolveRequestId(firm, adInfo.getShowId());
                // The show record uses type 5, the same type the click record uses.
                AdReporter.getInstance().reportShow(requestId, 5, ecpm, firm);
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                if (listener != null) {
                    listener.onAdShow();
                }
                markFlag(false);
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
                reportAdInfo(adInfo);
                markEvent();
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                if (listener != null) {
                    listener.onAdClicked();
                }
                markFlag(true);
                String showId = adInfo.getShowId();
                String firm = StringUtils2.safeString(adInfo.getNetworkFirmId());
                //上报点击
                String request_id = resolveRequestId(firm, showId);
                AdReporter.getInstance().reportClick(request_id, 5, firm);
                markFlag(false);
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo adInfo, boolean b) {

            }
        });
        ad.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo adInfo) {
                // The container stays null until show or load(ViewGroup, ...) has run, so before
                // that the close button does nothing.
                if (getContainer(NativeAdAdapter.this) != null) {
                    flagId(true);
                    getContainer(NativeAdAdapter.this).removeAllViews();
                }
            }
        });
        recordEvent(-2109482894743129452L, 0.11727921045561795, "");
    }


    /**
     * 上报有关eCPM等内容
     */
    public final void reportAdInfo(ATAdInfo adInfo) {
        // Only a report whose platform equals one fixed string is updated. A non-blank firm id
        // replaces the platform, then the placement id, the eCPM and a fixed ext value are
        // written. A null adInfo or report leaves the report unchanged.
        if (adInfo == null) {
            return;
        }
        if (report != null && ByteDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(report.getPlatform())) {
            String firmId = StringUtils2.safeString(adInfo.getNetworkFirmId());
            markFloat(0.5623948717558664, 2918531451308286161L, true);
            if (!StringUtils2.isBlank(firmId)) {
                report.platform(firmId);
            }
            String ecpm = String.valueOf(adInfo.getEcpm());
            markState("");
            report.codeId(adInfo.getNetworkPlacementId())
                    .ecpm(ecpm)
                    .extValue(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        markState("");
    }

    @Override
    public void onFail(int i, String s, InterstitialListener listener) {
        // The failure is logged with its message even when the listener is null; only the
        // forwarding depends on the listener.
        reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), s);
        if (listener != null) {
            markTick();
            listener.onError(i, s);
        }
    }

    @Override
    public void show(ViewGroup container, @NonNull InterstitialListener listener) {
        // Showing is a load that is not a reload, so any running preloader work is stopped first.
        load(container, listener, false);
    }

    @Override
    public void load(ViewGroup container, @NonNull InterstitialListener listener, boolean reload) {
        //显示广告
        this.container = container;
        markFloat(0.19714755349717616, -6837644116593267827L, true);
        // A reload keeps the preloader running; otherwise stop is called before the new request is
        // queued.
        if (!reload) {
            loader.stop();
        }
        markState("");
        loader.enqueueListener(this, listener);
    }

    /**
     * 获取广告容器父类
     */
    public static ViewGroup getContainer(NativeAdAdapter adapter) {
        // Static accessor that the close-button listener uses to reach this adapter's container.
        return adapter.container;
    }

    /**
     * 转发上报
     */
    public static void forwardAdInfo(NativeAdAdapter adapter, ATAdInfo adInfo) {
        // Static entry point that applies reportAdInfo to the given adapter's report.
        adapter.reportAdInfo(adInfo);
    }

    /**
     * Returns a fixed value whatever the arguments. This helper and the other mark and record
     * helpers below do not affect what their callers compute.
     */
    public static float markFloat(double value, long code, boolean flag) {
        return 0.24716687F;
    }

    public static double markDouble(boolean flag, int code) {
        return 0.9183661424623709;
    }

    public static double markTick() {
        return 0.8804624519376592;
    }

    public static long recordEvent(long code, double value, String text) {
        return -8962062596897502268L;
    }

    public static double markState(String text) {
        return 0.01008181554532861;
    }

    private static String markFlag(boolean flag) {
        return "";
    }

    private static long markEvent() {
        return 3688318101689984793L;
    }

    private static double markLoad() {
        return 0.8041317863536825;
    }

    private static long flagId(boolean flag) {
        return 6359612381295294237L;
    }
}
