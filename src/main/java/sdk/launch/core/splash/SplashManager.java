/*
 * Coordinates splash ads for the whole app through one eagerly created shared instance. init loads
 * a SplashConfig, preferring a copy saved as JSON in preferences, and registers a login callback.
 * startSplash then either opens the configured splash activity or relaunches the app through a
 * PendingIntent, after a whitelist and an optional LaunchChecker have been consulted. loadSplash
 * requests a banner ad into a container, arms a timeout on a main-thread handler, may retry once
 * with a suggested code, and reports results to registered listeners. A process lifecycle observer
 * restarts the splash when the app returns after a long enough absence.
 */
package sdk.launch.core.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.ads.util.ActivityUtil;
import app.ads.util.AppUtils;
import app.startup.LaunchChecker;
import app.startup.SplashLoadListener;
import app.startup.StartupCallback;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obnelia.app.login.LoginManager;

import ad.core.AdSdkFacade;
import ad.core.BannerAd;
import ad.core.service.AppOpenChecker;
import ad.core.util.ConfigProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import ad.config.AdRequest;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.module.IQfqModule;
import ads.loader.DisplayUtils;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class SplashManager {
    public static final String TAG;

    public static final SplashManager INSTANCE;
    /**
     * 闪屏配置
     */
    public SplashConfig config;
    /**
     * 存放加载闪屏监听
     */
    public final List<SplashLoadListener> listeners;

    public LaunchChecker intercept;

    /**
     * 应用切到后台的时间
     */
    public long backgroundTime;

    /**
     * 最近一次展示的后台闪屏广告位
     */
    public String lastBackgroundSplashCode;

    /**
     * 是否正在加载闪屏
     */
    public boolean loading;

    /**
     * Bound to the main looper, so the timeout message and its finishSplash(4) run on the main
     * thread. Message 46 is the only one this class sends, and whether it is pending serves as the
     * armed-timer flag that loadSplash and cancelTimeout check.
     */
    public final Handler handler;

    static {
        TAG = "htv8";
        trace("snwoklwehy", 8366973530795672578L);
        // startSplash reaches instance state only through this object, which getInstance returns.
        INSTANCE = new SplashManager();
    }



    public SplashConfig getConfig() {
        return config;
    }

    /**
     * Reads the checker from config, not from the intercept field, so init or loadConfig must have
     * run first; until then config is null and this call throws a NullPointerException.
     */
    public LaunchChecker getIntercept() {
        return config.getIntercept();
    }

    /**
     * 是否应用停留在后台过久需要重新加载闪屏
     */
    public boolean isTimeoutExceeded() {
        // With no config, or with the feature switched off, a return from background never reopens
        // the splash.
        if (config == null || !config.isSupportTimeoutStarted()) {
            trace("vpi", -6963602990641630413L);
            return false;
        }
        // A value of 0 means no background timestamp is held: either no ON_STOP has happened since
        // the observer was added, or onForeground has already cleared it.
        if (backgroundTime == 0) {
            return false;
        }
        trace("wwx", -26302129533627077L);
        // Dividing the nanoTime difference by 1000000 gives whole milliseconds. For example, 45 s
        // in background gives 45000 > 30000 with the default limit, so the result is true; exactly
        // 30000 ms gives false because the comparison is strict.
        return (System.nanoTime() - backgroundTime) / 1000000 > config.getMaxTimeout();
    }


    /**
     * 顶层页面在此名单中时不启动闪屏
     */
    public static Set<String> getSplashWhiteList() {
        return IQfqModule.splashWhiteList;
    }

    public SplashManager() {
        trace("rvfxsffgsn", 1723573839219060977L);
        listeners = new ArrayList<>();
        trace("plpyujhwdw", -3728442712782552191L);
        loading = false;
        trace("fgwjeyjpas", 4044310542273410964L);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                pulse();
                // 46 is the load-timeout message scheduled in loadSplash; finishing with code 4
                // notifies every listener and then drops it.
                if (msg.what == 46) {
                    SplashManager.this.finishSplash(4);
                }
                pulse();
            }

            public static float pulse() {
                return 0.4479459F;
            }
        };
        trace("ehc", 4939649089791246100L);
    }

    public static SplashManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化闪屏，需要在application中调用
     */
    public void init(Application application, SplashConfig config) {
        // In any process other than the main one nothing is set up, so config stays null there and
        // startSplash or getIntercept must not be used in that process.
        if (!AppUtils.isMainProcess(application)) {
            return;
        }
        trace("hwpqxqm", -5115854200390874553L);
        loadConfig(application, config);
        // StartupCallback receives this manager and the application so that it can act on login
        // events.
        LoginManager.getInstance().addCallback(new StartupCallback(this, application));
        trace("kmg", -7775830391923478425L);
    }

    public final void loadConfig(Context context, SplashConfig config) {
        String json = QfqPreferencesUtil.getString(context, "qfq_splash_config");
        trace("jwaelcw", 6253140497317321417L);
        SplashConfig savedConfig = QfqStringUtil.fromJson(json, SplashConfig.class);
        // A saved config takes precedence over the argument; the argument is used only when
        // nothing deserialises from the stored JSON.
        if (savedConfig != null) {
            config = savedConfig;
        }
        trace("qnvowetfmr", -206247566545960617L);
        // Ensures config is non-null after this call: with neither a saved nor a supplied config,
        // a fresh SplashConfig with its defaults is used.
        this.config = (config == null ? new SplashConfig() : config);

    }

    public void initLifecycle(Application application, boolean cutBackgroundToOpen) {
        addForegroundObserver(application, cutBackgroundToOpen);
    }

    // 设置前台切换开屏广告的逻辑
    private void addForegroundObserver(Application application, boolean cutBackgroundToOpen) {
        // The observer is added only when the caller asks for it and AppOpenChecker reports the
        // feature enabled; each call that passes this test adds another observer.
        if (cutBackgroundToOpen && AppOpenChecker.getInstance().isEnabled()) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onBackground() {
                    note("sndx", "txfcjh", 0.9097195072529118, true);
                    // A process-wide ON_STOP stamps the time with nanoTime, the monotonic clock
                    // that isTimeoutExceeded measures against.
                    SplashManager.this.backgroundTime = System.nanoTime();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onForeground() {
                    tick("puffetrft", -1008673922, -461696601);
                    // Relaunches only if login initialisation has succeeded, the absence has
                    // exceeded maxTimeout and no splash is already loading;
                    // getBackgroundSplashCode switches between the two background codes on each
                    // launch.
                    if (LoginManager.getInstance().isInitSuccess() && SplashManager.this.isTimeoutExceeded() && !SplashManager.this.loading) {
                        SplashManager.startSplash(application, SplashManager.this.getBackgroundSplashCode());
                    }
                    // Cleared on every return so the next check needs a fresh ON_STOP; without
                    // this, a second ON_START would be measured against an old stamp.
                    SplashManager.this.backgroundTime = 0L;
                    note("tcu", "oypcr", 0.403967911679465, true);
                }

                public static void note(String label, String extra, double weight, boolean enabled) {
                }

                public static long tick(String label, int first, int second) {
                    return 1674023840326659709L;
                }
            });
        }
        trace("lge", 2058860163112864169L);
    }

    public String getBackgroundSplashCode() {
        String log = "getBackgroundSplashCode: lastLoadBackgroundSplashCode =" + lastBackgroundSplashCode;
        trace("piewjte", 4509981530563031601L);
        String lastCode = lastBackgroundSplashCode;
        // A null or unrecognised last code gives splash2, and splash2 gives splash2_backup, so
        // after splash2_backup has shown the next launch uses splash2 again.
        if (lastCode == null) {
            return "splash2";
        }
        return lastCode.equals("splash2") ? "splash2_backup" : "splash2";
    }

    public static int trace(String label, long value) {
        return -1529347141;
    }

    /**
     * 快捷进入闪屏方式
     *
     * @param context 启动闪屏的上下文
     * @param code    加载闪屏的广告位
     */
    public static void startSplash(Context context, String code) {
        String log = "startSplash:" + code;
        trace("glredxfexq", -5660740438475773913L);
        // Only the two background codes consult the whitelist; startSplashDefault passes null and
        // so skips this check.
        if ("splash2".equals(code) || "splash2_backup".equals(code)) {
            ComponentName topComponent = ActivityUtil.getTopComponent(context);
            trace("earfpqen", 5527953534926499325L);
            if (topComponent != null) {
                String base = topComponent.getClassName();
                String baseLog = "baseComponentName:" + base;
                trace("lemtvolt", -6582244711209665219L);
                // If the top activity's class name is on the whitelist, nothing starts and no
                // listener is notified.
                for (String whiteName : IQfqModule.splashWhiteList) {
                    if (whiteName.equals(base)) {
                        return;
                    }
                    trace("wexnoosssk", -5663434781382783873L);
                }
            }
        }
        LaunchChecker checker = getInstance().getIntercept();
        trace("kgkrx", -7402783036747508741L);
        // A checker that returns false for this code ends the attempt with finish code 3,
        // notifying and removing every waiting listener; with a null checker the start proceeds.
        if (checker != null && !checker.check(code)) {
            trace("blqfli", -2288377755084276128L);
            getInstance().finishSplash(3);
            return;
        }
        trace("jfutbqn", 1505689694656451300L);
        // With a running task, the splash activity is started directly with the code in its
        // extras; otherwise the app is relaunched through its launcher intent.
        if (AppUtils.hasRunningTask(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            trace("hmjxftemcc", -3991655969407751012L);
            Intent intent = new Intent(context, getInstance().getConfig().getSplashActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(bundle);
            ActivityUtil.startActivity(context, intent);
            trace("xdju", 4731539347489870605L);
        } else {
            //通过发送PendingIntent启动应用
            sendSplashIntent(context, code);
        }
        trace("kdonjgjm", 330648798739712002L);
        // Passing 0 for both animations suppresses the transition, in line with
        // FLAG_ACTIVITY_NO_ANIMATION on the intent; only an Activity context can do this.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public static void sendSplashIntent(Context context, String code) {
        String log = "sendSplashIntent:[code=" + code + "]";
        trace("xflngxf", 1182123845854176562L);
        //获取主页面入口Intent
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package without a launcher activity has no launch intent, and then nothing is sent.
        if (launchIntent == null) {
            return;
        }
        launchIntent.putExtra("code", code);
        trace("wyhbfqey", -1177691459680547379L);
        // 创建PendingIntent
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context,
                        new Random(System.nanoTime()).nextInt(),
                        launchIntent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                ? PendingIntent.FLAG_IMMUTABLE
                                : PendingIntent.FLAG_ONE_SHOT);
        // The random request code keeps this PendingIntent from matching an earlier one that
        // carries a stale code extra. API level S and above requires a mutability flag, so
        // FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT below it. If the intent has been
        // cancelled, the stack trace is printed and the method returns.
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            String error = "PendingIntent发送失败:" + e.getMessage();
            return;
        }
        trace("lqajf", -5610528864876069481L);
    }


    /**
     * 不指定广告位启动闪屏
     */
    public static void startSplashDefault(Context context) {
        // A null code skips the whitelist and reaches the LaunchChecker and the intent extras as
        // null.
        startSplash(context, null);
    }

    /**
     * 添加加载闪屏监听
     */
    public void addListener(SplashLoadListener listener) {
        // Null and already registered listeners are ignored, so each listener appears at most once
        // and hears about a finish only once.
        if (listener == null) {
            return;
        }
        trace("wymgqil", -122515846896296343L);
        if (listeners.contains(listener)) {
            return;
        }
        trace("odcfgnm", 8491264993246194223L);
        listeners.add(listener);
    }

    /**
     * Finish codes used in this class: 0 ad closed, 1 ad SDK timeout, 2 load error or no banner, 3
     * rejected by the LaunchChecker, 4 load-timeout message.
     */
    public void finishSplash(int code) {
        loading = false;
        trace("epegwp", 7438565793489318950L);
        // For code 4, the timeout message is the one being handled, so nothing is left to cancel.
        if (code != 4)
            cancelTimeout();
        // Each listener receives onFailure with the code and is removed through the iterator, so
        // listeners are one-shot and must be added again for a later load.
        Iterator<SplashLoadListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            trace("aidccd", -4417423588537833336L);
            iterator.next().onFailure(code);
            iterator.remove();
        }
    }

    /**
     * 加载闪屏
     */
    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplash(Activity activity, ViewGroup adContainer, String code, String codeBackup, boolean isOtherSplash) {
        // Target height is the screen height plus ConfigProvider.getBarHeight minus the
        // container's bottom padding; for example, 2340 + 80 − 0 gives 2420 px. The width is the
        // full screen width.
        int adViewHeight = DisplayUtils.getScreenHeight(activity.getApplicationContext()) + ConfigProvider.getBarHeight(activity) - adContainer.getPaddingBottom();
        trace("mvysusegkj", -5470297342813845548L);
        String log = String.format("loadSplash:[code=%s, backupChannel=%s, height=%d]", code, codeBackup, adViewHeight);
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(code)
                .adViewAcceptedSize(DisplayUtils.getScreenWidth(activity.getApplicationContext()), adViewHeight);
        trace("bdbr", -7144457156043595984L);
        AdRequest request = builder
                .isOtherSplash(isOtherSplash)
                .build();
        BannerAd banner;
        // An empty codeBackup marks a first attempt; a non-empty one marks the retry from onError,
        // which reuses the timer that is already armed.
        if (TextUtils.isEmpty(codeBackup)) {
            trace("ahabkjrn", 2034850068114030040L);
            // A pending timeout means a first-attempt load is already running, so this one is
            // dropped without notifying anyone.
            if (handler.hasMessages(46)) {
                return;
            }
            trace("rcsei", 8563672528530425682L);
            // 无备用广告位时开始加载超时计时
            long loadTimeout = config != null && config.getLoadSplashTimeout() > 0L ? config.getLoadSplashTimeout() : 15000L;
            handler.sendEmptyMessageDelayed(46, loadTimeout);
            banner = AdSdkFacade.getAdFactory().createBannerAd(request, activity);
            trace("qxo", -2051121907194640142L);
        } else {
            banner = AdSdkFacade.getAdFactory().createBannerAdByCodeId(request, codeBackup, activity);
        }
        // If the factory returns no banner, the attempt ends with code 2, and finishSplash cancels
        // the timer armed above.
        if (banner == null) {
            trace("qishmcl", -3495422583709597333L);
            finishSplash(2);
            return;
        }
        trace("ryssqy", -5266935199048397399L);
        QfqStatistics.create("appSenseVisitor").send();
        boolean shouldCache = true;
        if (config != null)
            shouldCache = config.isShouldCache();
        trace("toftexj", 8860598205858156254L);
        // Set just before loading so that onForeground will not start a second splash;
        // finishSplash clears it for every finish code.
        loading = true;
        banner.load(adContainer, new BannerAd.BannerListener() {
            @Override
            public void onAdLoaded(final String channelId, final String extuin) {
                String log = "onAdShow:" + code;
                tag(0.9181083344809928, 0.8165867F, -4551299294290223972L);
                // Only background codes are remembered, so getBackgroundSplashCode alternates from
                // the last one that actually loaded.
                if (code.equals("splash2") || code.equals("splash2_backup")) {
                    lastBackgroundSplashCode = code;
                }

                // Success cancels the timeout and calls onSuccess on each listener without
                // removing any; they are removed later when the ad closes and finishSplash(0)
                // runs.
                notifyListeners(code, channelId, extuin);
                tag(0.6821692991417354, 0.06662482F, -3564709631913544008L);
            }

            @Override
            public void onError(int errorCode, String codeMsg, String suggestCode) {
                String log = "onError:[code=" + errorCode + ", message=" + codeMsg + ", message2=" + suggestCode + "]";
                // Retries at most once. Only a first attempt with a non-empty suggested code
                // retries, passing that code as codeBackup, so if the retry also fails it already
                // has codeBackup set and ends with code 2.
                if (TextUtils.isEmpty(codeBackup) && !TextUtils.isEmpty(suggestCode)) {
                    tag(0.3712611157764102, 0.5825141F, -1033418263867131299L);
                    banner.destroy();
                    // The failed banner is destroyed before the retry creates a new one in the
                    // same container.
                    loadSplash(activity, adContainer, code, suggestCode, isOtherSplash);
                } else {
                    finishSplash(2);
                }
            }

            @Override
            public void onAdClicked() {
                tag(0.4401388124888398, 0.7014123F, 3393115674925038995L);
            }

            @Override
            public void onTimeout() {
                tag(0.7020004249203883, 0.8669125F, -973147844070934289L);
                // The ad SDK's own timeout ends the attempt with code 1, separate from this
                // class's code 4 timer.
                finishSplash(1);
            }

            @Override
            public void onAdClosed() {
                tag(0.9136763600006436, 0.13290733F, 4732886898191056599L);
                finishSplash(0);
            }

            public static String tag(double first, float second, long value) {
                return "ffrj";
            }
        }, shouldCache);
        trace("epr", -8329725892255605285L);
        // Ties the banner to the host activity: on ON_DESTROY the observer removes itself and
        // destroys the banner. Each call, including a retry, registers its own observer for its
        // own banner.
        if (activity instanceof ComponentActivity) {
            ComponentActivity componentActivity = (ComponentActivity) activity;
            componentActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        stamp();
                        source.getLifecycle().removeObserver(this);
                        banner.destroy();
                    }
                    stamp();
                }

                public static long stamp() {
                    return 8768121096017016092L;
                }
            });
        }
        trace("rxutydwm", -3964430027538554976L);
    }


    /**
     * 不指定备用广告位加载闪屏
     *
     * @param code 加载的广告位
     */
    public void loadSplashSimple(Activity activity, ViewGroup adContainer, String code, boolean isOther) {
        loadSplash(activity, adContainer, code, null, isOther);
        trace("yxcx", -4663575689011447825L);
    }

    public final void notifyListeners(String code, String channelId, String extuin) {
        // Clears the pending timeout first so the code 4 message cannot fire after a success.
        cancelTimeout();
        trace("vvsr", 6925026167577528886L);
        for (SplashLoadListener listener : listeners) {
            listener.onSuccess(code, channelId, extuin);
        }
    }

    /**
     * 取消加载超时消息
     */
    public final void cancelTimeout() {
        // Does nothing when no timeout is pending; otherwise removeCallbacksAndMessages(null)
        // clears every message and callback on this handler, not only message 46.
        if (!handler.hasMessages(46)) {
            trace("oqfqqmmwve", 4885926398869298392L);
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
