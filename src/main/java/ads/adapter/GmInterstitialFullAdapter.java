/*
 * Loads and displays full-screen interstitial ads through the GMMediationAdSdk mediation SDK. Each
 * adapter hands itself to its own AdPreloader through show or setAdListener, and supplies the
 * preloader's load and present steps. load builds a slot with buildAdSlot and reports a loaded ad
 * only once it is cached and ready. present attaches the listener from createListener and shows
 * the ad. That listener reports show and click data with ECPM details, destroys the ad on close,
 * and sends failures to onFail with code 11600.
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
import ad.crypto.ByteDecryptor;
import ad.core.AdListenerSetter;
import ad.core.FeedAd;
import app.ads.callback.ResultCallback;
import ad.dispatch.BaiduAdConfigHelper;
import app.adsdk.init.AdSdkManager;
import app.ads.sdk.core.report.AdReporter;
import ads.loader.StringUtils2;

public class GmInterstitialFullAdapter extends AdBase implements FeedAd, AdListenerSetter, AdPreloader.AdLoader<GMInterstitialFullAd, FeedAd.FeedListener> {

    /**
     * Built once per adapter. show queues FeedListener work on it and setAdListener queues
     * ResultCallback work on it.
     */
    public AdPreloader<GMInterstitialFullAd, FeedListener> loader;

    public GmInterstitialFullAdapter(AdRequest adRequest, AdInfo adInfo, String placement, Activity activity) {
        super(adRequest, adInfo, placement, activity, true);
        // Type 7 is used here, for the preloader and for the popup report on click.
        report = AdReportBuilder.create(adRequest, 7, getAdInfo());
        // A null ad id becomes an empty string, so the preloader never receives null.
        loader = new AdPreloader<>(getAdInfo().getChannel(), 7, getAdInfo().getAdId() != null ? getAdInfo().getAdId() : "");
    }

    /**
     * Each call builds a new slot: 600x600 image size, half volume, orientation 1, bid
     * notification on, and the device id as user id.
     */
    public final GMAdSlotInterstitialFull buildAdSlot() {
        return new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(BaiduAdConfigHelper.buildBaiduSlotOption(report.getType()))
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setOrientation(1)
                .setBidNotify(true)
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                // 0 when the pop-up confirmation is disabled in the config, 1 otherwise
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .build();
    }

    public final GMInterstitialFullAdListener createListener(GMInterstitialFullAd fullAd, FeedAd.FeedListener listener) {
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                // Runs before any reporting, so cancelRequest has been called by the time the show
                // is recorded.
                cancelRequest();

                // The ECPM info can be null. Then sdk, requestId and ecpm stay null and are passed
                // on as null to the reporter and the cache.
                GMAdEcpmInfo bestEcpm = fullAd.getShowEcpm();
                String sdk = null, requestId = null, ecpm = null;
                if (bestEcpm != null) {
                    sdk = StringUtils2.resolvePlatform(bestEcpm.getAdNetworkPlatformName(), bestEcpm.getCustomAdNetworkPlatformName());
                    // Platform, code id and extra value go into the report only when the resolved
                    // platform name is non-empty. The ECPM is recorded whenever the info exists.
                    if (!StringUtils2.isEmpty(sdk)) {
                        report.platform(sdk).codeId(bestEcpm.getAdNetworkRitId()).extValue(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    requestId = bestEcpm.getRequestId();
                    ecpm = bestEcpm.getPreEcpm();
                    report.ecpm(ecpm);
                }

                // The same resolved id is used for the reporter's show event and for reportEvent.
                String finalRequestId = resolveRequestId(sdk, requestId);
                AdReporter.getInstance().reportShow(finalRequestId, 4, ecpm, sdk);

                reportEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "", finalRequestId);
                // Caches the shown ECPM under the report type after both show reports are made.
                BaiduAdConfigHelper.cacheAdConfig(report.getType(), sdk, ecpm);

                // The listener is null-checked in every callback because present passes through
                // whatever listener it was given.
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialFullClick() {
                // The click event is reported first, with an empty detail, before the ECPM info is
                // read.
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");

                GMAdEcpmInfo bestEcpm = fullAd.getShowEcpm();
                String platform = null, requestId = null;
                if (bestEcpm != null) {
                    requestId = bestEcpm.getRequestId();
                    platform = StringUtils2.resolvePlatform(bestEcpm.getAdNetworkPlatformName(), bestEcpm.getCustomAdNetworkPlatformName());
                }

                String finalRequestId = resolveRequestId(platform, requestId);
                AdReporter.getInstance().reportClick(finalRequestId, 4, platform);
                // Reports the popup with type 7 even when the platform could not be resolved and
                // is null.
                AdSdkManager.getInstance().reportPopup(platform, 7);

                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                // The ad is destroyed before onDismiss, so the listener sees the dismissal after
                // the ad's resources are released.
                if (fullAd != null) {
                    fullAd.destroy();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onVideoError() {
                String msg = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                // Video errors and show failures both go through onFail, which reports them and
                // notifies the listener.
                onFail(11600, msg, listener);
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // The decrypted text is used as a format string with the SDK error code and then
                // its message as arguments.
                String msg = String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), adError.code, adError.message);
                onFail(11600, msg, listener);
            }
        };
    }

    public final void cancelRequest() {
        // Does nothing when no adController is set. Show, onFail and both failure listeners call
        // this.
        if (adController != null) {
            adController.b();
        }
    }

    @Override
    public void onFail(int code, String msg, FeedListener listener) {
        // Reports the failure with msg as detail, then gives the listener code 11600 with the ad's
        // channel and the adapter's placement.
        cancelRequest();
        reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), msg);
        if (listener != null) {
            listener.onError(11600, msg, getAdInfo().getChannel(), getPlacement());
        }
    }

    @Override
    public void present(GMInterstitialFullAd gmAd, FeedListener listener) {
        // Shows only an ad that exists and reports ready. The listener is attached before showAd
        // so that no show callback fires without it.
        if (gmAd != null && gmAd.isReady()) {
            gmAd.setAdInterstitialFullListener(createListener(gmAd, listener));
            gmAd.showAd(getActivity());
        } else {
            // A null or unready ad is treated as a show failure.
            String msg = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            onFail(11600, msg, listener);
        }
    }

    @Override
    public void show(ViewGroup container, @NonNull FeedListener listener) {
        // The timeout is scheduled first, even when the SDK config has not loaded yet.
        scheduleTimeout();
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // If the config has not loaded, a one-shot callback unregisters itself and then queues
            // the listener. The return stops the listener from being queued twice.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueueListener(GmInterstitialFullAdapter.this, listener);
                }
            });
            return;
        }

        loader.enqueueListener(this, listener);
    }

    @Override
    public void load(AdPreloader.LoadCallback<GMInterstitialFullAd> callback) {
        // Without an activity no ad object can be built, so the callback gets error 11600 at once.
        if (getActivity() == null) {
            if (callback != null) {
                callback.onError(11600, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        GMInterstitialFullAd gmAd = new GMInterstitialFullAd(getActivity(), getAdInfo().getAdId());
        // Of the load callbacks, only a failure or a cached ad reaches the preloader callback.
        // onInterstitialFullAdLoad does nothing.
        gmAd.loadAd(buildAdSlot(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (callback != null) {
                    String msg = String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), adError.code, adError.message);
                    callback.onError(11600, msg);
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
            }

            @Override
            public void onInterstitialFullCached() {
                // A cached ad counts as loaded only if isReady is true; otherwise it is reported
                // as error 11600.
                if (gmAd.isReady()) {
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), gmAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(11600, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
    }

    @Override
    public void setAdListener(@NonNull ResultCallback callback) {
        // Waits for the config the same way show does, but schedules no timeout and queues a
        // ResultCallback instead of a listener.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueueCallback(GmInterstitialFullAdapter.this, callback);
                }
            });
            return;
        }

        loader.enqueueCallback(this, callback);
    }
}
