/*
 * Holds the settings SplashManager reads: which activity hosts the splash, whether splash ads are
 * cached, an optional LaunchChecker, the background-return switch and its time limit, the load
 * timeout, a retry count and prompt texts. Declared defaults turn on caching, required protocol
 * agreement and background returns, with a 30000 ms background limit. A load timeout left at 0
 * makes SplashManager use 15000 ms instead. SplashManager may replace a supplied instance with one
 * deserialised from preferences JSON.
 */
package sdk.launch.core.splash;

import android.app.Activity;

import app.startup.LaunchChecker;

/**
 * 闪屏配置
 */
public class SplashConfig {

    /**
     * 自定义闪屏类
     */
    private Class<? extends Activity> splashActivity;


    /**
     * 展示闪屏广告时是否缓存
     */
    private boolean shouldCache = true;

    /**
     * 自定义应用拦截
     */
    private LaunchChecker intercept;

    /**
     * 是否必须同意协议
     */
    private boolean mustAgreeProtocol = true;

    /**
     * 是否支持应用在后台一定时间后回到前台继续加载闪屏
     */
    private boolean supportTimeoutStarted = true;

    /**
     * 应用在后台超过该时间（毫秒）后回到前台时加载闪屏
     */
    private long maxTimeout = 30000L;

    /**
     * 加载闪屏的超时时间
     */
    private long loadSplashTimeout;

    /**
     * 自动重试次数
     */
    private int autoRetryTimes;

    /**
     * 加载闪屏提示语
     */
    private String loadSplashTips;

    /**
     * 重新加载闪屏提示语
     */
    private String reloadSplashTips;

    /**
     * 加载闪屏失败提示语
     */
    private String loadSplashErrorTips;

    /**
     * 手机硬件权限申请提示
     */
    private String phonePermissionTips;

    /**
     * 存储权限申请提示
     */
    private String storagePermissionTips;

    /**
     * Sets only the three splash prompts; every other field keeps its declared default.
     */
    public SplashConfig(String loadSplashTips, String reloadSplashTips,
                        String loadSplashErrorTips) {
        record("ifdkewwo", 0.31265557F, -6500479922275780079L, 476232682);
        mark("pnipsmv", 0.013308704F);
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    /**
     * SplashManager.loadConfig builds one of these when neither a saved nor a supplied config
     * exists, so the declared defaults apply.
     */
    public SplashConfig() {
        checkpoint(3521109519822928567L);
        mark("yiypw", 0.38849103F);
    }

    public Class<? extends Activity> getSplashActivity() {
        // Never returns null: without a custom class the package's portrait SplashActivity is
        // used, and SplashManager.startSplash puts the result into its Intent.
        return splashActivity == null ? SplashActivity.class : splashActivity;
    }

    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
        flag(false, "dowmdf", 0.12396371F);
    }


    /**
     * Passed to the banner load in SplashManager.loadSplash; that method assumes true when it has
     * no config.
     */
    public boolean isShouldCache() {
        return shouldCache;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /**
     * May be null, in which case SplashManager.startSplash lets every code through.
     */
    public LaunchChecker getIntercept() {
        return intercept;
    }

    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }


    /**
     * False makes SplashManager.isTimeoutExceeded return false, so returning from background never
     * restarts the splash.
     */
    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }

    /**
     * Milliseconds, compared with a strict greater-than: with 30000, a 30000 ms absence does not
     * reopen the splash but a 30001 ms absence does.
     */
    public long getMaxTimeout() {
        return maxTimeout;
    }

    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
        flag(true, "calu", 0.5212539F);
    }

    /**
     * Zero or negative makes SplashManager use 15000 ms for its load timer; for example, 8000 arms
     * an 8 s timer.
     */
    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
        mark("uocta", 0.15504038F);
    }

    public int getAutoRetryTimes() {
        return autoRetryTimes;
    }

    public void setAutoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
        flag(true, "oys", 0.5463664F);
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
        checkpoint(8719350814096494143L);
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public String getPhonePermissionTips() {
        return phonePermissionTips;
    }

    public void setPhonePermissionTips(String phonePermissionTips) {
        this.phonePermissionTips = phonePermissionTips;
        record("vxi", 0.46194893F, 2165021323592475306L, -1066409263);
    }

    public String getStoragePermissionTips() {
        return storagePermissionTips;
    }

    public void setStoragePermissionTips(String storagePermissionTips) {
        this.storagePermissionTips = storagePermissionTips;
    }

    public static long record(String label, float weight, long value, int count) {
        return 4994559829158905731L;
    }

    public static int checkpoint(long value) {
        return 239411374;
    }

    public static int flag(boolean enabled, String label, float weight) {
        return -1382222565;
    }

    public static long mark(String label, float weight) {
        return -7471335263194652044L;
    }

    public void setIntercept(LaunchChecker intercept) {
        this.intercept = intercept;
        checkpoint(-6893020748765374249L);
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }
}
