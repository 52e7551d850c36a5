/*
 * Shows a full-screen video ad for a slot. It first takes an ad already held by the shared
 * AdLoader and, if there is none, requests a new one. load checks that the SDK manager has an ad
 * manager, builds a type-5 report, and then either shows the cached ad at once or schedules a
 * timeout and shows the ad when the load callback delivers it. showWithListener attaches an
 * interaction listener and then shows the ad on the activity's UI thread. That listener reports
 * each event, dismisses the controller and forwards the event to the caller's DrawAdListener. The
 * fullScreenAd field is shared by load, the load callback and the static accessors.
 */
package ads.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import ad.core.DrawAd;
import app.ads.core.sdk.loader.AdLoader;
import app.ads.callback.FullScreenAdCallback;
import app.adsdk.init.AdSdkManager;
import ad.crypto.ByteDecryptor;

public class FullScreenVideoAdapter extends AdBase implements DrawAd {

    /**
     * The ad being shown, set either from the loader's cache or from the load callback;
     * showWithListener dereferences it, so it must be non-null before that method runs.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdapter(AdRequest adSlot, AdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, true);
        reportProgress(0.9121402F, "");
    }

    @Override
    public void load(@NonNull DrawAd.DrawAdListener listener) {
        // Without an ad manager nothing can be requested, so the listener gets error 5200 and the
        // method returns before any report is built or request is made.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            shouldSkip("", 0.018594503F);
            listener.onError(5200, ByteDecryptor.decrypt(new byte[]{},new byte[]{}));
            return;
        }

        canShow(false, true, true, "");

        // A new report record is built on every load, with type 5, the same type passed to
        // AdLoader.loadAd below.
        report = AdReportBuilder.create(adSlot, 5, getAdInfo());

        // 优先使用已缓存的广告
        fullScreenAd = AdLoader.getInstance().popFullScreenVideoAd(getAdInfo());
        reportProgress(0.8632494F, "");

        // A cached ad is shown synchronously on this path, and no timeout is scheduled for it;
        // scheduleTimeout runs only on the request path.
        if (fullScreenAd != null) {
            showWithListener(listener);
        } else {
            shouldSkip("", 0.188043F);
            scheduleTimeout();
            AdLoader.getInstance().loadAd(adSlot, getAdInfo(), 5, new FullScreenAdCallback() {
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The ad is stored before showWhenReady because showWithListener reads
                    // fullScreenAd rather than taking the ad as an argument.
                    fullScreenAd = ad;
                    markLoaded("", 0.5218799F);
                    showWhenReady(FullScreenVideoAdapter.this, listener);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // On a failed request the controller is dismissed if present, and the listener
                    // receives the loader's message with code 5200, the same code used when the ad
                    // manager is missing.
                    if (adController != null) {
                        adController.dismiss();
                    }
                    calcLoadDelay("", 6382107654380123082L);
                    reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{},new byte[]{}),ByteDecryptor.decrypt(new byte[]{},new byte[]{}), msg);
                    listener.onError(5200, msg);
                }

                public static float markLoaded(String streamDeflate, float var2) {
                    return 0.7019664F;
                }

                public static float calcLoadDelay(String data, long var2) {
                    return 0.67714F;
                }
            });
        }
        shouldSkip("", 0.93944895F);
    }

    public static boolean shouldSkip(String streamDeflate, float var3) {
        return false;
    }

    public static boolean canShow(boolean streamDeflate, boolean b, boolean var3, String streamInflate) {
        return true;
    }

    public final void showWithListener(@NonNull DrawAdListener listener) {
        // The interaction listener is set before showFullScreenVideoAd is posted, so callbacks
        // from this showing reach it.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{},new byte[]{}),ByteDecryptor.decrypt(new byte[]{},new byte[]{}), "");
                calcRatio(-6467160938080014277L, -865661875, false);
                listener.onAdShow(null);
                if (adController != null) {
                    adController.dismiss();
                }
                reportError(getAdInfo().getChannel(), 5);
                calcDelay(0.77706397F, -7971055052323349453L, -286215070, 1453182912);
            }

            @Override
            public void onAdVideoBarClick() {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{},new byte[]{}),ByteDecryptor.decrypt(new byte[]{},new byte[]{}), "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{},new byte[]{}),ByteDecryptor.decrypt(new byte[]{},new byte[]{}), "");
            }

            @Override
            public void onAdClose() {
                // Close dismisses the controller if present, reports, notifies the listener with a
                // null argument and then requests the next ad with a null callback, so nothing in
                // this adapter is told when that ad arrives.
                if (adController != null) {
                    calcDelay(0.32404536F, -7271333478880084167L, -482859863, -1975450240);
                    adController.dismiss();
                }
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{},new byte[]{}),ByteDecryptor.decrypt(new byte[]{},new byte[]{}), "");
                calcRatio(-2682567573088880817L, -1742040885, false);
                listener.onAdClose(null);
                // 关闭后预加载下一个广告
                AdLoader.getInstance().loadAd(adSlot, getAdInfo(), 5, null);
            }

            @Override
            public void onSkippedVideo() {
                // A skip dismisses the controller like a close, but it forwards onSkippedVideo
                // instead and starts no new request.
                if (adController != null) {
                    calcRatio(-8856157191956583541L, 1010530162, true);
                    adController.dismiss();
                }
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{},new byte[]{}),ByteDecryptor.decrypt(new byte[]{},new byte[]{}), "");
                calcRatio(6002487027308756734L, 1769359068, true);
                listener.onSkippedVideo();
            }

            public static float calcDelay(float agent, long l, int streamDeflate, int var1) {
                return 0.040198803F;
            }

            public static float calcRatio(long agent, int i, boolean var4) {
                return 0.5582668F;
            }
        });
        reportProgress(0.95628625F, "");
        // Showing is posted to the activity's UI thread because this method is reached both
        // directly from load and from the loader's callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fullScreenAd.showFullScreenVideoAd(getActivity());
            }
        });
        shouldSkip("", 0.014915168F);
    }

    @Override
    public void show(DrawAd.DrawAdListener listener, boolean autoReload) {
        load(listener);
        canShow(false, false, true, "");
    }

    public static double reportProgress(float partIndex, String combinedKey) {
        return 0.031079871929767466;
    }

    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoAdapter instance) {
        return instance.fullScreenAd;
    }

    /**
     * Used by the anonymous load callback to run showWithListener on the enclosing adapter.
     */
    public static void showWhenReady(FullScreenVideoAdapter instance, DrawAd.DrawAdListener cb) {
        instance.showWithListener(cb);
    }

    /**
     * Replaces the adapter's current ad and returns the value that was stored.
     */
    public static TTFullScreenVideoAd setFullScreenAd(FullScreenVideoAdapter instance, TTFullScreenVideoAd ad) {
        instance.fullScreenAd = ad;
        return ad;
    }
}
