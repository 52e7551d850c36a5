/*
 * Main activity that shows the splash flow and then the tabbed PagerView content. onCreate makes
 * the window fullscreen and usable over the lock screen, finishes itself if it is not the task
 * root, publishes itself in currentActivity, picks a content container, starts SplashManager with
 * itself as listener, hides the content and registers an EXIT_APP receiver. The SplashLoadListener
 * callbacks onSuccess and onFailure reveal the content through showContent, which builds the pager
 * unless AppOpenChecker reports open; in that case onFailure switches to HomeActivity. onResume
 * restarts the splash when the content is still hidden. onDestroy removes the listener, the
 * receiver, the pending task and the static activity reference.
 */
package app.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.bridge.ToggleBridge;
import app.splash.HomeActivity;
import app.startup.SplashLoadListener;
import app.startup.splash.SplashActivity;
import app.update.UpdateManager;

import ad.core.service.AppOpenChecker;
import app.util2.ComponentCompat;
import app.ads.util.ToastUtils2;

import com.obnelia.app.login.LoginManager;
import sdk.launch.core.splash.SplashManager;
import sdk.feed.ads.widget.PagerView;

import com.aideshen.sunmarket.vivo.R;
import com.blankj.utilcode.util.KeyboardUtils;

import java.lang.ref.WeakReference;

import vch.qqf.common.bottom_tab.BottomTabManager;
import app.ads.util.AppUtils;

public class MainActivity extends FragmentActivity implements SplashLoadListener {
    /**
     * contentGroup holds the pager and starts INVISIBLE until a splash callback; overlayContainer
     * is a lazily created full-screen layer over android.R.id.content and is null while absent.
     */
    public ViewGroup contentGroup, overlayContainer;
    /**
     * If set, onDestroy removes this task from mainHandler so it cannot run after the activity is
     * gone.
     */
    public Runnable pendingTask;

    public ExitReceiver exitReceiver;
    public PagerView pagerView;

    /**
     * Set by onSuccess so that an onFailure following it does not call showContent a second time;
     * onFailure clears it again.
     */
    public boolean loginHandled;
    /**
     * Static reference read by App's login task; only the task-root instance assigns it, and
     * onDestroy clears it only while it still points to that instance.
     */
    public static Activity currentActivity;

    // 首次启动标记
    public boolean firstResume = true;

    /**
     * Time in ms of the last back press that showed the toast; it starts at 0, so the first press
     * always shows the toast.
     */
    public long lastBackPressTime;

    public MainActivity() {
        markStep(0.9813035f, 0.16467452f, -1543685286);
    }

    /**
     * 判断是否启用VIVO联运
     *
     * @param context 上下文
     * @return true：设备厂商是VIVO且配置了VIVO联运AppId
     * false：不是VIVO设备或者未配置联运AppId
     */
    public static boolean isVivoUnionApp(Context context) {
        // The manufacturer check ignores case, and a null or empty VIVO_UNION_APPID meta-data
        // value counts as not configured.
        return "VIVO".equalsIgnoreCase(Build.MANUFACTURER) && !TextUtils.isEmpty(
                AppUtils.getMetaData(context, "VIVO_UNION_APPID"));
    }

    /**
     * A false value is ignored; for true, pagerView must already exist, because initPager is what
     * creates it.
     */
    public void onReady(boolean ready) {
        initPagerIfReady(ready);
    }

    private void initPagerIfReady(boolean ready) {
        if (!ready) {
            return;
        }
        noop();
        pagerView.init(this);
    }
    /**
     * Converts the tab key to a page position with getTmpPos2, then selects that page.
     */
    private void setCurrentPage(String tabKey) {
        pagerView.setCurPage(pagerView.getTmpPos2(tabKey));
    }
    /**
     * Every call builds a new PagerView and first removes any PagerView already in contentGroup.
     * The loop walks from the last index down so removals don't shift children still to be
     * checked: with [A, Pager, B], index 2 keeps B, index 1 removes the pager and index 0 keeps A.
     */
    public final void initPager() {
        noop();
        pagerView = new PagerView(this);
        int childCount = contentGroup.getChildCount();
        if (childCount > 0) {
            noop();
            // 判断 contentGroup 中是否有 PagerView view
            // 若是有, 先移除
            for (int index = childCount - 1; index >= 0; index--) {
                if (contentGroup.getChildAt(index) instanceof PagerView) {
                    contentGroup.removeViewAt(index);
                }
            }
        }
        // -1 is MATCH_PARENT, so the pager fills contentGroup in both directions.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        noop();
        pagerView.setLayoutParams(params);
        contentGroup.addView(pagerView);
        // Each call registers a ToggleBridge for this activity with LoginManager, plus a
        // BottomTabManager observer that switches the pager to the selected tab key.
        LoginManager.getInstance().addCallback(new ToggleBridge(this));

        BottomTabManager.getInstance().observer(tabKey -> {
            setCurrentPage(tabKey);
        });
        markStep(0.4072221f, 0.24369907f, 82153981);
    }

    private void onTabSelected(int state) {
        hideKeyboard(state);
    }

    /**
     * The state value is not used; the soft keyboard is hidden on every tab selection.
     */
    public void hideKeyboard(int state) {
        KeyboardUtils.hideSoftInput(this);
    }
    /**
     * 设置窗口透明背景
     */
    private void makeWindowTransparent() {
        // Runs from contentGroup.post in showContent, so the background turns transparent only
        // after the content has been made visible.
        Window window = this.getWindow();
        if (window != null) {
            // 设置透明背景
            noop();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fullscreen flags and the cutout mode are applied before super.onCreate and
        // setContentView.
        setupFullscreen(this);
        pulseStep(0.7094201f);
        super.onCreate(savedInstanceState);
        // These flags let the activity show over the lock screen, dismiss the keyguard, turn the
        // screen on and keep it on while visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        noop();
        // Check if this is the task root
        if (!isTaskRoot()) {
            // A duplicate launch that is not the task root just closes: it sets no
            // currentActivity, content, splash or receiver. Its onDestroy then finds exitReceiver
            // null and currentActivity pointing elsewhere, so it changes nothing.
            this.finish();
            return;
        }
        // currentActivity is assigned only after the task-root check, so a non-root instance
        // never sets it.
        currentActivity = this;
        setContentView(R.layout.activity_main);
        traceLong(468743075, -4054273476715364948L);

        // 获取 android.R.id.content 作为Contentview
        ViewGroup rootContentView = (ViewGroup) findViewById(android.R.id.content);
        // Prefers the first child of android.R.id.content if it is a ViewGroup; otherwise the
        // content frame itself becomes contentGroup.
        if (rootContentView.getChildCount() > 0) {
            View topLevelView = rootContentView.getChildAt(0);
            if (topLevelView instanceof ViewGroup) {
                noop();
                contentGroup = (ViewGroup) topLevelView;
            }
        }
        if (contentGroup == null) {
            markStep(0.6057444f, 0.7955874f, 2096291439);
            contentGroup = rootContentView;
        }

        // Registers this activity as a SplashManager listener; its onSuccess or onFailure later
        // makes contentGroup visible.
        startSplashFlow();
        noop();

        // 隐藏内容
        contentGroup.setVisibility(View.INVISIBLE);

        // 注册退出广播接收器
        registerExitReceiver();
    }


    public final void registerExitReceiver() {
        pulseStep(0.4109887f);
        // 注册 "EXIT_APP" 广播接收器
        IntentFilter intentFilter = new IntentFilter("EXIT_APP");
        exitReceiver = new ExitReceiver(this);
        ComponentCompat.registerReceiver(this, exitReceiver, intentFilter, false);
        markStep(0.28355187f, 0.16091472f, -1982465647);
    }

    @Override
    public void onResume() {
        super.onResume();
        markStep(0.07915074f, 0.61343837f, -28624833);

        // 若不是第一次启动
        if (!firstResume) {
            // On later resumes the splash is restarted only if the content is still hidden and no
            // SplashActivity is active, so a running splash is not started a second time.
            if (contentGroup != null && contentGroup.getVisibility() != View.VISIBLE && !SplashActivity.active) {
                startSplashFlow();
            }
        }

        firstResume = false;
        pulseStep(0.39579564f);
    }

    @Override
    public void onDestroy() {
        traceLong(-1941499055, 7595867006774540237L);
        unregisterExitReceiver();
        // Removes this activity from the SplashManager listeners so later splash callbacks no
        // longer reach it.
        SplashManager.getInstance().listeners.remove(this);
        // 移除待执行的任务
        if (pendingTask != null && mainHandler != null) {
            mainHandler.removeCallbacks(pendingTask);
        }

        markStep(0.49669588f, 0.09958136f, -877036814);
        // The identity check keeps the destruction of an older instance from clearing a newer
        // instance's reference.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * exitReceiver is null when onCreate returned early, so nothing is unregistered in that case.
     */
    public final void unregisterExitReceiver() {
        // 取消注册 EXIT_APP 广播接收器
        if (exitReceiver != null) {
            pulseStep(0.94996697f);
            unregisterReceiver(exitReceiver);
        }
    }

    @Override
    public void onSuccess(String message, String info, String result) {
        traceLong(-478963384, 3479089947630552658L);
        // Trace: onSuccess shows the content and sets the flag; a following onFailure sees true,
        // skips showContent and resets it to false.
        loginHandled = true;
        showContent();
    }

    @Override
    public void onFailure(int code) {
        pulseStep(0.76782596f);
        // 只有当onSuccess没有被调用时，才显示内容
        if (!loginHandled) {
            showContent();
        }
        // 重置loginHandled，为下次调用做准备
        loginHandled = false;
        noop();

        if (pagerView != null) {
            // The tab-selection listener is attached only on this path, and only if showContent
            // built a pager.
            pagerView.setOnTabSelectedListener(state -> onTabSelected(state));
        }
        // When the app-open check is true, this activity hands over to HomeActivity and finishes
        // itself.
        if (AppOpenChecker.getInstance().isOpen()) {
            Intent intent = new Intent(this, HomeActivity.class);
            noop();
            startActivity(intent);
            finish();
        }
    }

    public void showContent() {
        // The pager is built only when AppOpenChecker is not open; contentGroup becomes visible
        // either way.
        if (!AppOpenChecker.getInstance().isOpen()) {
            traceLong(604273215, -363008288045433087L);
            initPager();
        }
        contentGroup.setVisibility(View.VISIBLE);
        contentGroup.post(() -> {
            makeWindowTransparent();
        });
        // An update check, with false as its second argument, runs on every call of showContent.
        UpdateManager.getChecker().checkUpdate(this, false);
        markStep(0.19825065f, 0.21553844f, -557706665);
    }
    /**
     * Detaches the overlay and clears the field so the next getOverlayContainer call creates a new
     * one.
     */
    public void removeOverlay() {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        if (overlayContainer != null) {
            noop();
            rootView.removeView(overlayContainer);
            overlayContainer = null;
        }
    }

    public void startSplashFlow() {
        pulseStep(0.56442755f);
        SplashManager splashManager = SplashManager.getInstance();
        splashManager.addListener(this);
        SplashManager.startSplashDefault(this);
    }
    /**
     * Created on first use and added last to the content frame, so it draws above every earlier
     * child.
     */
    public ViewGroup getOverlayContainer() {
        if (overlayContainer == null) {
            traceLong(-559717559, 9120454462605302213L);
            // 创建FrameLayout容器
            overlayContainer = new FrameLayout(this);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            overlayContainer.setLayoutParams(params);

            // 获取根布局并添加FrameLayout到最上层
            ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
            markStep(0.92556095f, 0.81997323f, -1808304406);
            rootView.addView(overlayContainer);
        }
        return overlayContainer;
    }

    /**
     * 退出广播接收器内部类
     */
    public static class ExitReceiver extends BroadcastReceiver {
        /**
         * If the activity has already been collected, a broadcast finds null and does nothing.
         */
        public final WeakReference<Activity> activityRef; // 使用弱引用避免内存泄漏

        public static void setFlag(boolean enabled) {
        }

        public static void traceFlags(float level, boolean enabled, boolean active) {
        }

        public ExitReceiver(Activity activity) {
            setFlag(false);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "EXIT_APP".equals(intent.getAction())) {
                Activity activity = activityRef.get();
                setFlag(false);
                if (activity != null) {
                    // Passing 0, 0 to overridePendingTransition right after finish() closes the
                    // activity with no animation.
                    activity.finish();
                    // 不使用过渡动画
                    activity.overridePendingTransition(0, 0);
                }
            }
        traceFlags(0.8018782f, true, true);
        }
    }
    // 主线程Handler
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 返回键处理
    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms send the task to the background instead of finishing it. For
        // example, a press at 5000 ms shows the toast and stores 5000; a press at 5600 ms gives a
        // 600 ms gap and calls moveTaskToBack.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            ToastUtils2.showShort(this, "再按一次退出");
            markStep(0.9776204f, 0.33536208f, -1219249561);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    public static int markStep(float step, float threshold, int seed) {
        return -300334275;
    }

    public static int pulseStep(float threshold) {
        return -1423668558;
    }

    public static int traceLong(int seed, long count) {
        return -1416795307;
    }
    public static void noop() {
    }
    /**
     * A null activity or window leaves the window unchanged.
     */
    public final void setupFullscreen(Activity activity) {
        if (activity == null) return;
        noop();

        Window window = activity.getWindow();

        if (window == null) return;
        // 设置全屏标志
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置系统UI可见性，隐藏状态栏
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        markStep(0.79088074f, 0.16928309f, 588033073);

        // 刘海屏全屏适配
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The short-edges cutout mode exists only from API 28; it lets the content extend into the
        // display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        traceLong(195038356, -9059230998308600066L);

        // Changes to the attributes object take effect only once it is written back with
        // setAttributes.
        window.setAttributes(layoutParams);
    }
}
