/*
 * Exposes native features to web pages through @JavascriptInterface methods: WeChat binding and
 * mini-program launch, web module navigation, splash, feed, reward and fullscreen ads, event
 * tracking, token and signing, and vibration. Many entry points pass their work to runOnActivity
 * and then call either the AdListener kept in callback2 or an ad SDK. Ad results come back through
 * the notify methods, which choose a channel from hostType. A HomeActivity host (1) gets a
 * MethodEntity sent to the native bridge under "JavaObserve". Any other host gets a QFQ.* script
 * run through callback2.evaluateJavascript.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import app.ads.VideoAdCallback;

import app.ads2.AdListener;

import app.ad.model.AdInfo;

import app.jsbridge.WebBridge;
import app.jsbridge.core.NativeBridge;
import app.jsbridge.core.ResponseCallback;

import app.startup.SplashLoadListener;

import app.util.ChannelUtils;

import app.splash.HomeActivity;
import app.main.MainActivity;
import app.ui.web.WebActivity;

import app.ui.withdraw.WithdrawTipDialog;

import app.session.WxHelper;
import app.home.config.PullUpAppConfig2;
import app.reservation.ReservationManager;

import com.obnelia.app.login.LoginManager;
import sdk.launch.core.splash.SplashManager;
import client.module.ad.dispatch.AdDispatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.sdk.bridge.common.MethodEntity;

import ad.crypto.ByteDecryptor;
import ad.core.AdPolicy;
import ad.core.AdSdkFacade;
import app.adsdk.init.AdSdkManager;
import ads.loader.AdRuntime;
import ads.loader.StringUtils2;
import ad.core.util.ConfigProvider;
import ad.core.util.EventLogger;

import ad.config.AdConfigResponse;
import ad.config.EcpmResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;

/**
 * JavaScript 网页交互桥梁
 * 用于网页与原生代码之间的函数调用
 */
public class JsBridge extends WebBridge {

    // hostType: 0. mainActivity  1. homeActivity  2. other
    public int hostType;

    /**
     * The same listener handed to the superclass, kept here so bridge methods can forward
     * lifecycle events, ad display and script evaluation to the host.
     */
    public AdListener callback2;

    /**
     * 构造函数
     */
    public JsBridge(Activity context, AdListener callback) {
        super(context, callback);
        // The host type decides how ad results are reported later: only 1 (HomeActivity) routes
        // them to the native bridge, while 0 and 2 evaluate JavaScript through callback2.
        if (context instanceof MainActivity) {
            hostType = 0;
        } else if (context instanceof HomeActivity) {
            hostType = 1;
        } else {
            hostType = 2;
        }
        this.callback2 = callback;
    }

    /**
     * hostType keeps Java's default of 0, so a fragment-hosted bridge reports ad results by
     * evaluating JavaScript, the same way a MainActivity host does.
     */
    public JsBridge(Fragment context, AdListener callback) {
        super(context, callback);
        callback2 = callback;
    }

    @Override
    @JavascriptInterface
    public void bindWechat() {
        runOnActivity(activity -> bindWechatInternal2(activity));
    }

    private void bindWechatInternal2(Activity activity) {
        // Binding is enabled when the app runs on the default channel or the login config allows
        // it; the flag goes to loginWithPlatform with a null callback.
        boolean bd = ChannelUtils.isDefaultChannel(activity) || LoginManager.getInstance().getConfig().isBindEnabled();
        loginWithPlatform(activity, "wechat", bd, null);
    }

    @JavascriptInterface
    public void bindWechatApplets() {
        runOnActivity(activity -> {
            loginWechatApplets(activity);
        });
    }

    private void loginWechatApplets(Activity activity){
        // The listener hears that a platform was chosen before any other step, so it is notified
        // even when the WeChat check below stops the flow.
        if (callback2 != null) {
            callback2.onPlatformChosen(null);
        }

        // A null API from WxHelper means WeChat is not installed: a short toast is shown and the
        // mini-program is never opened.
        if (WxHelper.getApi(activity, LoginManager.getInstance().getWeChatAppId(activityRef.get())) == null) {
            ToastUtils.showShort("未安装微信");
            return;
        }
        // The mini-program is opened only after the pull-up config has loaded, with a path that
        // carries the current token.
        PullUpAppConfig2.getInstance().load(param -> {
            // Mode "0" always goes through the withdraw tip dialog, whatever the loaded config
            // says, and returns before wechartLoginWin is checked.
            if (ConfigProvider.getMode().equals("0")) {
                WithdrawTipDialog.start(activity, "xcx", (style, xx) -> {
                    // The mini-program opens only when the dialog reports false as its first
                    // argument.
                    if (!style) {
                        String path = String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", ConfigProvider.getToken());
                        ConfigProvider.openMiniProgram("gh_placeholder", path);
                    }
                });
                return;
            }
            // With no config, or when wechartLoginWin is false or absent (optBoolean gives false),
            // the mini-program opens at once; otherwise the same dialog gate as mode "0" applies.
            if (param == null || !param.optBoolean("wechartLoginWin")) {
                String path = String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", ConfigProvider.getToken());
                ConfigProvider.openMiniProgram("gh_placeholder", path);
            } else {
                WithdrawTipDialog.start(activity, "xcx", (style, xx) -> {
                    if (!style) {
                        ConfigProvider.openMiniProgram("gh_placeholder",
                                String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", ConfigProvider.getToken()));
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void observerLifecycle() {
        runOnActivity(activity -> observeLifecycle(activity));
    }

    private void observeLifecycle(Activity activity){
        if (callback2 != null) {
            callback2.loadAd();
        }
    }

    @Override
    @JavascriptInterface
    public void onBackPressedFinished() {
        runOnActivity(activity -> handleBackPressed(activity));
    }

    private void handleBackPressed(Activity activity) {
        if (callback2 != null) {
            callback2.finish();
        }
    }

    @JavascriptInterface
    public void openWebModuleWithType(String type, String url, String title) {
        if (isActivityGone()) {
            return;
        }
        // Integer.parseInt throws NumberFormatException for a non-numeric type, and the exception
        // escapes to the page call. Type 0 opens WebActivity directly; any other number is parsed
        // again in startModule and passed to openWebModule.
        int typeId = Integer.parseInt(type);
        if (typeId == 0) {
            openWebActivity(url, title, WebActivity.class);
        } else {
            runOnActivity(activity -> {
                startModule(type, url, title, activity);
            });
        }
    }

    private void startModule(String type, String url, String title, Activity activity) {
        int typeId = Integer.parseInt(type);
        ConfigProvider.openWebModule(typeId, url, title, getActivity());
    }

    @Override
    @JavascriptInterface
    public void registerOnBackPressedListen() {
        runOnActivity(activity -> registerBackListener2(activity));
    }

    private void registerBackListener2(Activity activity) {
        if (callback2 != null) {
            callback2.handleBackPressed();
        }
    }


    @JavascriptInterface
    public void makeAnAppointment() {
        runOnActivity(activity -> handleAppointment(activity));
    }

    private void handleAppointment(Activity activity) {
        if (callback2 != null) {
            callback2.destroyAd();
        }
    }

    @JavascriptInterface
    public boolean isMakeAnAppointment() {
        // Because this call returns a value to the page synchronously, it calls ReservationManager
        // directly and does not go through runOnActivity.
        return ReservationManager.toggleAutoReservation(activityRef.get());
    }

    @JavascriptInterface
    public void closeSplashActivity() {
        runOnActivity(activity -> closeSplash(activity));
    }

    private void closeSplash(Activity activity){
        callback2.showAd();
    }

    /**
     * 同步的 Java 原生代码方法
     */
    @JavascriptInterface
    public String getUserId() {
        String result = AdSdkManager.getInstance().getModelId();
        return result;
    }

    /**
     * 同步的 Java 原生代码方法
     */
    @JavascriptInterface
    public String getAppName() {
        String result = LoginManager.getInstance().getConfig().getAppName();
        return result;
    }

    /**
     * 同步的 Java 原生代码方法
     */
    @JavascriptInterface
    public boolean isDebug() {
        boolean result = LoginManager.getInstance().getConfig().isDebug();
        return result;
    }

    // ============ 广告相关的方法 ============
    @JavascriptInterface
    public void getCacheRewardEcpm() {
        runOnActivity(activity -> loadCacheRewardAd(activity));
    }

    private void loadCacheRewardAd(Activity activity) {
        // A fresh ad policy is created on each call and shows the reward video under the fixed
        // code "game_common_reward". Both outcomes are logged and then reported to the page
        // through notifyCacheReward with that code.
        AdPolicy policy = AdSdkFacade.getAdFactory().createAdPolicy(activity);
        policy.showVideo("game_common_reward", new AdPolicy.AdPolicyListener() {
            @Override
            public void onSuccess() {
                // The ecpm is read from the policy only on success; on error the page receives
                // gainedReward false and an empty ecpm.
                EcpmResult result = policy.getEcpm(4, "");
                String ecpm = result.getInfo().getPreEcpm();
                QfqStatistics.create("cacheRewardAd")
                        .params("event", "cashAdSuccess：ecpm" + ecpm).send();
                notifyCacheRewardFrom(JsBridge.this, true, "game_common_reward", ecpm);
            }

            @Override
            public void onError(int code, String msg) {
                QfqStatistics.create("cacheRewardAd")
                        .params("event", "cashAdError").send();
                notifyCacheRewardFrom(JsBridge.this, false, "game_common_reward", "");
            }
        });
    }

    @JavascriptInterface
    public void loadFeed(String adCode) {
        runOnActivity(activity -> loadFeedAd(adCode, activity));
    }

    private void loadFeedAd(String code, Activity activity) {
        // A feed ad is described by an AdInfo with type "feed", id "1", x position 0 and margin
        // 30, which the listener then displays; the no-argument loadFeed does the same with the
        // code "currency_feed".
        AdInfo info = new AdInfo();
        info.adCode = code;
        info.adType = "feed";
        info.adId = "1";
        info.posX = 0;
        info.margin = 30;
        callback2.showAdvert(info);
    }

    @JavascriptInterface
    public void loadSplash() {
        runOnActivity(activity -> loadSplashAd(activity));
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void loadFeed() {
        runOnActivity(activity -> loadCurrencyFeed(activity));
    }

    private void loadCurrencyFeed(Activity activity) {
        AdInfo info = new AdInfo();
        info.adCode = "currency_feed";
        info.adType = "feed";
        info.adId = "1";
        info.posX = 0;
        info.margin = 30;
        callback2.showAdvert(info);
    }

    private void loadSplashAd(Activity activity) {
        // The listener is registered before loading starts so that this load's result reaches it.
        // On success it reports the ad type and price through notifyVideoShow. On failure it
        // reports the failure type as a string with no ecpm and removes the container that was
        // used for the load.
        SplashManager.getInstance().addListener(new SplashLoadListener() {
            @Override
            public void onSuccess(String idType, String adType, String price) {
                QfqStatistics.create("loadSplash")
                        .params("event", "loadSplashSuccess").send();
                notifyVideoShowFrom(JsBridge.this, adType, price);
            }

            @Override
            public void onFailure(int type) {
                QfqStatistics.create("loadSplash")
                        .params("event", "loadSplashError").send();
                notifyVideoShowFrom(JsBridge.this, "" + type, null);
                // The HomeActivity check uses hostType and the MainActivity check uses the
                // activity class, matching the two branches below that chose the container.
                if (getHostType(JsBridge.this) == 1) {
                    ((HomeActivity) activity).removeAdContainer();
                } else if (activity instanceof MainActivity) {
                    ((MainActivity) activity).removeOverlay();
                }
            }
        });
        // Only a HomeActivity host (hostType 1) or a MainActivity loads a splash, into its ad
        // container or its overlay; any other host registers the listener but loads nothing.
        if (hostType == 1) {
            SplashManager.getInstance().loadSplashSimple(activity, ((HomeActivity) activity).getAdContainer(), "splash", false);
        } else if (activity instanceof MainActivity) {
            SplashManager.getInstance().loadSplashSimple(activity, ((MainActivity) activity).getOverlayContainer(), "splash", false);
        }
    }

    public static int getHostType(JsBridge hostObject) {
        return hostObject.hostType;
    }

    @JavascriptInterface
    public void showRewardVideo(String adCode, String simpleId) {
        runOnActivity(activity -> showRewardAd(adCode, activity));
    }

    private void showRewardAd(String code, Activity activity) {
        // When offline, isNetworkAvailable has already sent onVideoAdError to the page, so
        // returning here leaves nothing more to report.
        if (!isNetworkAvailable()) {
            return;
        }
        AdDispatcher.loadRewardedVideoById(getActivity(), code, new VideoAdCallback() {
            // Holds the key from onVideoShow so the close report can carry it; it stays empty if
            // the video never showed.
            private String videoKey = "";
            @Override
            public void onVideoShow(String key) {
                videoKey = key;
            }
            @Override
            public void onResponse(boolean isVideoComplete, String ecpm) {
                // Reports completion through notifyVideoCloseFrom, passing the ecpm and the saved
                // key.
                notifyVideoCloseFrom(JsBridge.this, isVideoComplete, ecpm, videoKey);
            }
            @Override
            public void onVideoSkip() {
            }
        });
    }

    @JavascriptInterface
    public void showFullscreenVideo(String adCode, String simpleId) {
        runOnActivity(activity -> showFullscreenAd(adCode, activity));
    }

    private void showFullscreenAd(String code, Activity activity) {
        if (!isNetworkAvailable()) {
            return;
        }
        AdDispatcher.loadFullScreenVideoById(getActivity(), code, new VideoAdCallback() {
            private String videoKey = "";
            @Override
            public void onVideoShow(String key) {
                videoKey = key;
            }
            @Override
            public void onResponse(boolean isVideoComplete, String ecpm) {
                notifyVideoCloseFrom(JsBridge.this, isVideoComplete, ecpm, videoKey);
            }
            @Override
            public void onVideoSkip() {
            }
        });
    }

    @JavascriptInterface
    public void showVideoAdWithType(int adType, String adCode, String p) {
        // Type 4 maps to a rewarded video and type 5 to a fullscreen video; any other value is
        // ignored and nothing is reported to the page.
        if (adType == 4) {
            showRewardVideo(adCode, p);
        } else if (adType == 5) {
            showFullscreenVideo(adCode, p);
        }
    }

    @JavascriptInterface
    public String getToken() {
        return AdRuntime.getToken();
    }

    @JavascriptInterface
    public String sign(String data) {
        return AdRuntime.sign(data);
    }

    @JavascriptInterface
    public void track(String event, String properties) {
        // Null or empty properties are replaced by a fixed default decoded from two byte arrays
        // before parsing.
        if (TextUtils.isEmpty(properties)) {
            properties = ByteDecryptor.decrypt(new byte[]{-33, 93}, new byte[]{-92, 32});
        }
        try {
            AdConfigResponse.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
            // Events are dropped unless an ad config is loaded and its turn value is positive. A
            // properties string that is not a JSON object, like any other failure, is swallowed.
            if (config == null || config.getTurn() <= 0) {
                return;
            }
            EventLogger.logEvent(event, new JSONObject(properties));
        } catch (Throwable throwable) {
            // ignore
        }
    }

    @JavascriptInterface
    public void trackStrict(String event, JSONObject properties) {
        try {
            // Forwards the event with the flag set to true; exceptions are swallowed so a failed
            // log never reaches the page.
            EventLogger.trackStrict(event, properties, true);
        } catch (Exception e) {
            // ignore
        }
    }

    public final void dispatchEntity(MethodEntity entity, ResponseCallback callback) {
        // Every native-bridge report uses this one channel name, "JavaObserve", and the action
        // travels inside the MethodEntity.
        app.jsbridge.core.JsBridge.getInstance().callNative("JavaObserve", entity, callback);
    }

    public final void notifyCacheReward(boolean gainedReward, String code, String ecpm) {
        // Only a HomeActivity host sends a MethodEntity, with gainedReward turned into "true" or
        // "false". Other hosts get a script built with %b, for example
        // javascript:QFQ.onGetCacheReward("true","game_common_reward","12.5") for a success with
        // ecpm 12.5.
        if (hostType == 1) {
            MethodEntity entity = new MethodEntity();
            entity.setActionName("onGetCacheReward");

            List<String> args = new ArrayList<>();
            String gainStr = gainedReward ? "true" : "false";
            args.add(gainStr);
            args.add(code);
            args.add(ecpm);
            entity.setArgs(args);
            // The native-bridge response is not needed, so the callback does nothing.
            dispatchEntity(entity, new ResponseCallback() {
                @Override
                public void onResult(String data) {
                }
            });
        } else {
            String script = String.format("javascript:QFQ.onGetCacheReward(\"%b\",\"%s\",\"%s\")", gainedReward, code, ecpm);
            callback2.evaluateJavascript(script);
        }
    }

    public final void notifyVideoClose(boolean completed, String code, String ecpm) {
        // Without a listener nothing is reported on either channel.
        if (callback2 != null) {
            if (hostType == 1) {
                MethodEntity entity = new MethodEntity();
                // A completed video sends onVideoAdClose, with a null or empty code replaced by an
                // empty string; an incomplete one sends onVideoAdError with no arguments.
                if (completed) {
                    entity.setActionName("onVideoAdClose");
                    List<String> args = new ArrayList<>();
                    args.add(TextUtils.isEmpty(code) ? "" : code);
                    args.add(ecpm);
                    entity.setArgs(args);
                    dispatchEntity(entity, new ResponseCallback() {
                        @Override
                        public void onResult(String data) {
                        }
                    });
                } else {
                    entity.setActionName("onVideoAdError");
                    dispatchEntity(entity, new ResponseCallback() {
                        @Override
                        public void onResult(String data) {
                        }
                    });
                }
            } else {
                if (completed) {
                    // %s prints a null ecpm as the text null; a completed video with null code and
                    // ecpm becomes QFQ.onVideoAdClose("","null").
                    String s = String.format("javascript:QFQ.onVideoAdClose(\"%s\",\"%s\")", TextUtils.isEmpty(code) ? "" : code, ecpm);
                    callback2.evaluateJavascript(s);
                } else {
                    callback2.evaluateJavascript("javascript:QFQ.onVideoAdError()");
                }
            }
        }
    }

    public final void notifyVideoShow(String code, String ecpm) {
        if (callback2 != null) {
            if (hostType == 1) {
                MethodEntity entity = new MethodEntity();
                entity.setActionName("onVideoAdShow");
                List<String> args = new ArrayList<>();
                // Arguments go to the native bridge exactly as given, nulls included, with no
                // empty-string replacement.
                args.add(code);
                args.add(ecpm);
                entity.setArgs(args);
                dispatchEntity(entity, new ResponseCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            } else {

                // An empty or null ecpm drops the second argument, so a splash failure of type 3
                // arrives as QFQ.onVideoAdShow("3").
                if (TextUtils.isEmpty(ecpm)) {
                    String s = String.format("javascript:QFQ.onVideoAdShow(\"%s\")", TextUtils.isEmpty(code) ? "" : code);
                    callback2.evaluateJavascript(s);
                } else {
                    String s = String.format("javascript:QFQ.onVideoAdShow(\"%s\",\"%s\")", TextUtils.isEmpty(code) ? "" : code, ecpm);
                    callback2.evaluateJavascript(s);
                }
            }
        }
    }

    // 首页加载开屏广告的回调
    public static void notifyVideoShowFrom(JsBridge javascript, String code, String ecpm) {
        // Lets anonymous ad listeners report through a specific bridge instance; it behaves
        // exactly like calling notifyVideoShow on that instance.
        javascript.notifyVideoShow(code, ecpm);
    }

    // 首页加载激励/全屏广告的回调
    public static void notifyVideoCloseFrom(JsBridge javascript, boolean completed, String code, String ecpm) {
        // The arguments after completed are passed on in the same order, code then ecpm.
        javascript.notifyVideoClose(completed, code, ecpm);
    }

    // 首页预加载激励广告的回调
    public static void notifyCacheRewardFrom(JsBridge javascript, boolean gainedReward, String code, String ecpm) {
        javascript.notifyCacheReward(gainedReward, code, ecpm);
    }

    public final boolean isNetworkAvailable() {
        // Being offline counts as a failed video: onVideoAdError goes to the page (when a listener
        // exists) before false is returned, so callers simply stop.
        if (!StringUtils2.isNetworkConnected()) {
            notifyVideoClose(false, null, null);
            return false;
        }
        return true;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void exitApp() {
        // Ends the whole process with status 0, not just this activity.
        System.exit(0);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void vibrate(long milliseconds) {
        // A duration of zero or less is ignored before any activity work is scheduled.
        if (milliseconds <= 0L) {
            return;
        }
        runOnActivity(activity -> {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // A missing service, or a device without a vibrator, makes the request do nothing.
            if (vibrator == null) {
                return;
            }
            //这个是设备是否有震动器
            if (!vibrator.hasVibrator()) {
                return;
            }
            // API 26 and above use a one-shot VibrationEffect at the default amplitude; older
            // versions fall back to the plain duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(milliseconds);
            }
        });
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void vibrate(long milliseconds, int amplitude) {
        if (milliseconds <= 0L) {
            return;
        }
        runOnActivity(activity -> {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }
            //这个是设备是否有震动器
            if (!vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // createOneShot throws IllegalArgumentException unless the amplitude is 1 to 255
                // or DEFAULT_AMPLITUDE; below API 26 the amplitude is not used at all.
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
            } else {
                vibrator.vibrate(milliseconds);
            }
        });
    }
}
