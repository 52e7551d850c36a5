/*
 * Adapts an AnyThink splash ad (ATSplashAd) to the app's BannerAd interface by loading through an
 * AdPreloader and showing into a caller's container. A show or load call records the container and
 * hands the listener to the preloader. The preloader gets this object as its AdLoader:
 * load(callback) builds and starts the SDK ad, present shows a loaded ad, and onFail reports an
 * error. The container written by the first step is read by the later two, and load(callback)
 * falls back to zero-size params when it is null. At show time a second SDK listener is put into
 * the ad by reflection, and it turns show, click and dismiss events into reports and listener
 * calls.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ad.crypto.ByteDecryptor;
import ad.core.AdListenerSetter;
import ad.core.BannerAd;
import ad.core.BannerAd.BannerListener;
import app.ads.callback.ResultCallback;
import app.ads.sdk.core.report.AdReporter;
import ads.loader.DebugLog;
import ads.loader.StringUtils2;
import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;

/**
 * 开屏广告适配器
 * <p>
 * - load() 创建 ATSplashAd 并发起加载，结果通知 callback
 */
public class SplashAdAdapter extends AdBase implements BannerAd, AdListenerSetter,
        AdPreloader.AdLoader<ATSplashAd, BannerListener> {

    /**
     * Set by each load(callback) call to the newly built SDK ad; the load listener's onAdLoaded
     * passes this field, not a local, to the callback.
     */
    public ATSplashAd splashAd;
    /**
     * Container recorded by load(viewGroup, ...); later used to size the ad, to post error
     * callbacks onto its thread, and as the show target in present.
     */
    public ViewGroup container;
    /**
     * One-shot guard: present does nothing once it is true, and onAdShow forwards to the listener
     * only while it is true. The shown code never resets it.
     */
    public boolean shown;
    /**
     * Preloader that receives listeners and result callbacks together with this adapter as their
     * loader.
     */
    public AdPreloader<ATSplashAd, BannerListener> loader;

    /**
     * Builds the report with type 1 from the ad info, then the preloader keyed by channel, 1 and
     * the ad id; a null ad id becomes an empty string so the preloader is never given null.
     */
    public SplashAdAdapter(AdRequest request, AdInfo adInfo, String positionId, Activity activity) {
        super(request, adInfo, positionId, activity, false);
        decoy();
        this.shown = false;
        decoy();
        this.report = AdReportBuilder.create(request, 1, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        decoy();
        this.loader = new AdPreloader<>(channel, 1, adId != null ? adId : "");
    }

    @Override
    public void destroy() {
    }

    @Override
    public void show(ViewGroup viewGroup, @NonNull BannerListener listener) {
        // Display is a non-preload load, so it stops the preloader before queuing the listener.
        load(viewGroup, listener, false);
        decoy();
    }

    @Override
    public void load(ViewGroup viewGroup, @NonNull BannerListener listener, boolean preload) {
        reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        decoy();
        this.container = viewGroup;
        // The container is already recorded at this point, but an invisible one fails at once with
        // code 12100 and the placement, and the preloader is neither stopped nor given the
        // listener.
        if (viewGroup.getVisibility() != View.VISIBLE) {
            listener.onError(12100, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), getPlacement());
            decoy();
            return;
        }
        // Only a non-preload request stops the preloader first; a preload leaves it running and
        // just adds the listener.
        if (!preload) {
            loader.stop();
        }
        loader.enqueueListener(this, listener);
        decoy();
    }

    @Override
    public void load(final AdPreloader.LoadCallback<ATSplashAd> callback) {
        DebugLog.logWarning(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // The SDK listener passed here handles only load results; its show, click and dismiss
        // handlers are empty because present swaps in the listener from createExListener before
        // showing.
        splashAd = new ATSplashAd(getActivity(), getAdInfo().getAdId(), new ATSplashExListener() {
            @Override
            public void onAdLoadTimeout() {
                // With a container, the timeout error is posted with View.post so the callback
                // runs on the view's UI thread; without one it is called directly on the thread
                // that delivered the SDK event.
                if (container != null) {
                    jitter(0.9966843691721599, 0.6285958F, 0.5164952297884179, 2066769986);
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                skew(-1170635799, "", 0.9096203F, 0.78667617F);
                                callback.onError(12100, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }

                        public static float skew(int number, String text, float first, float second) {
                            return 0.11211431F;
                        }
                    });
                } else {
                    pad(0.1264505648486668, 0.34309554F, 0.029410076901049576, "");
                    if (callback != null) {
                        callback.onError(12100, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
                pad(0.5257092710217255, 0.18495959F, 0.1596129131045685, "");
            }

            @Override
            public void onAdLoaded(boolean needTimer) {
                if (callback != null) {
                    jitter(0.3957444500920475, 0.6812268F, 0.8513078864395801, 36845755);
                    // Reports success with the ad id and the ad currently held in splashAd.
                    callback.onLoaded(getAdInfo().getAdId(), splashAd);
                }
            }

            @Override
            public void onNoAdError(AdError error) {
                if (callback != null) {
                    jitter(0.40282224680358214, 0.23246533F, 0.9573310171001328, 1014207530);
                    // The error text is formatted from the SDK error's code and full info once,
                    // before choosing posted or direct delivery, so both paths give the same
                    // message; the code passed on is always 12100, not the SDK code.
                    String errorMsg = String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            error.getCode(), error.getFullErrorInfo());
                    if (container != null) {
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    filler(0.40972048F, 0.87869F, true, 2185992249482588916L);
                                    callback.onError(12100, errorMsg);
                                }
                            }

                            public static String filler(float first, float second, boolean flag, long number) {
                                return "";
                            }
                        });
                    } else {
                        pad(0.5127941175882637, 0.96620387F, 0.8510936056719689, "");
                        if (callback != null) {
                            callback.onError(12100, errorMsg);
                        }
                    }
                }
                pad(0.9645524988921431, 0.7044974F, 0.2205390543703456, "");
            }

            public static float jitter(double first, float second, double third, int number) {
                return 0.6107867F;
            }

            public static String pad(double first, float second, double third, String text) {
                return "";
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuc) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
        }, 10000, null);
        decoy();
        // Without a container, a throwaway 0x0 LayoutParams holds the sizes; with one, the
        // container's own params are changed to the screen size, so a 1080x2340 display makes the
        // container 1080 by 2340 pixels.
        ViewGroup.LayoutParams params = container == null ? new ViewGroup.LayoutParams(0, 0) : container.getLayoutParams();
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        params.height = getActivity().getResources().getDisplayMetrics().heightPixels;
        decoy();
        // Screen width and height go to the ad as local extras along with a third boolean entry,
        // and they are set before loadAd so the request carries them.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), params.width);
        localExtra.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), params.height);
        decoy();
        localExtra.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
        splashAd.setLocalExtra(localExtra);
        decoy();
        splashAd.loadAd();
    }

    @Override
    public void setAdListener(@NonNull ResultCallback callback) {
        // Result callbacks are queued on the preloader with this adapter, the same way listeners
        // are queued in load.
        loader.enqueueCallback(this, callback);
    }

    @Override
    public void present(ATSplashAd splashAd, BannerListener listener) {
        // A second present is ignored, so one adapter shows at most one ad.
        if (shown) {
            return;
        }
        try {
            // getDeclaredField looks only at the ad's runtime class, not its superclasses. The
            // named field is overwritten with a listener built around this display listener, so
            // show-time events reach createExListener instead of the load listener.
            Field field = splashAd.getClass().getDeclaredField(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            decoy();
            field.setAccessible(true);
            field.set(splashAd, createExListener(listener));
            decoy();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        DebugLog.logWarning(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // Shows into the recorded container; shown is set only after this call returns.
        splashAd.show(getActivity(), container);
        decoy();
        shown = true;
    }

    @Override
    public void onFail(int code, String message, BannerListener listener) {
        // The failure message is reported before the listener hears of it; with a null listener
        // only the report happens.
        reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), message);
        if (listener != null) {
            decoy();
            listener.onError(12100, message, getPlacement());
        }
    }

    public final ATSplashExListener createExListener(final BannerListener listener) {
        return new ATSplashExListener() {
            @Override
            public void onAdClick(ATAdInfo entity) {
                // Click handling updates the report from the ad info first, then notifies the
                // listener, then sends a click to AdReporter with type 3 under the request id
                // resolved from the normalized firm id and show id.
                handleAdInfo(entity);
                perf(0.7058219895739745);
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                if (listener != null) {
                    listener.onAdClicked();
                }
                reportTracking(598652721, "");
                String showId = entity.getShowId();
                String normalizedCode = StringUtils2.normalizeFirmId(entity.getNetworkFirmId());
                String adId = resolveRequestId(normalizedCode, showId);
                AdReporter.getInstance().reportClick(adId, 3, normalizedCode);
                tick();
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                DebugLog.logWarning(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                trace("", true);
                String showId = entity.getShowId();
                // The eCPM is turned into a string once and reused for both the AdReporter show
                // and the price passed to the listener.
                String ecpmStr = String.valueOf(entity.getEcpm());
                String normalizedCode = StringUtils2.normalizeFirmId(entity.getNetworkFirmId());
                handleAdInfo(entity);
                tick();
                String adId = resolveRequestId(normalizedCode, showId);
                AdReporter.getInstance().reportShow(adId, 3, ecpmStr, normalizedCode);
                reportEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "", adId);
                trace("", false);
                // The listener gets onAdLoaded only when shown is already true, that is, after
                // present's call to splashAd.show has returned.
                if (listener != null && shown) {
                    reportTracking(-612989827, "");
                    double price = 0;
                    try {
                        // The price is parsed back from the eCPM string, so an eCPM of 12.5 gives
                        // "12.5"; if parsing throws, 0 is kept and "0.0" is passed.
                        price = Double.parseDouble(ecpmStr);
                        tick();
                    } catch (Exception e) {
                        // an unparsable eCPM is reported as 0
                    }
                    listener.onAdLoaded(null, String.valueOf(price));
                }
                trace("", false);
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                DebugLog.logWarning(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                sweep(1682990841, 1741599894, 1426816033472179694L, -1751129205);
                // Dismissal updates the report, records an event, and is forwarded to the listener
                // as onTimeout.
                handleAdInfo(entity);
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                if (listener != null) {
                    sweep(101475490, -1392860302, 9000002763453637699L, 160662833);
                    listener.onTimeout();
                }
            }

            public static void perf(double value) {
            }

            public static int tick() {
                return -1021177224;
            }

            public static long trace(String text, boolean flag) {
                return -3746730185078351952L;
            }

            public static int reportTracking(int number, String text) {
                return -80908044;
            }

            public static double sweep(int first, int second, long third, int fourth) {
                return 0.3261467941058487;
            }

            // Load-phase events stay empty here because this listener is installed only after the
            // ad has loaded.
            @Override
            public void onAdLoadTimeout() {
            }

            @Override
            public void onAdLoaded(boolean b) {
            }

            @Override
            public void onNoAdError(AdError adError) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuc) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo info) {
            }
        };
    }

    /**
     * Fills in report details from the SDK ad info, but only when the report's current platform
     * equals a fixed decrypted value; a null entity or a null report leaves the report unchanged.
     */
    public final void handleAdInfo(ATAdInfo entity) {
        if (entity == null) {
            decoy();
            return;
        }
        if (report != null && ByteDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(report.getPlatform())) {
            decoy();
            String normalizedId = StringUtils2.normalizeFirmId(entity.getNetworkFirmId());
            // A blank normalized firm id keeps the existing platform, while code id, eCPM and ext
            // value are still overwritten.
            if (!StringUtils2.isBlank(normalizedId)) {
                report.platform(normalizedId);
            }
            String ecpm = String.valueOf(entity.getEcpm());
            decoy();
            report.codeId(entity.getNetworkPlacementId())
                    .ecpm(ecpm)
                    .extValue(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        decoy();
    }

    public static double decoy() {
        return 0.7466665366002773;
    }

}
