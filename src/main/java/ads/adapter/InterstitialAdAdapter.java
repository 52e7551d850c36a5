/*
 * Wraps an ATInterstitial ad behind the DrawAd and AdListenerSetter interfaces, with an
 * AdPreloader created once per adapter doing the queuing. Callers use show, load(DrawAdListener)
 * or setAdListener, which hand this adapter to the loader as its AdPreloader.AdLoader together
 * with a listener or callback; the AdLoader methods load(LoadCallback) and present are what fetch
 * and display the ad. present swaps in the listener from buildListener, which turns click, show,
 * close and video-error events into report updates, AdReporter calls and DrawAdListener calls.
 * Failures go through onFail, which reports the message, closes adController and passes error code
 * 12500 on.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import ad.crypto.ByteDecryptor;
import ad.core.AdListenerSetter;
import ad.core.DrawAd;
import app.ads.callback.ResultCallback;
import app.ads.sdk.core.report.AdReporter;
import ads.loader.AdSelector;
import ads.loader.DebugLog;
import ads.loader.StringUtils2;

/**
 * TopOn集成的插屏广告
 */
public class InterstitialAdAdapter extends AdBase implements DrawAd, AdListenerSetter, AdPreloader.AdLoader<ATInterstitial, DrawAd.DrawAdListener> {


    /**
     * Set by each load(LoadCallback) call; the load listener reads this field rather than a local,
     * so a later load that replaces it also changes which ad an earlier listener checks.
     */
    public ATInterstitial interstitial;
    /**
     * Created once in the constructor with type 5 and the ad id; every show, load(DrawAdListener)
     * and setAdListener call goes through this one instance.
     */
    public AdPreloader loader;

    public InterstitialAdAdapter(AdRequest req, AdInfo adInfo, String name, Activity activity) {
        super(req, adInfo, name, activity, true);
        logTag("", "");
        // The report uses type 5, the same type the preloader and the AdSelector show counter use.
        report = AdReportBuilder.create(req, 5, getAdInfo());
        String source = getAdInfo().getChannel();
        String adCode = getAdInfo().getAdId();
        // A null ad id is passed to the preloader as an empty string, so the loader never receives
        // null.
        String code = adCode != null ? adCode : "";
        platformAlias();
        loader = new AdPreloader<>(source, 5, code);
    }

    // 单独加载的插屏广告请求过程
    @Override
    public void load(AdPreloader.LoadCallback<ATInterstitial> callback) {
        // A fresh ATInterstitial is built on every call from the current activity and ad id.
        interstitial = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The loaded event alone is not taken as success: onLoaded is called only if the
                // ad also reports isAdReady, otherwise the callback gets error 12300.
                if (interstitial != null && interstitial.isAdReady()) {
                    check();
                    if (callback != null)
                        callback.onLoaded(getAdInfo().getAdId(), interstitial);
                } else {
                    // When the ad is not ready and there is no callback, nothing is reported at
                    // all.
                    if (callback != null) {
                        check();
                        callback.onError(12300, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // adController is closed before the failure is passed on.
                releaseLoader();
                measure(0.3151961464821278);
                if (callback != null) {
                    // The message is built from a decrypted template with the SDK's code and full
                    // error info, but the callback's code is always 12300, whatever code the SDK
                    // gave.
                    String errMsg = String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            adError.getCode(), adError.getFullErrorInfo());
                    callback.onError(12300, errMsg);
                }
                measure(0.2739061772500795);
            }

            public static boolean check() {
                return false;
            }

            public static int measure(double value) {
                return -964916947;
            }

            // These events are left empty because present replaces this listener with the one from
            // buildListener before the ad is shown.
            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {


            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {

            }
        });
        logTag("", "");
        // The request starts only after the listener is attached, so the loaded or failed event
        // cannot arrive before it exists.
        interstitial.load();
    }

    @Override
    public void load(DrawAdListener listener) {
        // Same as show with fromCache false, so the loader is stopped before the listener is
        // queued.
        show(listener, false);
    }

    @Override
    public void show(DrawAdListener listener, boolean fromCache) {
        // The timeout is scheduled before any loader work, on both the cached and the uncached
        // path.
        scheduleTimeout();
        if (!fromCache) {
            logSample(0.07725912F, 993660009972053893L, false, -9142310660240008878L);
            // Only an uncached request stops the loader before queuing; a cached show queues
            // straight away.
            loader.stop();
        }
        loader.enqueueListener(this, listener);
    }

    @Override
    public void setAdListener(@NonNull ResultCallback callback) {
        // Uses the same loader and passes this adapter, so callbacks and listeners share one
        // queue.
        loader.enqueueCallback(this, callback);
    }

    @Override
    public void present(ATInterstitial ad, DrawAdListener listener) {
        // adController is closed first, whether the ad can be shown or not; on the failure path
        // onFail closes it a second time.
        releaseLoader();
        if (ad != null && ad.isAdReady()) {
            // 展示广告
            logLatency(0.16596675F, 0.22958046F);
            // The listener is replaced before show so that show, click and close events reach the
            // DrawAdListener.
            ad.setAdListener(buildListener(listener));
            ad.show(getActivity());
        } else {
            logLatency(0.06518382F, 0.7537906F);
            onFail(12500, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), listener);
        }
    }


    // 统一的事件分类监听，包括点击的执行上报
    public final ATInterstitialExListener buildListener(DrawAdListener listener) {
        // Each call builds a new listener around the given DrawAdListener, which may be null;
        // every use of it is null-checked.
        ATInterstitialExListener interActionListener = new ATInterstitialExListener() {

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                // The report is updated from the ad info before the click event is sent, so the
                // event carries the network details.
                updatePlatform(entity);
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                score(true, true);
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
                String adxId = entity.getShowId();
                String source = StringUtils2.normalizePlatform(entity.getNetworkFirmId());
                // The request id is resolved from the normalized network firm id and the show id,
                // the same way as on show, so click and show use matching ids.
                String requestId = resolveRequestId(source, adxId);
                // 上报服务器点击数
                score(false, false);
                AdReporter.getInstance().reportClick(requestId, 1, source);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                String adxId = entity.getShowId();
                String bidPrice = String.valueOf(entity.getEcpm());
                noop(2109509582, -204723516847412228L);
                String source = StringUtils2.normalizePlatform(entity.getNetworkFirmId());
                updatePlatform(entity);
                String requestId = resolveRequestId(source, adxId);
                AdReporter.getInstance().reportShow(requestId, 1, bidPrice, source);
                noop(1118450766, -7666299225006356835L);
                reportEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "", requestId);
                // Counts the show under type 5, the type used for this adapter's report and
                // preloader.
                AdSelector.incrementCount(5);
                weight(276504976, 0.6332719144216703);
                if (listener != null) {
                    double ecpm = 0;
                    try {
                        marker(59416018, 0.19748926F);
                        // String.valueOf of the ecpm double is parsed back; if parsing fails ecpm
                        // stays 0.
                        ecpm = Double.parseDouble(bidPrice);
                    } catch (Exception e) {
                    } finally {
                        score(true, false);
                        // Runs in finally, so the value is scaled by 100 on both paths: an ecpm of
                        // 1.25 gives "1.25", then 125.0, and the listener gets "125.0"; a failed
                        // parse gives "0.0".
                        ecpm = ecpm * 100;
                    }

                    listener.onAdShow(String.valueOf(ecpm));
                }
                noop(537028661, -5604436130177152079L);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                if (listener != null) {
                    marker(1829494359, 0.62737244F);
                    // Close passes the configured ad id, not the show id used for reporting.
                    listener.onAdClose(getAdInfo().getAdId());
                }
            }

            // The ad is already loaded when this listener is attached, so load events here only
            // log or do nothing.
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdLoaded() {
                DebugLog.logWarning(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                noop(222348103, -6877106968269821264L);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                // nothing
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

                String formatError = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                // Formatted the same way as a load failure, then logged and passed to onFail with
                // 12500.
                String errorMsg = String.format(formatError, adError.getCode(), adError.getFullErrorInfo());
                marker(-1671835385, 0.42400253F);
                DebugLog.logWarning(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                onFail(12500, errorMsg, listener);
                score(true, true);
            }

            public static void noop(int value, long stamp) {
            }

            public static float score(boolean first, boolean second) {
                return 0.75687176F;
            }

            public static void marker(int value, float ratio) {
            }

            public static float weight(int value, double ratio) {
                return 0.91268396F;
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {

            }


        };

        return interActionListener;
    }


    public final void updatePlatform(ATAdInfo info) {
        // Null info leaves the report unchanged.
        if (info == null) {
            sampleCount(0.709222300022174, 0.5539902740195933, true);
            return;
        }
        // Network details are written only while the report's platform still equals the decrypted
        // constant; a blank normalized platform keeps the old platform, but codeId, ecpm and
        // extValue are still set.
        if (report != null && ByteDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(report.getPlatform())) {
            platformAlias();
            String platform = StringUtils2.normalizePlatform(info.getNetworkFirmId());
            if (!StringUtils2.isBlank(platform)) {
                report.platform(platform);
            }
            logLatency(0.10851151F, 0.036512196F);
            String price = String.valueOf(info.getEcpm());
            report.codeId(info.getNetworkPlacementId())
                    .ecpm(price)
                    .extValue(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        sampleCount(0.39386914316742205, 0.48537881288474116, true);
    }

    public static String platformAlias() {
        return "";
    }


    public static long sampleCount(double first, double second, boolean flag) {
        return 7770596242145985608L;
    }

    public final void releaseLoader() {
        // Closes adController only when set; it is called from the load failure, present and
        // onFail.
        if (adController != null) {
            adController.close();
        }
    }

    public static int logTag(String first, String second) {
        return -1773649816;
    }

    @Override
    public void onFail(int code, String msg, DrawAdListener listener) {
        reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), msg);
        logSample(0.9140263F, -6648435168620609553L, true, 2428687665062365381L);
        releaseLoader();
        if (listener != null) {
            // The listener always gets 12500 whatever code is passed in; present and the
            // video-error path pass 12500 anyway.
            listener.onError(12500, msg);
        }
        logTag("", "");
    }

    public static void logSample(float ratio, long first, boolean flag, long second) {
    }

    public static void logLatency(float first, float second) {
    }


}
