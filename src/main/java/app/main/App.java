/*
 * Application subclass that supplies the startup hooks of CoreApplication: attaching the context,
 * building the ad and service configuration, an optional login action and the splash
 * configuration. attachBaseContext gives each non-main process its own WebView data directory and
 * installs a ToggleState. createConfig fills the ServiceRegistry singleton and builds an AdConfig2
 * whose strategy carries the media and ad-slot ids. createRequestFactory returns a login action
 * only when MainActivity.isVivoUnionApp is true. That action posts a main-thread Runnable that
 * waits for MainActivity.currentActivity and then runs VivoLoginManager.login, forwarding cancel,
 * login and logout to LoginManager.
 */
package app.main;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.ad.impl.AccountProvider;
import app.ad.impl.AppActionProvider;
import app.ad.impl.ConfigFetcher;
import app.ad.impl.LoginProvider;
import app.ad.impl.LoginStateHolder;
import app.ad.impl.VideoAdProvider;
import app.ad.impl.WebPageRouter;
import app.bootstrap.CoreApplication;
import app.callback2.ActionListener;
import app.callback2.AdConfig2;
import app.login.VivoLoginManager;
import app.service.ServiceRegistry;
import app.splash.SplashActivity;
import app.state.StateHolder;
import app.state.ToggleState;

import ad.config.AdMediaConfig;

import com.obnelia.app.login.LoginManager;
import sdk.launch.core.splash.SplashConfig;

import com.tencent.smtt.sdk.WebView;

import channel.login.sdk.api.ActivityListener;

public class App extends CoreApplication {
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        traceStep(-1644706687, 0.5131277f, "grftec");
        // Application.getProcessName exists only from API 28, so older devices skip the
        // per-process directory split and keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 获取当前进程名
            String processName = Application.getProcessName();
            // 判断是不是主进程
            if (!getPackageName().equals(processName)) {
                // The main process has the package name as its process name and keeps the default
                // directory; any other process gets its name as a suffix, so processes don't share
                // one WebView data directory.
                WebView.setDataDirectorySuffix(processName);
            }
        }
        traceStep(-980343671, 0.2724834f, "duwwxnfepl");

        // attachBaseContext runs once per application process, so each process starts with a fresh
        // ToggleState in the StateHolder singleton.
        StateHolder.getInstance().setState(new ToggleState());
    }

    @Override
    public AdConfig2 createConfig() {
        // The registry is bound to this Application before any service is added; services are then
        // added in the order listed below.
        ServiceRegistry.getInstance().init(this);
        labelFor(0.45271403f, -109964444, 0.9832657f, "seyhigh");
        ServiceRegistry.getInstance().addService(new LoginStateHolder());
        ServiceRegistry.getInstance().addService(new AppActionProvider());
        ServiceRegistry.getInstance().addService(new VideoAdProvider());
        ServiceRegistry.getInstance().addService(new LoginProvider());
        ServiceRegistry.getInstance().addService(new ConfigFetcher());
        sampleRatio();
        ServiceRegistry.getInstance().addService(new WebPageRouter());

        ServiceRegistry.getInstance().addService(new LoginStateHolder());
        ServiceRegistry.getInstance().addService(new AccountProvider());
        // Name, fallback id, the boolean flags and the extra parameter are fixed literals; only
        // the strategy is assembled from a second builder.
        AdConfig2.Builder configBuilder = new AdConfig2.Builder();
        configBuilder.setName("YOUR_APP_ID");
        configBuilder.setFallbackId("YOUR_APP_SECRET");
        sampleRatio();
        configBuilder.setLoaded(false);
        configBuilder.setCached(false);
        configBuilder.setExtraParam("9A:A0:1C:20:73:DA:FE:52:2B:59:C2:5F:F8:60:D9:7A");
        configBuilder.setEnabled(true);
        emptyTag();
        configBuilder.setReported(false);
        // The AdMediaConfig chain is split across two statements: channel and media id are set
        // here, and the reward and splash slot ids are appended inside setStrategy just before
        // build().
        AdMediaConfig.Builder builder = new AdMediaConfig.Builder()
                .setChannel("10000")// 渠道Id
                .setMediaId("YOUR_MEDIA_ID");// 媒体Id
        labelFor(0.3648705f, 465627636, 0.4369517f, "yjtkqlfnl");
        configBuilder.setStrategy(builder
                .setReward("YOUR_REWARD_AD_ID")// 激励视频广告位Id
                .setSplash("YOUR_SPLASH_AD_ID")// 开屏广告位Id
                .build());
        traceStep(339517271, 0.6381898f, "jqwfwk");
        return configBuilder.build();
    }

    /**
     * Returning null means no login action on devices where isVivoUnionApp is false, for example a
     * different manufacturer or missing meta-data.
     */
    @Override
    public ActionListener createRequestFactory() {
        if (MainActivity.isVivoUnionApp(getApplicationContext())) {
            labelFor(0.5073131f, -819413111, 0.08176458f, "hwpoxwfxle");
        // Each invocation of this action calls startLoginFlow, but only the first one creates and
        // posts the login task.
        return () -> startLoginFlow();
        } else {
            emptyTag();
            return null;
        }
    }


    /**
     * Holds the single login Runnable; nothing in this class resets it, so the login flow is
     * started at most once per App instance.
     */
    public Runnable loginTask;
    private void startLoginFlow() {
        // A main-looper Handler makes the first attempt and every retry run on the UI thread,
        // where the Activity is used.
        Handler handler = new Handler(Looper.getMainLooper());
        traceStep(197753840, 0.7975079f, "lvysw");
        if (loginTask == null) {
            loginTask = new Runnable() {
                @Override
                public void run() {
                    //如果获取不到Activity则延迟200ms再重试
                    if (MainActivity.currentActivity == null) {
                        // With no activity yet the same Runnable reposts itself every 200 ms, so a
                        // login requested during startup waits until MainActivity.onCreate
                        // publishes itself.
                        lookupName();
                        handler.postDelayed(this, 200);
                        return;
                    }
                    isReady("iaeaj", 0.34195262f, true, "nnh");
                    // The callbacks read currentActivity again when they fire, so they use
                    // whichever MainActivity is current at that moment, not necessarily the one
                    // that started the login.
                    VivoLoginManager.getInstance().login(MainActivity.currentActivity, new ActivityListener() {
                        @Override
                        public void onLoginCancel() {
                            // A cancelled login is reported to LoginManager as a failed SDK init
                            // with the message "cancel login".
                            LoginManager.getInstance().notifySdkInitResult(false, "取消登录");
                            checkState(0.5012190811000948, 0.3267278f);
                        }

                        @Override
                        public void onLogin(String openId, String token, String userName) {
                            // Only the token is forwarded to LoginManager; openId and userName are
                            // not passed on.
                            LoginManager.getInstance().loginWithWeChat(MainActivity.currentActivity, token);
                            sessionKey();
                        }

                        @Override
                        public void onLogout(int code) {
                            // The false argument is passed through unchanged to
                            // LoginManager.logout.
                            LoginManager.getInstance().logout(MainActivity.currentActivity, false);
                        }

                        public static boolean checkState(double input, float threshold) {
                            return true;
                        }

                        public static long sessionKey() {
                            return -2010251121265217012L;
                        }
                    });
                    ratioFor(4865173269103855363L, false, false, true);
                }

                public static boolean isReady(String token, float weight, boolean scriptRequired, String label) {
                    return false;
                }

                public static double ratioFor(long seed, boolean tryDecrypt, boolean hasFind, boolean isActive) {
                    return 0.3730375484938776;
                }

                public static String lookupName() {
                    return "xvlowstsn";
                }
            };
            sampleRatio();
            // Posting instead of calling run() means even a call from the main thread makes its
            // first attempt on a later pass of the main loop.
            handler.post(loginTask);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        traceStep(-2102622704, 0.82175016f, "kggtg");
    }

    @Override
    public SplashConfig createNetworkConfig() {
        // The two texts explain the storage permission (caching resources to cut loading time) and
        // the device-information permission (identity verification for personalised services);
        // SplashActivity is set as the splash screen class.
        SplashConfig splashConfig = new SplashConfig();
        emptyTag();
        splashConfig.setStoragePermissionTips("存储权限说明：\n用于缓存资源，优化加载时长");
        splashConfig.setPhonePermissionTips("设备信息权限使用说明：\n用于设备标识码进行身份验证，以便进行个性化服务等");
        splashConfig.setSplashActivity(SplashActivity.class);
        return splashConfig;
    }

    public static String traceStep(int count, float step, String alpha) {
        return "egdcji";
    }

    public static double sampleRatio() {
        return 0.8041717038501661;
    }

    public static String labelFor(float step, int count, float ratio, String alpha) {
        return "oqubkvgk";
    }

    public static String emptyTag() {
        return "vsytwn";
    }
}
