/*
 * Runs the startup screen. After privacy consent it starts a timed progress bar, registers a login
 * listener with LoginManager, initializes the login SDK and calls the subclass hook onSplashReady.
 * Login results come back through SplashLoginListener and are posted to the UI thread; on success
 * loadAd asks SplashManager to load the splash into splashContainer. If the progress animation
 * runs out before a login result, it retries up to the configured count and then shows a
 * tap-to-retry error. A WeChat login button drives the same flow. The animator, retry counter and
 * flags are fields shared by the animation listeners, click handlers and login callbacks.
 */
package app.startup.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ads.util.SdkInitializer;
import app.ads.util.ToastUtils2;
import app.callback2.AdConfig2;
import app.callback2.ResultListener;
import app.session.WxHelper;
import app.startup.SplashLoadListener;

import ad.core.util.ConfigProvider;

import com.obnelia.app.R;
import com.obnelia.app.login.LoginManager;
import sdk.launch.core.splash.PrivacyActivity;
import sdk.launch.core.splash.SplashConfig;
import sdk.launch.core.splash.SplashManager;

import java.util.Locale;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.AnimationUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;
import app.ads.util.AppUtils;

/**
 * 微信登录页面
 */
public abstract class SplashActivity extends FragmentActivity {

    /**
     * 页面是否已创建且未销毁
     */
    public static boolean active;

    /**
     * Hosts the splash that loadAd passes to SplashManager. Its padding is cleared for non-splash
     * launches and when auto refresh is on.
     */
    public ViewGroup splashContainer;

    // 微信登录进度条等
    /**
     * 微信登录进度控件
     */
    public View progressContainer;
    //微信登录进度文本
    public TextView statusText;

    /**
     * 微信登录进度条
     */
    public ProgressBar progressBar;
    /**
     * 微信登录动画
     */
    public ValueAnimator progressAnimator;
    /**
     * 微信按钮
     */
    public ImageView loginButton;
    /**
     * Set by the animator's cancel handler and cleared after each start, so onAnimationEnd can
     * tell a cancel from a timeout.
     */
    public boolean animationCancelled;
    /**
     * 登录回调
     */
    public ResultListener loginListener;

    // 启动入参 code
    public String launchCode;

    // 自动重试次数
    public int retryCount;

    /**
     * Set by a tap on the load error. It forces initSdk on the next startSplash and is then
     * cleared.
     */
    public boolean retryRequested;
    /**
     * Set on the first successful login and never cleared here. After that, an ending animation
     * neither retries nor shows the load error.
     */
    public boolean loginStarted = false;

    /**
     * Handle the login result on the main thread.
     */
    private void handleLoginResult(boolean isLoginSuccess) {
        // On success the load path starts. needsLogin defaults to false, so loadAd runs directly
        // unless a subclass routes it through startLoad.
        if (isLoginSuccess) {
            loginStarted = true;

            if (needsLogin()) {
                startLoad();
            } else {
                loadAd();
            }
            // 绑定分享码
            LoginManager.getInstance().bindShareCode(getApplicationContext());
        } else {
            // On failure the button comes back only while isLoginStateValid() is true, and state 3
            // also shows the failure text; otherwise the button is hidden.
            if (loginButton != null) {
                // 正在登录, 显示登录进度
                if (LoginManager.getInstance().isLoginStateValid()) {
                    stopProgressAnimation();
                    // 登录失败状态(3)时显示微信登录错误
                    if (3 == LoginManager.getInstance().getLoginState()) {
                        showLoginFailed();
                    }
                    loginButton.setVisibility(View.VISIBLE);
                } else {
                    loginButton.setVisibility(View.GONE);
                }
            }
        }
        // 交由子类处理
        onLoginStateChanged(isLoginSuccess);
    }

    private void postLoginResult(boolean isLoginSuccess) {
        // Posts to the UI thread, so handleLoginResult can touch views whatever thread the login
        // callback arrives on.
        runOnUiThread(() -> handleLoginResult(isLoginSuccess));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String msg = "onActivityResult[requestCode=" + requestCode + ", resultCode=" + resultCode + "]";
        // Only request code 70 is handled. Cancel exits the app; OK initializes the SDK and calls
        // the subclass onLoginSuccess; any other result is ignored.
        if (requestCode == 70) {
            String errorMsg = "resultCode=" + resultCode + "]";
            if (resultCode == RESULT_CANCELED) {
                // 退出应用
                exitApp();
            } else if (resultCode == RESULT_OK) {
                SdkInitializer.init(getApplication());
                onLoginSuccess();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getRequestedOrientation());
        active = true;

        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, which is why the no-title and
        // fullscreen settings come first.
        setContentView(getLayoutId());
        initViews();
        /**启动入参 code**/
        launchCode = getIntent() != null ? getIntent().getStringExtra("code") : null;
        // A missing or empty code extra falls back to "splash". That value selects the
        // progress-bar path in startSplash and the padded, plain load in loadAd.
        if (TextUtils.isEmpty(launchCode)) {
            launchCode = "splash";
        }
        // 是否弹出隐私政策
        if (PrivacyActivity.showIfNeeded(SplashActivity.this)) {
            // The splash starts here only when showIfNeeded returns true; otherwise onCreate
            // starts nothing further.
            startSplash(false);
            QfqStatistics.create("app_init_w").params("init_state_w", "启动页展示").send();
        }
    }

    public int getLayoutId() {
        return R.layout.activity_qfq_splash;
    }

    public void initViews() {
        // getLayoutId may be overridden, but the progress and error code uses these views without
        // null checks, so any layout must contain these ids.
        splashContainer = findViewById(R.id.splash_container);
        splashContainer.setTag("SPLASH_CONTAINER_TAG");
        progressContainer = findViewById(R.id.ll_progress_container);
        progressBar = findViewById(R.id.pb_splash);
        statusText = findViewById(R.id.tv_status);
        bindLoginButton();
    }

    /**
     * 绑定微信登录按钮
     */
    public final void bindLoginButton() {
        loginButton = findViewById(R.id.btn_wx_login);
        // Computed before the one-shot preference below can turn auto refresh on. That preference
        // therefore changes the padding on this launch but not whether the privacy box shows.
        final boolean loginEnabled = isLoginEnabled();
        CheckBox cb_privacy = findViewById(R.id.cb_privacy);
        if (loginEnabled && cb_privacy != null) {
            cb_privacy.setVisibility(View.VISIBLE);
        }

        if (loginButton != null) {
            loginButton.setOnClickListener(v -> onWechatLoginClick(loginEnabled, cb_privacy, v));
        }

        // One-shot flag: it is read, applied as auto refresh, then removed so it takes effect only
        // once.
        if (QfqPreferencesUtil.getBoolean(getApplicationContext(), "login_with_wx_once")) {
            LoginManager.getInstance().getConfig().setAutoRefresh(true);
            QfqPreferencesUtil.remove(getApplicationContext(), "login_with_wx_once");
        }

        // 全屏加载.
        if (LoginManager.getInstance().getConfig().isAutoRefresh()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 登录微信
     */
    private void onWechatLoginClick(boolean login_enabled, CheckBox cb_privacy, View v) {
        // 检测是否在登录中(状态 2)
        if (LoginManager.getInstance().getLoginState() == 2) return;

        // Taps while state 2 is set are ignored above. If the privacy box is shown and unchecked,
        // the click stops before the state changes, so the user can check it and tap again.
        QfqStatistics.create("wechatLogin").params("login_state", "登陆点击").send();
        // 检查隐私协议勾选状态
        if (login_enabled && cb_privacy != null && !cb_privacy.isChecked()) {
            ToastUtils2.showShort(getApplicationContext(), "请勾选同意协议");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,未勾选同意协议").send();
            return;
        }

        // 标记为登录中
        LoginManager.getInstance().setState((byte) 2);
        // 检查WxAppID
        if (TextUtils.isEmpty(LoginManager.getInstance().getWeChatAppId(getApplicationContext()))) {
            // State 2 is set before these checks, and each failing check reports through
            // failLogin. The button stays visible here because only the path below hides it.
            LoginManager.getInstance().failLogin("未绑定微信APPId");
            ToastUtils2.showShort(getApplicationContext(), "请联系客服绑定微信APPId");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,缺少APPID").send();
            return;
        }

        // 没有微信
        if (WxHelper.getApi(getApplicationContext(), LoginManager.getInstance().getWeChatAppId(getApplicationContext())) == null) {
            LoginManager.getInstance().failLogin("登陆取消,没有微信");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,没有微信").send();
            return;
        }

        // 注销
        if (QfqPreferencesUtil.getBoolean(getApplicationContext(), "logout_close_account", false)) {
            ToastUtils2.showShort(getApplicationContext(), getResources().getString(R.string.qfq_logout));
            LoginManager.getInstance().failLogin("登陆取消,账户已注销");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,账户已注销").send();
            return;
        }

        // 登录
        loginButton.clearAnimation();
        loginButton.invalidate();
        loginButton.setVisibility(View.GONE);
        // The button is hidden before the auth request. handleLoginResult shows it again on a
        // failure while isLoginStateValid() is true.
        WxHelper.sendAuthRequest(getApplicationContext(), LoginManager.getInstance().getWeChatAppId(getApplicationContext()));
        // An animation already running, such as the launch progress, is kept rather than restarted
        // from 1.
        if (progressAnimator == null || !progressAnimator.isRunning()) {
            startProgressAnimation();
        }
    }

    public boolean isLoginEnabled() {
        // True only when the channel meta-data is exactly "0" and auto refresh is on; a missing
        // value fails the equals check.
        return "0".equals(AppUtils.getMetaData(getApplicationContext(), "UMENG_CHANNEL")) && LoginManager.getInstance().getConfig().isAutoRefresh();
    }

    /*
     * 子类必须返回一个屏幕方向
     * */
    @Override
    abstract public int getRequestedOrientation();

    /**
     * 不能回退
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 加载失败提示
     */
    public String getLoadFailedTips() {
        // Fallback text for showLoadError when the config gives none; subclasses can override it.
        return "加载失败，点击重试";
    }

    /**
     * 加载失败, 点击重试
     */
    private void onProgressClick(View v) {
        // The listener is cleared first, so further taps can't start another load until
        // showLoadError sets it again.
        progressContainer.setOnClickListener(null);
        retryRequested = true;
        startSplash(true);
    }

    private void updateProgressText(SplashConfig config, ValueAnimator animation) {
        // ofInt yields Integer values from 1 to 99, so the cast is exact and the animation alone
        // never reaches 100.
        int currentProgress = (int) animation.getAnimatedValue();
        progressBar.setProgress(currentProgress);

        String text;
        // 正在登陆中...
        if (LoginManager.getInstance().isLoginStateValid()) {
            text = String.format("微信登录中…%d%%", currentProgress);
        }
        // 正在重试加载...
        else if (retryCount > 0) {
            // Config patterns are formatted with (retryCount, progress), or with (progress) only
            // in the else branch. A null config, or a pattern that doesn't fit those arguments,
            // throws and falls back to the built-in text; for example, retry 2 at 45 percent shows
            // the default retry message with 2 and 45.
            try {
                text = String.format(Locale.getDefault(),
                        TextUtils.isEmpty(config.getReloadSplashTips()) ?
                                "正在重试加载第%d次…%d%%" : config.getReloadSplashTips(), retryCount, currentProgress);
            } catch (Exception e) {
                text = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", retryCount, currentProgress);
            }
        }
        // 正在加载...
        else {
            try {
                text = String.format(Locale.getDefault(),
                        TextUtils.isEmpty(config.getLoadSplashTips()) ?
                                "正在加载资源…%d%%" : config.getLoadSplashTips(), currentProgress);
            } catch (Exception e) {
                text = String.format(Locale.getDefault(), "正在加载资源…%d%%", currentProgress);
            }
        }
        statusText.setText(text);
    }

    /**
     * 开启启动页
     */
    public void startSplash(boolean isRetry) {
        // Only the "splash" code shows the progress bar. Other codes briefly show cached user info
        // instead, so they get no timeout or automatic retry.
        if ("splash".equals(launchCode)) {
            // 播放进度动画
            startProgressAnimation();
        } else {
            // 显示账户信息
            showUserInfo();
        }

        // 登录监听
        if (null == loginListener) {
            // Created and registered once per activity, so retries through startSplash don't add a
            // second listener.
            loginListener = new SplashLoginListener(this);
            LoginManager.getInstance().addCallback(loginListener);
        }
        // 是否需要重新登录
        if (retryRequested || retryCount > 0) {
            retryRequested = false;
            LoginManager.getInstance().initSdk(getApplication());
        } else if (!LoginManager.getInstance().isLoginStateValid()) {
            LoginManager.getInstance().initSdk(getApplication());
        }

        // Subclass hook, called after every start and retry.
        onSplashReady();
    }

    /**
     * 显示账户用户信息, 用户信息没有缓存时不显示
     */
    public void showUserInfo() {
        AdConfig2 config = LoginManager.getInstance().getConfig();
        // Nothing is shown unless the config exists, is cached and has a non-empty nickname.
        if (config == null || !config.isCached()) return;

        // 昵称
        String nickName = ConfigProvider.getUserName();
        if (TextUtils.isEmpty(nickName)) return;

        int points = ConfigProvider.getPoints();
        TextView tv_user = findViewById(R.id.tv_user);
        // 显示
        tv_user.setVisibility(View.VISIBLE);
        // For example, nickname A with 120 points shows 【A + 120】 for 500 ms.
        String text = QfqStringUtil.format("【%s + %d】", nickName, points);
        tv_user.setText(text);
        // 消失
        tv_user.postDelayed(() -> tv_user.setVisibility(View.GONE), 500);
    }

    public final void startProgressAnimation() {
        // Cancelling a running animator fires its cancel and end callbacks. The cancel callback
        // sets animationCancelled, so the old run doesn't retry.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        // 创建
        progressAnimator = ValueAnimator.ofInt(1, 99);
        SplashConfig config = SplashManager.getInstance().getConfig();
        progressContainer.setVisibility(View.VISIBLE);
        // 更新监听
        progressAnimator.addUpdateListener(animation -> updateProgressText(config, animation));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animationCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 检测登录中
                if (LoginManager.getInstance().isLoginStateValid()) {
                    // While isLoginStateValid() is true, an ending animation only reports a login
                    // failure (when the state is 3) and never retries.
                    showLoginFailed();
                    return;
                }
                // 重试加载
                if (!animationCancelled && !loginStarted) {
                    // Timeout without login, with autoRetryTimes of 2: the first two timeouts
                    // raise retryCount to 1 and then 2 and restart. The third shows the load error
                    // and resets the count to 0.
                    if (retryCount < SplashManager.getInstance().getConfig().getAutoRetryTimes()) {
                        retryCount++;
                        startSplash(true);
                    }
                    // 加载失败...
                    else {
                        showLoadError();
                        retryCount = 0;
                    }
                }
            }
        });
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // 超时时间
        long timeout = 15000;
        // The default is 15 s. A positive configured timeout replaces it, so the bar takes that
        // long to go from 1 to 99.
        if (null != config && config.getLoadSplashTimeout() > 0) {
            timeout = config.getLoadSplashTimeout();
        }
        progressAnimator.setDuration(timeout);

        // 避免动画被系统关闭
        AnimationUtil.fixDurationScale();
        // 动画开始
        progressAnimator.start();

        // Cleared after start, so the cancel of the previous animator above can't leave the new
        // run marked as cancelled.
        animationCancelled = false;
    }

    public abstract void onLoginSuccess();

    public void startLoad() {
        // The default just loads; subclasses that return true from needsLogin can override this
        // step.
        loadAd();
    }

    public void loadAd() {
        if (!"splash".equals(launchCode)) {
            // Non-splash launches drop the container padding and pass true as the last
            // loadSplashSimple argument.
            splashContainer.setPadding(0, 0, 0, 0);
        }
        SplashManager.getInstance().addListener(new SplashLoadListener() {
            @Override
            public void onSuccess(String source, String taskId, String adPosition) {
                // 关闭登录进度条
                stopProgressAnimation();

                // 显示用户信息
                showUserInfo();
            }

            @Override
            public void onFailure(int code) {
                // 显示登录账户信息
                showUserInfo();
                // On failure the screen closes with a fade. On success it stays, with the progress
                // bar hidden and the user info shown.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        SplashManager.getInstance().loadSplashSimple(this, splashContainer, launchCode, !"splash".equals(launchCode));
    }

    /**
     * 结束进度条
     */
    public void stopProgressAnimation() {
        // 关闭进度条
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressContainer.setVisibility(View.GONE);
    }

    public final void showLoadError() {
        // 关闭进度条
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        String tips = SplashManager.getInstance().getConfig().getLoadSplashErrorTips();
        // Config text takes priority, and empty text falls back to getLoadFailedTips. The
        // container then becomes the retry target handled by onProgressClick.
        if (TextUtils.isEmpty(tips)) tips = getLoadFailedTips();
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(tips);
        progressContainer.setOnClickListener(this::onProgressClick);
    }

    /**
     * 登录失败
     */
    public final void showLoginFailed() {
        // Only login state 3 shows this. The bar is forced to 100 and the failure text is made
        // visible.
        if (LoginManager.getInstance().getLoginState() != 3) return;
        // 关闭进度条
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressBar.setProgress(100);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("微信登录失败, 点击重试");
        progressContainer.setVisibility(View.VISIBLE);
    }

    public abstract void onLoginStateChanged(boolean isLoginSuccess);

    public abstract void onSplashReady();

    @Override
    public void onDestroy() {
        active = false;
        // Cancelling sets animationCancelled through the listener, so an animator cut off by
        // destruction doesn't trigger a retry.
        stopProgressAnimation();
        super.onDestroy();
    }

    public void onLoginResult(boolean isLoginSuccess) {
        // Entry point used by SplashLoginListener; the result is handled later on the UI thread.
        postLoginResult(isLoginSuccess);
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and onBackPressed is empty, so the back key does nothing on
            // this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出应用
     */
    public final void exitApp() {
        Intent intent = new Intent("EXIT_APP");
        // Broadcasts EXIT_APP and then finishes this activity; this class registers no receiver
        // for it.
        sendBroadcast(intent);
        finish();
    }

    public boolean needsLogin() {
        // Returning false sends successful logins straight to loadAd.
        return false;
    }

}
