/*
 * Loads and shows one full-screen interaction express ad through the ByteDance Open Ad SDK. show
 * lazily creates the SDK loader, rebuilds the report and, only for render type 1, calls
 * loadExpressAd; other render types fail at once with code 2301. The load request takes a slot
 * sized from the screen width, keeps the first returned ad, attaches interaction and download
 * listeners and renders it. The ad is shown only after rendering succeeds. Load errors, empty
 * results and render failures all reach the caller's listener as code 2300.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import ad.crypto.ByteDecryptor;
import ad.core.FullScreenAd;
import app.adsdk.init.AdSdkManager;
import ads.loader.DisplayUtils;

public class NativeExpressAd extends AdBase implements FullScreenAd {
    /**
     * Created on the first show call and reused on later ones; loadExpressAd relies on it being
     * non-null.
     */
    public TTAdNative adNativeLoader;
    /**
     * Holds the first ad of the latest load; it is destroyed on dismiss, but the reference is not
     * cleared.
     */
    public TTNativeExpressAd expressAd;

    public NativeExpressAd(AdRequest adRequest, AdInfo adInfo, Activity activity) {
        super(adRequest, adInfo, activity, false);
    }

    public final AdSlot buildAdSlot(AdRequest request, String adId) {
        AdSlot.Builder builder = new AdSlot.Builder();

        builder.setCodeId(adId)

                .setAdCount(1).setImageAcceptedSize(640, 320)

                .setSupportDeepLink(true);

        int screenWidth = DisplayUtils.getScreenWidth(getActivity());

        int margin = DisplayUtils.dpToPx(getActivity(), 20.0F);

        // Screen width minus 20 dp on each side, turned back into dp for the express size.
        int expressWidth = DisplayUtils.pxToDp(getActivity(), screenWidth - 2 * margin);

        // The height follows from the width by integer division. For a width of 320, type 2 gives
        // 320/2*3 = 480 and type 3 gives 320/3*2 = 106*2 = 212, not 213. Any other interaction
        // type sets no express size.
        if (request.getInteractionType() == 1) {
            builder.setExpressViewAcceptedSize(expressWidth, expressWidth);

        } else if (request.getInteractionType() == 2) {
            builder.setExpressViewAcceptedSize(expressWidth, expressWidth / 2 * 3);

        } else if (request.getInteractionType() == 3) {
            builder.setExpressViewAcceptedSize(expressWidth, expressWidth / 3 * 2);
        }

        return builder.build();
    }

    @Override
    public void show(ViewGroup container, @NonNull FullScreenAd.FullScreenListener listener) {

        if (adNativeLoader == null) {
            adNativeLoader = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }

        // Rebuilt on every show call, before the load starts.
        report = AdReportBuilder.create(adSlot, 3, getAdInfo());

        if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(listener);
        } else {
            // No ad is requested for this render type.
            listener.onError(2301, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public final void loadExpressAd(FullScreenAd.FullScreenListener listener) {

        // Must run after adNativeLoader is set, which show guarantees.
        adNativeLoader.loadInteractionExpressAd(buildAdSlot(adSlot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override            public void onError(int code, String message) {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), message);

                listener.onError(2300, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list is reported with the same code, 2300, as an SDK load
                // error.
                if (ads == null || ads.size() == 0) {
                    listener.onError(2300, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only one ad is requested (setAdCount(1)), so only the first is used.
                expressAd = ads.get(0);

                // The listeners are attached before render so that the render result reaches them.
                setInteractionListeners(expressAd, listener);

                // The outcome arrives later in onRenderSuccess or onRenderFail, not here.
                expressAd.render();
            }
        });
    }

    public final void setInteractionListeners(final TTNativeExpressAd expressAd, final FullScreenAd.FullScreenListener lis) {

        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");

                lis.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");

                lis.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), msg);

                // The SDK's own message goes only to the report. The caller gets a fixed message
                // with code 2300.
                lis.onError(2300, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                // Showing waits for a successful render and uses the activity held by the base
                // class.
                NativeExpressAd.this.expressAd.showInteractionExpressAd(getActivity());
            }

            @Override
            public void onAdDismiss() {

                // The ad is released before the caller hears of the dismissal.
                if (NativeExpressAd.this.expressAd != null) {
                    NativeExpressAd.this.expressAd.destroy();
                }

                lis.onDismiss();
            }
        });

        // Download-type ads also report their download progress
        if (expressAd.getInteractionType() == 4) {
            // Only failure, finish and install produce reports. Idle, active and paused callbacks
            // are ignored.
            expressAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    // The file name and app name are formatted into the report message.
                    reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            ByteDecryptor.decrypt(new byte[]{},
                                    new byte[]{}), String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName, appName));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName, appName));
                }
            });
        }
    }
}
