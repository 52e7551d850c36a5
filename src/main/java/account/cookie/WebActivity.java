/*
 * Hosts the account and payment web pages inside a host Activity. onCreate builds a WebView with
 * an error overlay and a thin progress bar, then configures it. It then reads pageType, webUrl and
 * forceKillGame from the launch params and loads the URL. Page JavaScript reaches native code
 * through JsBridge, which is registered only when the start URL passes isTrustedUrl. The bridge's
 * callbacks depend on loadedUrl, which loadUrl and WebPageClient keep current as navigation
 * proceeds. Work that touches the view goes to Runnables posted on the WebView, and onDestroy
 * reports an unfinished login or payment before tearing the view down.
 */
package account.cookie;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zenvario.AccountInfo;
import app.zenvario.ZenvaRioManager;
import app.channel.ChannelWorker;
import account.AccountManager;
import account.AppConfig;
import base.BaseWebDelegate;
import app.pay.PayManager;
import app.net.util.DeviceUtils;
import ads.loader.DisplayUtils;
import app.net.util.Logger;
import app.net.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseWebDelegate {
    /**
     * Stays -1 unless the pageType param parses as an integer; handleExit treats 0 as the login
     * page and 1 as the pay page, and does nothing for any other value.
     */
    public int pageType = -1;
    /**
     * When true, pressing back with no web history left kills the game through DeviceUtils; it is
     * set from the forceKillGame launch param.
     */
    public boolean forceKillGame;

    /**
     * Set by the bridge's clearHistory with a nonzero argument; WebPageClient clears history at
     * the next history update and then resets it.
     */
    public boolean needsClearHistory;
    /**
     * Start URL after from=native is appended; logout reuses it to resync cookies.
     */
    public String url;
    /**
     * Volatile because WebPageClient writes it on the UI thread while bridge methods read it on a
     * WebView background thread.
     */
    public volatile String loadedUrl;
    /**
     * Set once the page reports a login, so that handleExit does not also report a failed login.
     */
    public boolean accountLoggedIn;

    public WebView webView;
    public TextView errorView;
    public ProgressBar progressBar;

    public WebActivity(Activity hostActivity, Map<String, String> params) {
        super(hostActivity, params);
        forceKillGame = false;
    }

    /**
     * These static accessors let the listener and Runnable classes in this package read and write
     * the page's fields; each setter returns the value it stores.
     */
    public static ProgressBar getProgressBar(WebActivity webActivity) {
        return webActivity.progressBar;
    }

    public static Activity getActivityForIntent(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getActivityForDownload(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getActivityForAccount(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static TextView getErrorView(WebActivity webActivity) {
        return webActivity.errorView;
    }

    public static String setLoadedUrl(WebActivity webActivity, String loadedUrl) {
        webActivity.loadedUrl = loadedUrl;
        return loadedUrl;
    }

    public static boolean setNeedsClearHistory(WebActivity webActivity, boolean needsClearHistory) {
        webActivity.needsClearHistory = needsClearHistory;
        return needsClearHistory;
    }

    public static boolean getNeedsClearHistory(WebActivity webActivity) {
        return webActivity.needsClearHistory;
    }

    public static WebView getWebView(WebActivity webActivity) {
        return webActivity.webView;
    }

    /**
     * Accepts only https URLs that carry no user info and whose host has no backslash and
     * ends with a listed suffix (the account pages' domain, as in UrlDomainChecker). A bare
     * "example" host fails because the suffix includes the leading dot. JsBridge runs this check
     * against loadedUrl before acting.
     */
    public final boolean isTrustedUrl(String urlCandidate) {
        if (TextUtils.isEmpty(urlCandidate)) {
            return false;
        }
        if (!URLUtil.isHttpsUrl(urlCandidate)) {
            return false;
        }
        String[] allowedDomains = new String[] {
                ".example",
        };
        Uri urlUri = Uri.parse(urlCandidate);
        // 判断URL是否网络协议，自带用户信息的，一律视为非法URL
        if (urlUri.getUserInfo() != null) {
            return false;
        }
        String host = urlUri.getHost();
        Logger.debug("WebActivity", "[+]real url host is: " + host);
        if (!host.contains("\\")) {
            for (int i = 0; i < allowedDomains.length; i++) {
                if (host.endsWith(allowedDomains[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the view tree in code. The WebView fills the screen, and a centred white error text
     * stays hidden until a main-frame load fails. A 2dp horizontal progress bar is added last, so
     * it draws above the page.
     */
    public final void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RelativeLayout.LayoutParams layoutParams;
        RelativeLayout rl = new RelativeLayout(this.activity);

        this.webView = new WebView(this.activity);
        rl.addView(this.webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

        this.errorView = new TextView(this.activity);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(this.errorView, layoutParams);
        this.errorView.setText("请检查网络或稍后再试");
        this.errorView.setBackgroundColor(Color.WHITE);
        this.errorView.setGravity(Gravity.CENTER);
        this.errorView.setVisibility(View.GONE);

        // Lets a tap on the visible error text hide it and reload the page.
        this.webView.setOnTouchListener(new WebTouchListener(this));

        this.progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        int progressBarHeight = DisplayUtils.dpToPx(activity, 2.0F);
        rl.addView(this.progressBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, progressBarHeight));
        this.activity.setContentView(rl);
    }

    public final void initWebSettings() {
        WebSettings webSettings = webView.getSettings();

        // JavaScript and DOM storage are enabled because the loaded pages call into JsBridge.
        webSettings.setJavaScriptEnabled(true);
        // LOAD_DEFAULT is overridden by the LOAD_NO_CACHE call further down, and that later call
        // is the mode in effect.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAppCachePath(this.activity.getCacheDir().getAbsolutePath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // 安全删除JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // 设置WebViewClient，拦截页面URL等信息
        webView.setWebViewClient(new WebPageClient(this));
        // 设置WebChromeClient，负责JS展示、页面加载等信息
        webView.setWebChromeClient(new WebProgressClient(this));
        // 设置下载监听器
        webView.setDownloadListener(new WebDownloadListener(this));
    }

    public void loadUrl(String loadedUrl) {
        if (TextUtils.isEmpty(loadedUrl)) {
            return;
        }
        // An untrusted start URL has the "AppWebClient" interface removed and loads nothing, so it
        // gives no page access to the bridge.
        if (!isTrustedUrl(loadedUrl)) {
            if (this.webView != null) {
                this.webView.removeJavascriptInterface("AppWebClient");
            }
            return;
        }
        if (this.webView != null) {
            this.webView.addJavascriptInterface(new JsBridge(), "AppWebClient");
            Map<String, String> addProvision = new HashMap<String, String>();
            addProvision.put("from", "native");
            String newLoadedUrl = UrlUtils.appendParams(loadedUrl, addProvision);
            this.url = newLoadedUrl;
            // Cookies are synced for the final URL before loadUrl, so the first request already
            // carries them.
            AccountCookieHelper.syncCookies(this.activity, newLoadedUrl);
            // loadedUrl must be set before the page can run script, since every bridge call except
            // close checks it.
            this.loadedUrl = newLoadedUrl;
            this.webView.loadUrl(this.url);
        }
    }

    /**
     * Leaves pageType at -1 for a missing or non-numeric value: "1" gives 1, while "abc" or "1.0"
     * only logs the NumberFormatException.
     */
    public final void setPageType(String pageTypeString) {
        try {
            if (!TextUtils.isEmpty(pageTypeString)) {
                this.pageType = Integer.valueOf(pageTypeString);
            }
        } catch (NumberFormatException e) {
            Logger.info("WebActivity", e.toString());
        }
    }

    /**
     * Called from onDestroy. A login page closed before any login reports result 1 with no
     * account. A pay page closed while PayManager is still paying lets PayManager finish with the
     * activity.
     */
    public final void handleExit() {
        if (pageType == 0) {
            // 登录
            if (!accountLoggedIn) {
                AccountManager.getInstance().onLoginResult(1, null, -1);
            }
        } else if(pageType == 1) {
            // 充值
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().onPayFinished(this.activity);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // requestWindowFeature must come before initView calls setContentView, because Android
        // throws if window features are requested after content is added.
        this.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 初始化WebView控件
        initView();
        // 配置WebView的全局属性
        initWebSettings();

        // pageType is read before loading, so handleExit knows the page kind even if the start URL
        // is rejected.
        setPageType(this.params.get("pageType"));
        loadUrl(this.params.get("webUrl"));

        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
        // non-empty value makes the flag false.
        if (!TextUtils.isEmpty(this.params.get("forceKillGame"))) {
            forceKillGame = Boolean.parseBoolean(this.params.get("forceKillGame"));
        }
    }

    @Override
    public void onDestroy() {
        // Results are reported first, while the activity and view are still in place.
        handleExit();
        if (this.webView != null) {
            this.webView.clearHistory();
            this.webView.removeAllViews();
            // The WebView is detached from its RelativeLayout parent before destroy. The field is
            // then nulled so that later callbacks and bridge methods that check for null skip it.
            ViewGroup parentGroup = (ViewGroup) this.webView.getParent();
            parentGroup.removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int permissionRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);
        if (permissionRequestCode == 9527) {
            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back navigates web history first. Only when none is left does the page kill the game (if
        // forceKillGame is set) and then defer to the base class.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        if (forceKillGame) {
            DeviceUtils.killGame();
        }
        return super.onBackPressed();
    }

    @Override
    public void lockOrientation() {
        try {
            // Portrait is requested only when it is not already the requested orientation; any
            // exception is logged and ignored.
            final int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (this.activity.getRequestedOrientation() != screenOrientation) {
                this.activity.setRequestedOrientation(screenOrientation);
            }
        } catch (Exception e){
            Logger.warn("WebActivity", "lockScreenOrientation exception:" + e.getMessage());
        }
    }

    /**
     * Exposed to page JavaScript as "AppWebClient", and its methods run on a WebView background
     * thread. Every method except close checks loadedUrl with isTrustedUrl and
     * does nothing on failure.
     */
    public class JsBridge {
        /**
         * Gives the posted Runnables a way to reach the enclosing page through the bridge they
         * receive.
         */
        final WebActivity webActivity = WebActivity.this;

        @JavascriptInterface
        public String getFingerCode() {
            if (!isTrustedUrl(loadedUrl)) {
                return null;
            }
            return AppConfig.getInstance().getFingerCode();
        }

        @JavascriptInterface
        public void close() {
            closeWindow();
        }

        @JavascriptInterface
        public void doZenvaRio(String notificationURL, boolean showSwitch) {
            Logger.info("WebActivity", "doZenvaRio");
            if (!isTrustedUrl(loadedUrl)) {
                return;
            }
            ZenvaRioManager.getInstance().init(activity.getApplicationContext(), notificationURL,
                    showSwitch);
        }

        @JavascriptInterface
        public void onVivoAccountLogin(String loginData) {
            Logger.info("WebActivity", "onVivoAccountLogin");
            if (!isTrustedUrl(loadedUrl)) {
                return;
            }
            // Set first, so handleExit on destroy will not report a failed login after the page
            // has reported one.
            accountLoggedIn = true;

            // The same login string yields both the cookie token for the shared cookie store and
            // the AccountInfo stored in AccountManager.
            String cookie2 = AccountCookieHelper.getCookie(loginData);

            final AccountInfo accountInfo = AccountCookieHelper.parseAccountInfo(loginData);
            AccountManager.getInstance().setAccountInfo(accountInfo);

            // Result reporting and window closing run on the WebView's thread, while the
            // shared-cookie update runs on ChannelWorker; both capture the same AccountInfo.
            webView.post(new LoginRunnable(this, accountInfo, loginData));
            ChannelWorker.post(new AccountRunnable(this, accountInfo, cookie2));
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int loginVendor) {
            if (!isTrustedUrl(loadedUrl)) {
                return;
            }
            // Only vendor 1 clears cookies. clearAllCookie repeats the trust check, and then
            // cookies for url are synced again.
            if (loginVendor == 1) {
                clearAllCookie();
                if (webView != null) {
                    AccountCookieHelper.syncCookies(activity, url);
                }
            }
        }

        @JavascriptInterface
        public void onPayResult(int resultCode, String resultData, String message) {
            if (!isTrustedUrl(loadedUrl)) {
                return;
            }
            PayManager.getInstance().onPayResult(resultCode, resultData, message);
        }

        @JavascriptInterface
        public void addAccountSecretParam(String param) {
            if (!isTrustedUrl(loadedUrl)) {
                return;
            }
            AccountCookieHelper.refreshCookies(activity, param);
        }

        @JavascriptInterface
        public void restartPay(String orderNo, String payUrl) {
            if (!isTrustedUrl(loadedUrl)) {
                return;
            }
            // orderNo and payUrl are only logged; continuePay receives just the activity.
            Logger.debug("WebActivity", "restartPay, cpt=" + orderNo + ", t=" + payUrl);
            PayManager.getInstance().continuePay(activity);
        }

        @JavascriptInterface
        public void forceKillGame() {
            if (!isTrustedUrl(loadedUrl)) {
                return;
            }
            DeviceUtils.killGame();
        }

        @JavascriptInterface
        public void clearAllCookie() {
            // The warning is logged even when the trust check below rejects the call.
            Logger.warn("CookieShareManager", "clearAllCookie!!!");
            if (!isTrustedUrl(loadedUrl)) {
                return;
            }
            AccountCookieHelper.clearCookies();
        }

        @JavascriptInterface
        public void clearHistory(int clear) {
            if (!isTrustedUrl(loadedUrl)) {
                return;
            }
            // 0 clears history now, on the WebView's thread; any other value defers the clear to
            // the next history update through needsClearHistory.
            if (clear == 0) {
                if (webView != null) {
                    webView.post(new ClearHistoryRunnable(this));
                }
            } else {
                needsClearHistory = true;
            }
        }
    }
}
