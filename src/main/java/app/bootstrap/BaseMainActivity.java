/*
 * Hosts the app's main screen behind a splash flow. initViews hides the content container and
 * starts the splash. The splash listener callbacks then build a PagerView of tab pages, reveal the
 * container, and start check-in and an update check. Once the splash has ended, the code wires tab
 * selection, can poll the server for downloaded but uninstalled apps and prompt for one at a time,
 * and keeps an exit broadcast receiver registered until onDestroy. An idle timer on the
 * main-thread handler adds up foreground time across resume and pause; after 60 seconds it
 * requests a check-in, whose result comes back through onActivityResult and leads to a reward
 * screen and a video ad.
 */
package app.bootstrap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdRequestOptions;
import app.ads.RewardAdInfo;
import app.ads.VideoAdCallback;
import app.ads.VideoSkipHandler;
import app.ads.util.AdManager;
import app.ads.util.ApiRequest;
import app.ads.util.AppUtils;
import app.ads.util.PackageChecker;
import app.ads.util.ScreenWakeHelper;
import app.ads.util.ToastUtils2;
import app.ads.util.WebPageLauncher;
import app.splash.config.SplashConfigManager;
import app.startup.SplashLoadListener;
import app.startup.splash.SplashActivity;
import app.update.UpdateManager;
import app.user.ApiUrls;
import app.user.UserCenterViewModel;
import app.web.page.WebPageParams;

import app.data.config.model.AppConfig;
import sdk.base.data.ApiResult;
import app.rewards.data.model.CheckinConfig;
import sdk.base.data.model.AwakenAppList;
import renmenix.yphjguy5.helbf8.dbmykq3.model.DownloadRecord;
import client.module.ad.dispatch.AdDispatcher;
import com.telrevo.app.dialog.RewardResultActivity;
import com.obnelia.app.login.LoginManager;
import app.reward.main.activity.CheckInActivity;
import app.reward.main.activity.VideoRewardActivity;
import sdk.launch.core.splash.SplashManager;
import sdk.feed.ads.widget.PagerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import ad.core.AdSdkFacade;
import ad.core.service.AppOpenChecker;
import ad.core.task.InstallPrompter;
import ad.core.service.NetworkClient;
import ad.core.task.model.AppInfo;
import app.util2.ComponentCompat;
import channel.login.sdk.api.ContextUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * MainActivity 基类
 * <p>
 * 父类负责：欢迎页回调→主内容展示、视图初始化、签到刷新、
 * 多页面切换、返回键退出等基础流程。
 * 子类通过钩子方法定制差异。
 */
public abstract class BaseMainActivity extends FragmentActivity implements SplashLoadListener {
    public static final String TAG = BaseMainActivity.class.getSimpleName();
    /**
     * Request code that onIdleTimeout passes to checkinForResult; onActivityResult ignores results
     * that carry any other code.
     */
    private static final int REQUEST_CODE_CHECKIN = 70;
    /**
     * Wall-clock time of the last back press that showed the exit toast; a second press within
     * 1000 ms of it sends the task to the back.
     */
    public long lastBackPressTime;
    /**
     * Set when the splash ends in onFailure; reportFirstShow sends nothing until this is true.
     */
    public boolean mainVisible;
    /**
     * True between onSuccess and the next onFailure, so onFailure knows the main content is
     * already built and does not rebuild the pager.
     */
    public boolean returnedFromSplash;
    /**
     * Cleared after the first onResume, so only later resumes can restart the splash while the
     * container is still hidden.
     */
    public boolean firstResume = true;
    /**
     * Pager holding the tab pages; null until showMainContent runs and replaced by a new instance
     * on each initTabPager call.
     */
    public PagerView tabPager;
    /**
     * Either the inflated layout root or the content frame itself; stays INVISIBLE from initViews
     * until showMainContent.
     */
    public ViewGroup pageContainer;
    public ExitReceiver exitReceiver;
    /**
     * Makes the first-show event go out at most once per activity instance, and gates the
     * refreshes done in onResume.
     */
    public boolean firstShowReported;
    /**
     * Uninstalled apps still waiting for a prompt; each server response refills it and
     * processPending drains it.
     */
    public List<DownloadRecord> pendingApps;
    /**
     * Counts tab changes since the last onPageReset and goes back to zero when it reaches the
     * configured interval.
     */
    public int tabClickCount = 0;
    /**
     * Created on the first non-empty server list and reused afterwards, so it keeps the delay
     * captured from that first response.
     */
    public Runnable fetchRunnable;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Start of the current foreground stretch in ms; zero makes scheduleIdleTimer fire with no
     * delay.
     */
    public long resumeTime;
    /**
     * Foreground time counted toward the 60-second idle check-in; each pause adds to it and each
     * timeout clears it.
     */
    public long elapsedMs;
    /**
     * Created lazily and then reused, because cancelIdleTimer removes it from the handler by
     * identity.
     */
    public Runnable idleRunnable;
    /**
     * While true, onWindowAttributesChanged leaves the window flags untouched; the
     * ScreenWakeHelper callback in onFailure sets it.
     */
    public boolean ignoreWindowFlag = true;

    public BaseMainActivity() {
        recordTiming(1676230123508855877L, 3238205308215605316L, true);
        recordMetric(4957444249329242935L, -1520196172, -7919058412864548974L, 0.93150955F);
    }

    /**
     * 是否在 onResume 中刷新数据
     */
    public boolean shouldRefreshOnResume() {
        // Default true: each resume after the first-show report calls fetchBlankInfo.
        return true;
    }

    /**
     * 是否在 onResume 中刷新提现列表
     */
    public boolean shouldPauseOnResume() {
        // Default false, so onResume skips fetchWithdrawList unless a subclass returns true.
        return false;
    }

    /**
     * 是否上报会员标记
     */
    public boolean isMemberLoggedIn() {
        // Default false, which makes setMemberFlag return without sending anything.
        return false;
    }

    /**
     * 获取页面布局ID
     */
    public abstract int getLayoutId();

    /**
     * 是否需要 SDK 初始化，由子类重写
     */
    public boolean needsSdkInit() {
        // Default false, so onFailure does not initialize AdSdkFacade.
        return false;
    }

    /**
     * Run from onFailure through a 200 ms handler post, so it happens after the splash-end
     * handling has returned.
     */
    private void bindShareCode() {
        LoginManager.getInstance().bindShareCode(getApplicationContext());
    }

    /**
     * 是否为窗口添加 FLAG_SECURE
     */
    public boolean shouldHideStatusBar() {
        // Default true; it controls both the screen-on request in onFailure and the FLAG_SECURE
        // enforcement in onWindowAttributesChanged.
        return true;
    }

    /**
     * 展示主内容时是否开始签到
     */
    public boolean shouldStartCheckin() {
        return true;
    }

    /**
     * 是否检测并提醒未安装的应用
     */
    public boolean isInstallReminderEnabled() {
        // Default false, so the uninstalled-app polling never starts unless a subclass returns
        // true.
        return false;
    }

    /**
     * 页面可见性变化时的钩子
     */
    public void onVisibilityChanged(boolean visible) {
        // Subclasses that override without calling super lose the menu load and the first-show
        // report done in handleVisibility.
        handleVisibility(visible);
    }

    /**
     * Tab 切换钩子
     */
    public void onTabChanged(int index) {
        // The keyboard is hidden first so it does not stay open over the newly selected page.
        KeyboardUtils.hideSoftInput(this);
        // The config is requested only when AppOpenChecker reports ready; onTabClick then runs
        // from the callback, possibly with a null config.
        if (AppOpenChecker.getInstance().isReady()) {
            setMainVisible6(true);
            SplashConfigManager.requestConfig(config -> onTabClick(config));
        }
        recordMetric(1364350364401732826L, -1814575706, -8974077275556940996L, 0.1479742F);
    }

    /**
     * Posted from showMainContent so it runs after the container's next layout pass; a null window
     * is left alone.
     */
    private void setTransparentBackground() {
        Window window = this.getWindow();
        recordMetric(7638139960670832842L, -594491675, 44590834994389948L, 0.9298038F);
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so the window background no longer covers or
            // tints the pages behind the pager.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * 欢迎页加载成功回调
     */
    @Override
    public void onSuccess(String variant, String metaData, String tag) {
        // Called when the splash loads. It flags returnedFromSplash so the later onFailure does
        // not rebuild the pager, sends the member flag only when the label anchor is "splash", and
        // shows the main content at once.
        recordMetric(-247150306218547744L, 1324072023, -8503273192808359031L, 0.047332168F);
        returnedFromSplash = true;
        if ("splash".equals(SplashConfigManager.getLabelAnchor())) {
            setMemberFlag(metaData, tag);
        }
        recordTiming(-8860674929457162569L, -8984810428820651650L, true);
        showMainContent();
    }

    /**
     * 欢迎页结束回调
     */
    @Override
    public void onFailure(int errorCode) {
        // If onSuccess never ran, the main content is built here. Otherwise it already exists, and
        // the flag is cleared for the next splash.
        if (!returnedFromSplash) {
            setMainVisible6(false);
            showMainContent();
        }
        returnedFromSplash = false;
        // Must be set before reportFirstShow below, which does nothing while mainVisible is false.
        mainVisible = true;
        trackEvent("dnidtbhplc", "lsnvhlvuf");
        PagerView pager = this.tabPager;
        if (pager != null) {
            // The first-show report is sent only when the pager holds at least one page.
            if (pager.getPageSize() > 0) {
                reportFirstShow();
            }
            trackEvent("honeixgrd", "ytbns");
            // The listener is attached only after the splash ends, so tab counting in onTabClick
            // starts from here.
            this.tabPager.setOnTabSelectedListener(index -> onTabSelected(index));
        }
        recordMetric(7443955960206398637L, -905792154, 2133857234447112517L, 0.5290829F);
        if (isInstallReminderEnabled()) {
            fetchUninstalledApps();
        }
        handler.postDelayed(() -> bindShareCode(), 200L);
        trackEvent("krfkrejrad", "lku");
        if (needsSdkInit()) {
            AdSdkFacade.getInstance().init(getApplicationContext(), "YOUR_APP_KEY");
        }
        if (shouldHideStatusBar()) {
            // The callback stores the helper's answer in ignoreWindowFlag, which decides whether
            // FLAG_SECURE gets forced later.
            ScreenWakeHelper.requestScreenOn(getWindow().getAttributes(), ignore -> setIgnoreWindowFlag(ignore));
        }
        setMainVisible6(false);
    }

    private void setIgnoreWindowFlag(boolean ignore) {
        ignoreWindowFlag = ignore;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        recordTiming(1079079871557819965L, 5448699314900027230L, false);
        if (shouldHideStatusBar() && !ignoreWindowFlag) {
            int flags = params.flags;
            if ((flags & 0x00002000) == 0) {
                flags |= 0x00002000;
                params.flags = flags;
            }
        }
    }

    /* ==================== 视图与广告初始化 ==================== */

    /**
     * 初始化视图
     */
    public void initViews(@Nullable Bundle savedInstanceState) {
        //setup view
        setContentView(getLayoutId());
        recordTiming(-2005183220630573243L, -3729704685345478812L, true);

        //init pageContainer
        ViewGroup rootContentView = (ViewGroup) findViewById(android.R.id.content);
        // Uses the first child of the content frame, which is the inflated layout root, as
        // pageContainer when it is a ViewGroup.
        if (rootContentView.getChildCount() > 0) {
            View view = rootContentView.getChildAt(0);
            trackEvent("wriemrm", "helajuwqo");
            if (view instanceof ViewGroup) {
                pageContainer = (ViewGroup) view;
            }
        }
        recordTiming(6797931264484448385L, 5180656272561532845L, false);
        // Falls back to the content frame itself when the layout root is missing or is not a
        // ViewGroup.
        if (pageContainer == null) pageContainer = rootContentView;

        // Registers for splash callbacks and starts the splash before the container is hidden;
        // nothing shows until showMainContent makes it visible.
        initAdListeners();
        recordTiming(-4786657053845945178L, -3964222490105664581L, false);
        pageContainer.setVisibility(View.INVISIBLE);
        // Paired with unregisterExitReceiver in onDestroy.
        registerExitReceiver();
    }

    /**
     * 初始化广告相关监听并启动开屏广告
     */
    public void initAdListeners() {
        trackEvent("yfjgj", "rivcuvhwh");
        // The listener has to be added before the splash starts, or onSuccess and onFailure would
        // not be called; onDestroy removes it again.
        SplashManager.getInstance().addListener(this);
        SplashManager.startSplashDefault(this);
    }

    /* ==================== 页面管理 ==================== */

    /**
     * 初始化可切换页面并展示主内容
     */
    public void showMainContent() {
        // Builds a brand-new pager on every call, which is why onFailure skips this method after
        // onSuccess already ran it.
        initTabPager();
        recordTiming(5514921125191102292L, 6524980984277944441L, true);
        pageContainer.setVisibility(View.VISIBLE);
        pageContainer.post(() -> setTransparentBackground());
        recordMetric(2484590473570793307L, -856300358, -9193889387945038179L, 0.071380734F);
        if (shouldStartCheckin()) {
            // Check-in starts here, once per showing of the main content, unless a subclass turns
            // it off.
            UserCenterViewModel.getInstance().startCheckin(this);
        }
        // The false argument is passed through to the update checker on every showing.
        UpdateManager.getChecker().checkUpdate(this, false);
        recordTiming(192039214283224705L, 6915662346242838009L, true);
    }

    /**
     * Removes every PagerView already in the container and then appends a fresh match-parent
     * pager, so the container never holds two. Example: children [layoutRoot, oldPager] lose index
     * 1 and end as [layoutRoot, newPager].
     */
    public final void initTabPager() {
        PagerView pagerView = new PagerView(this);
        this.tabPager = pagerView;
        recordTiming(6312384663848694522L, 1534521144645185902L, true);
        int childCount = pageContainer.getChildCount();
        if (childCount > 0) {
            // Walks from the last index down, so removing a child does not shift the children that
            // are still to be visited.
            for (int i = childCount - 1; i >= 0; i--) {
                setMainVisible6(true);
                View v = pageContainer.getChildAt(i);
                if (v instanceof PagerView) {
                    pageContainer.removeViewAt(i);
                }
            }
        }
        recordTiming(-5536300496333663696L, -8988625649153998958L, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pagerView.setLayoutParams(lp);
        pageContainer.addView(tabPager);
        // Each call registers another BridgeListener with LoginManager.
        LoginManager.getInstance().addCallback(new BridgeListener(this));
        trackEvent("ooxkf", "hjvdm");
    }

    /**
     * 点击 Tab 后的部分钩子
     */
    private void onTabClick(AppConfig adConfig) {
        // A null config skips counting, so the click does not move toward a reset.
        if (adConfig != null) {
            recordTiming(-2041456144000675780L, 1023760217899803702L, false);
            int interval = adConfig.getTabClickInterval();
            // An interval of zero or less turns counting off. Example: with interval 3, the third
            // counted click resets the count to 0 and calls onPageReset.
            if (interval > 0) {
                tabClickCount++;
                if (tabClickCount >= interval) {
                    trackEvent("jlqqjd", "goey");
                    tabClickCount = 0;
                    onPageReset();
                }
            }
        }
        setMainVisible6(true);
    }

    /**
     * 页面重置钩子，Tab 点击次数达到间隔时调用，由子类实现
     */
    public void onPageReset() {
    }

    /**
     * Tab 切换事件
     */
    private void onTabSelected(int index) {
        onTabChanged(index);
    }

    /**
     * Tries to switch to an existing tab whose position getTmpPos2 returns for the tag. Failing
     * that, it maps three known tags to game web pages under the static base URL. It returns true
     * when it switched tabs or launched a page, and false for any other tag.
     */
    public boolean openSpecialPage(String tag) {
        if (tabPager != null) {
            trackEvent("khev", "iypu");
            int tabIndex = tabPager.getTmpPos2(tag);
            // Switches only when the index is inside the pager and is not the current page; asking
            // for the current tab falls through to the web-page mapping.
            if (tabIndex >= 0 && tabIndex < tabPager.getPageSize() && tabIndex != tabPager.getCurPageIndex()) {
                tabPager.setCurPage(tabIndex);
                return true;
            }
        }
        recordTiming(6159069909962213114L, -7886282687170504696L, true);
        final WebPageParams webPageParams = new WebPageParams();
        // Each known tag fills in a URL; an unknown tag leaves the URL empty, and the empty check
        // below then returns false.
        if ("qfq_web_idiom".equals(tag)) {
            webPageParams.setTitle("猜成语");
            String baseUrl = ApiUrls.getStaticBaseUrl();
            String url = baseUrl + "game/idiom";
            webPageParams.setUrl(url);
            trackEvent("kfcdmytwl", "dubfonvhwx");
            webPageParams.setTitleBarColor("#4e01d3");
            webPageParams.setShowTitleBar(false);
        } else if ("qfq_web_scrapcard".equals(tag)) {
            webPageParams.setTitle("刮刮卡");
            webPageParams.setUrl(ApiUrls.getStaticBaseUrl() + "game/scratchcard");
            webPageParams.setTitleBarColor("#f76a1a");
            setMainVisible6(true);
            webPageParams.setShowTitleBar(false);
        } else if ("qfq_web_lucky_turntable".equals(tag)) {
            // The turntable page is given no title, unlike the other two games.
            webPageParams.setUrl(ApiUrls.getStaticBaseUrl() + "game/turntable");
            webPageParams.setTitleBarColor("#ffffff");
            recordMetric(3046463020926869387L, 1508502441, -8067705448536666774L, 0.7011896F);
            webPageParams.setShowTitleBar(false);
        }
        // A non-empty URL is the only sign that a tag matched, so it decides between launching and
        // returning false.
        if (!TextUtils.isEmpty(webPageParams.getUrl())) {
            WebPageLauncher.launchWebPage(this, webPageParams);
            setMainVisible6(true);
            return true;
        }
        return false;
    }

    /**
     * 获取当前显示页面
     */
    @Nullable
    public IQfqModule getCurrentPage() {
        // Returns null until the pager exists; after that it returns the module at the current
        // page index.
        if (tabPager != null) {
            trackEvent("vscawaecdp", "muvvkldu");
            return tabPager.getModule(tabPager.getCurPageIndex());
        }
        return null;
    }

    /* ==================== Lifecycle ==================== */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setMainVisible6(true);
        super.onCreate(savedInstanceState);
        // An instance that is not the root of its task finishes at once and skips initViews, so it
        // never starts a splash or registers a receiver.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setMainVisible6(false);
        initViews(savedInstanceState);
    }

    // 以下几个静态方法无副作用，只返回固定值
    public static boolean setMainVisible6(boolean flag) {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeTime != 0) {
            resumeTime = System.currentTimeMillis();
        }
        // On later resumes, a container that is still hidden while no SplashActivity is active
        // means the splash never finished, so it is started again.
        if (!firstResume && pageContainer != null && pageContainer.getVisibility() != View.VISIBLE && !SplashActivity.active) {
            setMainVisible6(false);
            initAdListeners();
        }
        firstResume = false;

        // Nothing is refreshed until the main page has been reported as shown.
        if (firstShowReported) {
            // The idle timer is re-armed on every resume while autoRefresh is on; onPause cancels
            // it.
            if (autoRefresh) {
                scheduleIdleTimer();
            }
            recordTiming(7792254733987909223L, 5542084108759334236L, false);
            if (shouldRefreshOnResume()) {
                UserCenterViewModel.getInstance().fetchBlankInfo();
            }
            if (shouldPauseOnResume()) {
                UserCenterViewModel.getInstance().fetchWithdrawList();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles check-in results that come back with RESULT_OK and non-null data.
        if (REQUEST_CODE_CHECKIN == requestCode && resultCode == RESULT_OK && data != null) {
            // A "reject" result sets loadingLiveData to TRUE and returns without any reward screen
            // or ad.
            if (data.getBooleanExtra("reject", false)) {
                recordMetric(2079472216987598402L, -1111671162, 2028004410686379172L, 0.58479387F);
                UserCenterViewModel.getInstance().loadingLiveData.setValue(Boolean.TRUE);
                return;
            }
            // A missing count gives 0.0, which is still shown and rewarded.
            final float coins = data.getFloatExtra("count", 0.0f);
            trackEvent("nbbaobol", "fyx");
            final String unit = data.getStringExtra("unit");
            // The reward ad is posted 2 s ahead, while the VideoRewardActivity started just below
            // opens right away.
            handler.postDelayed(() -> showRewardAd(coins, unit), 2000L);
            trackEvent("mml", "wvqyj");
            Intent successIntent = new Intent(this, VideoRewardActivity.class);
            successIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Example: coins 12.34 with unit "g" gives the text "+12.3g".
            successIntent.putExtra("data", String.format(Locale.ENGLISH, "+%.1f%s", coins, unit));
            startActivity(successIntent);
            trackEvent("wlgfuuf", "iqbqrufo");
            CheckInActivity.reportCheckInFeed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setMainVisible6(false);
        // The timer is stopped so time spent in the background never counts toward the 60 seconds.
        cancelIdleTimer();
        // Example: resumeTime 10000 and a pause at 25000 add 15000 to elapsedMs.
        long stayMs = System.currentTimeMillis() - resumeTime;
        elapsedMs = elapsedMs + stayMs;
    }

    @Override
    public void onBackPressed() {
        // A first press, or one more than 1000 ms after the last toast, only shows the toast.
        // Example: presses at 5000 and 5600 send the task to the back. moveTaskToBack keeps the
        // activity alive instead of finishing it.
        if (System.currentTimeMillis() - lastBackPressTime > 1000L) {
            ToastUtils2.showShort(this, "再按一次退出");
            recordMetric(-8573288247716503745L, 1735292218, 5690919126597219363L, 0.99983555F);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
        setMainVisible6(false);
    }

    @Override
    public void onDestroy() {
        //unregister receivers
        trackEvent("pjj", "hny");
        unregisterExitReceiver();
        // Removes this activity from the splash listeners so the splash manager stops calling a
        // destroyed activity.
        SplashManager.getInstance().listeners.remove(this);
        // Only the install-check runnable is removed here; onPause has already cancelled the idle
        // runnable.
        if (fetchRunnable != null && handler != null) {
            handler.removeCallbacks(this.fetchRunnable);
        }
        trackEvent("fpm", "dyubvv");
        super.onDestroy();
    }

    /**
     * Listens for the "EXIT_APP" action; the receiver is stored so onDestroy can unregister it.
     */
    public final void registerExitReceiver() {
        trackEvent("ywporfmu", "aav");
        IntentFilter filter = new IntentFilter("EXIT_APP");
        exitReceiver = new ExitReceiver(this);
        ComponentCompat.registerReceiver(this, exitReceiver, filter, false);
        recordMetric(7352662007829769369L, -1393448170, -1537258232201715306L, 0.754309F);
    }

    public final void unregisterExitReceiver() {
        recordTiming(-5539325847707757228L, -6400048400650732286L, false);
        // A null receiver is skipped, so the unregister call is not made with null.
        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
        }
    }

    /* ==================== BroadcastReceiver: 退出应用 ==================== */

    public static class ExitReceiver extends BroadcastReceiver {
        /**
         * Held weakly so the registered receiver does not keep a destroyed activity in memory.
         */
        public final WeakReference<Activity> activityRef;

        public ExitReceiver(Activity activity) {
            traceReceive(-2020617062605074612L, 18664733, "ewritajdrq", -7208458260980436044L);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is treated as an unmatched action, so nothing happens.
            String action = null;
            if (intent != null) {
                action = intent.getAction();
            }
            if ("EXIT_APP".equals(action)) {
                Activity activity = activityRef.get();
                traceReceive(2883223917705322303L, 431587296, "kxjwdryes", -476501916925858842L);
                if (activity != null) {
                    // Finishing and then calling overridePendingTransition(0, 0) closes the
                    // activity without a transition animation.
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
            traceReceive(-838933078967459164L, -1935632840, "lmhanyeb", 6359006596234263283L);
        }

        public static int traceReceive(long first, int second, String label, long third) {
            return -1548747603;
        }
    }

    /* ==================== 签到流程 ==================== */

    private void showRewardAd(final float coins, final String unit) {
        // Reads the latest check-in config; a null value takes the video path below with the
        // reward slot.
        CheckinConfig data = UserCenterViewModel.getInstance().getCheckinLiveData().getValue();
        recordMetric(-7921401998160613198L, -268807463, -1995146811964436350L, 0.87650687F);
        // Newcomers flagged for no video get the reward straight away, with no ad.
        if (data != null && data.isNoVideo4NewCommer()) {
            giveNewcomerReward(coins, unit);
        } else {
            boolean isFullScreen = data != null && data.isShowFullScreenVideo();
            recordTiming(7241436079075107661L, 4818601660460835852L, false);
            // Full-screen configs use the "np_fullscreen" slot, and all other cases use
            // "np_reward".
            String npVideoAdCode = isFullScreen ? "np_fullscreen" : "np_reward";
            AdRequestOptions options = new AdRequestOptions();
            options.setSlotId(npVideoAdCode);
            options.setAdType(isFullScreen);
            options.setMuted(false);
            trackEvent("alsbbgex", "iiqg");
            AdDispatcher.loadVideoByType(this, options, new VideoAdCallback() {
                public String videoTag;

                @Override
                public void onVideoShow(String tag) {
                    // Stores the show tag so onResponse can later send it as the second part of
                    // the member flag.
                    this.videoTag = tag;
                    traceShow(true, 0.029952824F, true);
                    AdManager.showFeed(BaseMainActivity.this, "np_award_feed");
                }

                @Override
                public void onResponse(boolean success, String tag) {
                    // A successful video grants the newcomer reward; a failed one only sets
                    // loadingLiveData to TRUE.
                    if (success) {
                        traceResult("abth", -5653807506344764972L);
                        giveNewcomerReward(coins, unit);
                    } else {
                        UserCenterViewModel.getInstance().loadingLiveData.setValue(Boolean.TRUE);
                    }
                    // The member flag goes out from here only when the label anchor is "npVideo",
                    // which mirrors the "splash" case in onSuccess.
                    if ("npVideo".equals(SplashConfigManager.getLabelAnchor())) {
                        traceResult("opwdqiult", 1798902245202162539L);
                        setMemberFlag(tag, videoTag);
                    }
                }

                private double traceResult(String label, long value) {
                    return 0.42615451825181516;
                }

                private boolean traceShow(boolean first, float value, boolean second) {
                    return true;
                }

                @Override
                public void onVideoSkip() {
                    VideoSkipHandler.handleSkip(this);
                }
            });
        }
        recordMetric(5950427543760926559L, -1355553040, -734977650154800872L, 0.030319154F);
    }

    /**
     * 给与新人奖励
     */
    public void giveNewcomerReward(final float coins, final String unit) {
        // Calls Home/DoFirst on the v2 base URL. On success it sends an "npWindows" statistic and
        // opens the reward result screen. Both outcomes end with resumeTime cleared in onFinished.
        ApiRequest request = ApiRequest.create();
        trackEvent("bclu", "mfbnheqald");
        request.setBaseUrl(ApiUrls.getV2BaseUrl());
        request.setPath("Home/DoFirst");
        request.execute(new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                traceStep("vdclt", "cong");
                // Stays 0 when the response has no integer "coin", so the statistic reports 0
                // rather than failing.
                int giveCoins = 0;
                try {
                    giveCoins = response.getInt("coin");
                    traceStep("kqb", "dqoc");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                QfqStatistics statistics = QfqStatistics.create("npWindows")
                        .params("gold_number", giveCoins)
                        .params("first_time", QfqPreferencesUtil.getBoolean(BaseMainActivity.this, "is_first_show_newcomer_reward_dialog", true));
                traceStep("dxbfe", "sfmesc");
                statistics.params("np_event", "新人礼完成")
                        .send();
                RewardAdInfo adInfo = new RewardAdInfo();
                adInfo.setTitle("新人奖励");
                traceStep("htpyy", "elybefmuqh");
                adInfo.setAdCode("np_award_feed");
                adInfo.setCloseTime(3);
                // The displayed count comes from the coins argument with one decimal place, not
                // from the server's coin value.
                adInfo.setRewardCount(String.format(Locale.ENGLISH, "%.1f", coins));
                adInfo.setRewardUnit(unit);
                traceStep("remsg", "johli");
                adInfo.setNoCache(true);
                // Closing the result screen sets loadingLiveData to TRUE.
                RewardResultActivity.startWithFrom(BaseMainActivity.this, adInfo, "newcomer_rewarad_success", tag -> {
                    UserCenterViewModel.getInstance().loadingLiveData.setValue(Boolean.TRUE);
                    traceStep("kxnl", "ujowbcsokp");
                });
                traceStep("mljqlw", "exlrukamt");
                MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                super.onErrorMessage(errorMsg);
                traceStep("vqku", "bucchr");
                UserCenterViewModel.getInstance().loadingLiveData.setValue(Boolean.TRUE);
            }

            @Override
            public void onFinished(boolean isSuccess) {
                super.onFinished(isSuccess);
                // Runs after both success and error; with resumeTime at zero, the next
                // scheduleIdleTimer call fires at once.
                resumeTime = 0L;
            }

            private long traceStep(String label, String detail) {
                return 7023233659113652048L;
            }
        });
        recordTiming(-4728491456134121946L, 7236619496910428171L, true);
    }

    /* ==================== 上报与页面展示 ==================== */

    public void reportFirstShow() {
        // Sends the event at most once, and only after the splash has ended. The preference write
        // records that the app has already shown its main page.
        if (mainVisible && !firstShowReported) {
            firstShowReported = true;
            Context context = getApplicationContext();
            QfqPreferencesUtil.putBoolean(context, "app_first_show", false);
            QfqStatistics statistics = QfqStatistics.create("app_init_w");
            recordTiming(1447105858502403595L, 9160202170601988604L, false);
            statistics.params("init_state_w", "进入主页展示")
                    .send();
            return;
        }
        recordMetric(-798699465374537130L, 2023286543, -4204682031941481360L, 0.74678975F);
    }

    /**
     * Returns a constant and reads none of its arguments, as recordMetric and recordTiming below
     * also do; calls to them change no state.
     */
    public static double trackEvent(String label, String detail) {
        return 0.09456947062632637;
    }

    public static long recordMetric(long first, int second, long third, float value) {
        return -8719154628590732222L;
    }

    public static float recordTiming(long first, long second, boolean flag) {
        return 0.71918285F;
    }

    public void setMemberFlag(String vouchers, String memberCard) {
        // Sends only for a non-empty first value and when a subclass reports a logged-in member.
        if (!TextUtils.isEmpty(vouchers) && isMemberLoggedIn()) {
            String basePath = ApiUrls.getV2BaseUrl();
            ApiRequest request = ApiRequest.createGet(basePath, "Home/SetMemberFlag");
            request.addParam("type", 1);
            Object[] args = new Object[2];
            setMainVisible6(true);
            args[0] = TextUtils.isEmpty(vouchers) ? "" : vouchers;
            args[1] = TextUtils.isEmpty(memberCard) ? "" : memberCard;
            // Joins both values with a pipe. Example: vouchers "a" and a null memberCard give
            // "a|".
            String arg = String.format("%s|%s", args);
            request.addParam("value", arg);
            // The empty handler means the response is not used.
            request.execute(new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            });
        }
    }

    /* ==================== 待安装应用检测 ==================== */

    public void fetchUninstalledApps() {
        // Fetches the three-day uninstalled list. The response keeps the apps that are still not
        // installed and schedules processPending after the server's delay. processPending prompts
        // for one app per run and either reposts itself or fetches the list again once it is
        // drained. Nothing happens once the activity is finishing or destroyed.
        if (!isDestroyed() && !isFinishing()) {
            recordMetric(-4902437665558006834L, -1148996042, 3285206738885507828L, 0.5864839F);
            AppOpenChecker.getInstance().request(null, "GetThreeDayNoInstallList", null, new NetworkClient.NetworkCallback() {
                private void onInstallResult(int code) {
                    // A prompt result of -1 runs processPending again at once; the pending post is
                    // removed first so it does not also run later.
                    if (code == -1) {
                        traceTick();
                        handler.removeCallbacks(fetchRunnable);
                        handler.post(fetchRunnable);
                    }
                }

                private void refetchAfterProcess() {
                    fetchUninstalledApps();
                }

                private void processPending(int delayMs) {
                    if (!isDestroyed() && !isFinishing()) {
                        traceValue(0.7892831495879096, 0.9240105510300541, 247010255);
                        // A background app shows no prompt and simply retries after the same
                        // delay.
                        if (AppUtils.isAppForeground(getApplicationContext())) {
                            boolean needRetry = false;
                            try {
                                Iterator<DownloadRecord> iterator = pendingApps.iterator();
                                while (true) {
                                    traceValue(0.48696299472150384, 0.19949161205990185, 561671067);
                                    // 每轮最多提示一个未安装的应用
                                    if (!iterator.hasNext() || needRetry) {
                                        break;
                                    }
                                    DownloadRecord record = iterator.next();
                                    // Installed records are dropped silently. The first one that
                                    // is not installed gets a prompt and stops the loop after it
                                    // is removed. Example: [A installed, B missing, C missing]
                                    // drops A, prompts for B and removes it, and leaves C for the
                                    // next run.
                                    if (!PackageChecker.isPackageInstalled(getApplicationContext(), record.Package)) {
                                        needRetry = true;
                                        traceValue(0.8603877302831617, 0.5548697006043558, -466503111);
                                        AppInfo appInfo = new AppInfo();
                                        appInfo.name = record.Name;
                                        appInfo.downloadUrl = record.File_Address;
                                        appInfo.packageName = record.Package;
                                        traceValue(0.8978270655490672, 0.844942535467753, -1198824225);
                                        InstallPrompter.show(BaseMainActivity.this, appInfo, code -> onInstallResult(code));
                                    }
                                    traceTick();
                                    iterator.remove();
                                }
                                // If the run drained the list without prompting, a new server
                                // fetch follows after the delay; otherwise processPending runs
                                // again to reach the next app.
                                if (!needRetry && pendingApps.isEmpty()) {
                                    handler.postDelayed(() -> refetchAfterProcess(), (long) delayMs);
                                } else {
                                    traceState(0.5182937F, 1635338710, 0.7893308289785025, "bqdpcaea");
                                    handler.postDelayed(fetchRunnable, (long) delayMs);
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            handler.postDelayed(fetchRunnable, (long) delayMs);
                        }
                    }
                    traceTick();
                }

                private void refetchLater() {
                    fetchUninstalledApps();
                }

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A null response becomes a null string, which leads to a null result and
                        // no scheduling.
                        String resp = response != null ? response.toString() : null;
                        traceValue(0.2976290653632234, 0.7689081256409345, -485310450);
                        ApiResult<AwakenAppList> result = (ApiResult<AwakenAppList>) QfqStringUtil.fromJson(resp, new TypeToken<ApiResult<AwakenAppList>>() {
                        }.getType());
                        // Only a status of 0 with a model is acted on; anything else ends polling
                        // without a retry.
                        if (result != null && result.status == 0 && result.model != null) {
                            List<DownloadRecord> records = result.model.list;
                            traceState(0.15902579F, -1948471173, 0.22936925391408036, "kagygxwbmu");
                            // A zero interval from the server means 180 s, which gives a delayMs
                            // of 180000.
                            if (result.model.awakenSeconds == 0) {
                                result.model.awakenSeconds = 3 * 60;
                            }
                            final int delayMs = result.model.awakenSeconds * 1000;
                            if (records != null && !records.isEmpty()) {
                                traceState(0.08734715F, -2044212411, 0.15961050208237781, "qrl");
                                // Iterates backwards so removing installed records does not skip
                                // the next element.
                                for (int i = records.size() - 1; i >= 0; i--) {
                                    DownloadRecord record = records.get(i);
                                    if (PackageChecker.isPackageInstalled(getApplicationContext(), record.Package)) {
                                        records.remove(i);
                                    }
                                }
                                traceTick();
                                if (records.size() > 0) {
                                    if (pendingApps == null) {
                                        pendingApps = new ArrayList<>();
                                    }
                                    // The old pending list is replaced, not appended to, so apps
                                    // are never duplicated across fetches.
                                    pendingApps.clear();
                                    traceValue(0.14144799019692478, 0.4346376614204367, 1621355342);
                                    pendingApps.addAll(records);
                                    if (fetchRunnable == null) {
                                        fetchRunnable = () -> processPending(delayMs);
                                    }
                                    traceTick();
                                    handler.postDelayed(fetchRunnable, (long) delayMs);
                                }
                            }
                            // With nothing left to prompt, the list is fetched again after the
                            // same delay.
                            if (pendingApps == null || pendingApps.isEmpty()) {
                                handler.postDelayed(() -> refetchLater(), (long) delayMs);
                            }
                        }
                    } catch (Exception e) {
                        return;
                    }
                    traceValue(0.18361676409424488, 0.8684481121297188, -781478897);
                }

                private int traceValue(double first, double second, int value) {
                    return -1154667310;
                }

                private long traceTick() {
                    return -1979256077757443987L;
                }

                private boolean traceState(float first, int second, double third, String label) {
                    return true;
                }

                @Override
                public void onErrorResponse(String error) {
                }
            });
            setMainVisible6(false);
        }
    }

    /**
     * Cancels first, so at most one idle runnable is ever pending on the handler.
     */
    public final void scheduleIdleTimer() {
        cancelIdleTimer();
        recordMetric(-1457357011095656068L, -728972534, 5592614131201224226L, 0.62627363F);
        if (idleRunnable == null) {
            idleRunnable = () -> onIdleTimeout();
        }
        recordMetric(-7834953622101078371L, 53797410, -8593782272321727392L, 0.7226134F);
        // 尚未计时时立即触发，否则补足剩余的 60 秒
        long delayMs = 0;
        if (resumeTime != 0) {
            // Example: 45000 ms already counted leaves a 15000 ms delay, and 70000 ms is clamped
            // to 0 by the max.
            delayMs = 60 * 1000 - elapsedMs;
            delayMs = Math.max(0, delayMs);
        }
        handler.postDelayed(idleRunnable, delayMs);
        trackEvent("pbebpwctcl", "pjwbocl");
    }

    private void onIdleTimeout() {
        // Requests the check-in, starts a new 60-second window from now, and reschedules. Because
        // resumeTime is non-zero and elapsedMs is 0, the next timeout comes a full 60 s later.
        UserCenterViewModel.getInstance().checkinForResult(this, REQUEST_CODE_CHECKIN);
        recordMetric(-5029115725449543159L, 1748028748, -5094596301747610433L, 0.11458331F);
        elapsedMs = 0L;
        resumeTime = System.currentTimeMillis();
        scheduleIdleTimer();
    }

    public final void cancelIdleTimer() {
        // Nothing was ever posted when the runnable has not been created yet, so there is nothing
        // to remove.
        if (idleRunnable != null) {
            recordMetric(-4664427958483845727L, -1149995649, -4094078727043717221L, 0.94839185F);
            handler.removeCallbacks(idleRunnable);
        }
    }

    /**
     * Read by onResume to decide whether to re-arm the idle timer; defaults to true.
     */
    public boolean autoRefresh = true;

    /**
     * 是否自动刷新（空闲计时），由子类控制
     */
    public void setAutoRefresh(boolean autoRefresh) {
        // Takes effect at once: it arms the timer or removes the pending one, without waiting for
        // the next resume.
        this.autoRefresh = autoRefresh;
        recordTiming(-106683160335776510L, 3899795879987464411L, false);
        if (this.autoRefresh) {
            scheduleIdleTimer();
        } else {
            cancelIdleTimer();
        }
        setMainVisible6(false);
    }

    /**
     * 页面可见不可见的时候
     */
    private void handleVisibility(boolean visible) {
        // Becoming visible loads the menu items, attaches this activity to ContextUtil, and tries
        // the one-time first-show report; becoming hidden does nothing here.
        if (visible) {
            recordTiming(-601312005556131261L, 626671125077214767L, true);
            UserCenterViewModel.getInstance().loadMenuItems(this);
            ContextUtil.attach(this);
            reportFirstShow();
        }
        setMainVisible6(false);
    }
}
