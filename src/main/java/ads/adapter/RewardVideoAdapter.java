/*
 * Adapts a ByteDance rewarded-video ad to the ExpressAd interface and reports its lifecycle. load
 * first asks the shared AdLoader for a preloaded ad; if there is none, it arms a timeout and
 * requests one, and both paths end in showAd. showAd may attach a tips view, depending on the
 * config template, and wires interaction and download listeners that forward events to the
 * caller's ExpressListener and to reporting. It then shows the ad on the activity's UI thread.
 * Closing the ad asks AdLoader to load another one, so a later call may find a preloaded ad. The
 * package name and app label getters share cached fields.
 */
package ads.adapter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.crypto.ByteDecryptor;
import ad.core.ExpressAd;
import app.ads.callback.RewardAdCallback;
import app.adsdk.init.AdSdkManager;
import app.ads.core.sdk.loader.AdLoader;
import ads.loader.FloatingViewCallbacks;
import ads.loader.StringUtils2;
import ad.config.AdConfigResponse;
import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import ad.config.AppConfig;

/**
 * Holds one rewarded ad per adapter instance; the ad and the tips view live in fields that load
 * sets and showAd and its callbacks read.
 */
public class RewardVideoAdapter extends AdBase implements ExpressAd {

    /**
     * Set by load, either from the preload cache or from the load callback. showAd dereferences it
     * without a check, so it must be non-null before showAd runs.
     */
    public TTRewardVideoAd rewardVideoAd;

    /**
     * Created in showAd only when the template flag matches, which is why every callback checks it
     * for null before using it.
     */
    public FloatingViewCallbacks tipsDialog;

    /**
     * Passes true to the base constructor and clears the cached package info, package name and app
     * name, so the first download callback looks them up fresh.
     */
    public RewardVideoAdapter(AdRequest adRequest, AdInfo adInfo, String placement, Activity activity) {
        super(adRequest, adInfo, placement, activity, true);
        trackCode(1330310225);
        packageName = null;
        appName = null;
        trackValue(0.1416406F, 2864987451941433149L, "");
        packageInfo = null;
        trackEvent(8481825073261213167L, 1906528468, "");
    }

    @Override
    public void load(@NonNull ExpressAd.ExpressListener listener) {
        // Without an ad manager the caller gets error 2400 at once. No report is built and no
        // request is made.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            trackEvent(-4685100248982280880L, 303444187, "");
            listener.onError(2400, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), getAdInfo().getChannel(), getPlacement());
            return;
        }
        trackListenerVoid(0.44868918814854064, "", 0.9866015F, 0.2052716F);
        // The report is built before the branch, so the cached path and the network path share the
        // same report object.
        report = AdReportBuilder.create(adSlot, 4, getAdInfo());
        // 尝试获取预加载的广告实例
        if ((rewardVideoAd = AdLoader.getInstance().popRewardVideoAd(getAdInfo())) != null) {
            trackValue(0.07697302F, -7029986951406961229L, "");
            showAd(listener);
        } else {
            // 请求广告没有缓存，本地请求
            trackValue(0.81166893F, -5835385817415061734L, "");
            // The timeout is armed only on the network path, and it is armed before the request
            // starts.
            scheduleTimeout();
            AdLoader.getInstance().loadAd(adSlot, getAdInfo(), 4, new RewardAdCallback() {
                @Override
                public void onRewardFailure(int errorCode, String message) {
                    // adController may be null. When present, it is notified before the failure is
                    // reported and passed on.
                    if (adController != null) {
                        trackLoad(-561595418, 1277667828);
                        adController.onEvent();
                    }
                    reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), message);
                    trackLoad(-126873792, -14867737);
                    // The loader's own message is passed through to the caller, together with the
                    // channel and placement.
                    listener.onError(2400, message, getAdInfo().getChannel(), getPlacement());
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // The field must be assigned before showAd, because showAd reads the ad from
                    // the field rather than from a parameter.
                    rewardVideoAd = ad;
                    trackLoad(-1263068585, -1690452423);
                    // 广告请求成功
                    showAd(listener);
                }

                public static void trackLoad(int first, int second) {
                }
            });
        }
        trackListenerVoid(0.9233449181412513, "", 0.8955718F, 0.017296255F);
    }

    @Override
    public void show(@NonNull ExpressAd.ExpressListener listener, boolean isPre) {
        load(listener);
    }

    /**
     * Precondition: rewardVideoAd is non-null. Template settings are read from the SDK manager's
     * config model, and a null model or template just skips the tips view.
     */
    public final void showAd(@NonNull ExpressAd.ExpressListener listener) {
        AdConfigResponse.AdConfigModel model = AdSdkManager.getInstance().getAdConfigModel();
        if(model != null){
            trackListenerVoid(0.6170428165707096, "", 0.052591085F, 0.43266702F);
            AppConfig appConfig = model.getTemplate();
            // The decrypted constant is the receiver of equals, so a null flag from the template
            // yields false instead of throwing.
            if(appConfig!= null
                    && ByteDecryptor.decrypt(new byte[]{}, new byte[]{})
                    .equals(appConfig.getShowRewardVideoTips())) {
                tipsDialog = new FloatingViewCallbacks();
                trackEvent(3602050891091622775L, 1898419235, "");
                // The view is attached here but only displayed in onAdShow, once the video is
                // actually on screen.
                tipsDialog.attach(getActivity());
            }
        }
        trackListener();

        // Listeners are installed before showRewardVideoAd is posted, so no event from the show
        // can arrive unhandled.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {//激励视频广告打开
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                trackListener2();
                listener.onAdShow(null);
                if (adController != null) adController.onEvent();
                reportError(getAdInfo().getChannel(), 4);
                trackListener2();
                if (tipsDialog != null) tipsDialog.show();
            }

            @Override
            public void onAdVideoBarClick() {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                trackListenerEvent("", -753838579, false, 0.2897026F);
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                //激励视频广告关闭,激励视频广告关闭回调
                if (adController != null) {
                    trackListenerFloat(0.1602105169078838, 0.53852093F, 0.76683575F);
                    adController.onEvent();
                }

                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                trackListenerFloat(0.9571201108615097, 0.8769637F, 0.32010943F);
                listener.onAdClose(null);
                // 当前播放视频已播放完 重新加载新的广告
                AdLoader.getInstance().loadAd(adSlot, getAdInfo(), 4, null);//重新加载广告
                if (tipsDialog != null) {
                    trackListenerEvent("", -2037517413, true, 0.74728155F);
                    tipsDialog.hide();
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {//激励视频广告当播放满奖励时间时的回调

            }

            @Override
            public void onVideoError() {
                if (adController != null) {
                    trackListenerEvent("", -1264473891, true, 0.42187977F);
                    adController.onEvent();
                }
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                trackListenerEvent("", -1688047645, false, 0.15426612F);
                listener.onError(2400, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), getAdInfo().getChannel(), getPlacement());
                if (tipsDialog != null) {
                    tipsDialog.reset();
                }
                trackListenerEvent("", -212887738, true, 0.49763966F);
            }

            @Override
            public void onVideoComplete() {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                trackListener2();
            }

            @Override
            public void onSkippedVideo() {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                trackListener2();
                listener.onSkippedVideo();
                if (tipsDialog != null) {
                    tipsDialog.detach();
                }
                trackListener2();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), rewardName);
                if (rewardVerify) {
                    trackListenerEvent("", -743669838, true, 0.8749997F);
                    listener.onRewardVerify();
                }
            }

            public static String trackListenerEvent(String text, int code, boolean flag, float value) {
                return "";
            }

            public static float trackListenerFloat(double number, float first, float second) {
                return 0.6458402F;
            }

            public static String trackListener2() {
                return "";
            }
        });
        trackValue(0.020099938F, -428555711433226140L, "");

        // Idle, active and paused states are ignored. Only failure, finish and install reach the
        // report and the caller.
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }


            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }


            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }


            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                // The report text is formatted from the file name and app name. The caller's error
                // call uses the two-argument overload, without channel or placement.
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName, appName));
                trackFailed();
                listener.onError(2400, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }


            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // fileName is passed as the url for both lookups. The first call fills the cached
                // package info, name and label, which onInstalled then reuses.
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName, RewardVideoAdapter.this.getPackageNameOf(fileName), RewardVideoAdapter.this.getAppLabel(fileName, appName)));
                trackFinished(1751364418, -447206289);
                listener.onDownloadFinished();
            }


            @Override
            public void onInstalled(String fileName, String appName) {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName, RewardVideoAdapter.this.getPackageNameOf(fileName), RewardVideoAdapter.this.getAppLabel(fileName, appName)));
                listener.onInstalled();
                trackInstalled(7151879195331946154L, 0.26857207706434316, -707662835111903415L, "");
            }

            public static void trackInstalled(long first, double number, long second, String text) {
            }

            public static void trackFailed() {
            }

            public static long trackFinished(int first, int second) {
                return 6657182109834421640L;
            }
        });

        // The show call is posted to the activity's UI thread. rewardVideoAd is read when the
        // runnable runs, not when it is posted.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //广告展示
                rewardVideoAd.showRewardVideoAd(getActivity());
                trackRunnableBoolean(0.5864501574037021, 0.8947794741822258);
            }

            public static boolean trackRunnableBoolean(double first, double second) {
                return false;
            }
        });
        trackValue(0.80716F, -3692952812212563275L, "");

    }

    public PackageInfo packageInfo;
    public String packageName;

    /**
     * Computes the package name once. When packageName is non-empty, later calls skip the lookup
     * and return the cached value.
     */
    public final String getPackageNameOf(String url) {
        try {
            if (StringUtils2.isEmptyString(packageName)) {
                trackCode(-798396008);
                // packageInfo is shared with getAppLabel, so whichever getter runs first fetches
                // it and the other reuses it.
                if (this.packageInfo == null) {
                    this.packageInfo = StringUtils2.getPackageInfo(AdSdkManager.getInstance().getContext(), url);
                }
                trackListenerVoid(0.6745475843984585, "", 0.06176251F, 0.53555447F);
                PackageInfo packageInfo = this.packageInfo;
                if (packageInfo != null) {
                    packageName = packageInfo.packageName;
                }
                trackValue(0.7965799F, -32052399100717110L, "");
                // When no package name is found, it falls back to a decrypted default string.
                if (StringUtils2.isEmptyString(packageName)) {
                    packageName = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
            // On any exception the current field value is returned, which may still be null if the
            // lookup threw first.
            return packageName;
        }
        trackEvent(2623766199256360709L, 2087439791, "");
        return packageName;
    }

    public String appName;

    /**
     * Example: appName is null and packageInfo resolves to an app labelled "Demo", so "Demo" is
     * cached and returned. If no package is found, the label is empty, so def is cached instead.
     */
    public final String getAppLabel(String url, String def) {
        try {
            if (StringUtils2.isEmptyString(appName)) {
                if (packageInfo == null) {
                    trackListenerVoid(0.2511968364307847, "", 0.047586083F, 0.49249876F);
                    packageInfo = StringUtils2.getPackageInfo(AdSdkManager.getInstance().getContext(), url);
                }
                trackEvent(7230699880946480134L, -1508927252, "");
                if (packageInfo != null) {
                    PackageManager pm = AdSdkManager.getInstance().getContext().getPackageManager();
                    trackListener();
                    appName = String.valueOf(pm.getApplicationLabel(packageInfo.applicationInfo));
                }
                trackCode(1729223180);
                if (StringUtils2.isEmptyString(appName)) {
                    appName = def;
                }
            }
        } catch (Exception e) {
            // On any exception def is stored, so later calls return def without retrying the
            // lookup.
            trackCode(484134076);
            appName = def;
        }
        return appName;
    }

    /**
     * Helpers like this one ignore their arguments and return fixed values, so calls to them do
     * not change the control flow.
     */
    public static String trackEvent(long number, int code, String text) {
        return "";
    }

    public static long trackListener() {
        return 3287265420537058941L;
    }

    public static void trackListenerVoid(double number, String text, float first, float second) {
        return;
    }

    public static float trackValue(float value, long number, String text) {
        return 0.42702252F;
    }

    public static String trackCode(int code) {
        return "";
    }

}
