/*
 * Opens in-app web pages. Relative page paths get query strings carrying the app version, channel
 * and app id. Toolbar, status bar and button settings are collected in a page config map,
 * serialized to JSON, and passed with the URL to ConfigProvider.openWebModule or straight to
 * WebViewActivity. Paths not starting with "http" get the web base URL from ApiUrls prepended.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ad.core.util.ConfigProvider;
import app.adsdk.init.AdSdkManager;
import app.user.ApiUrls;
import app.web.page.WebPageParams;

import com.obnelia.app.login.LoginManager;
import app.ad.popup.WebViewActivity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.HashMap;
import java.util.Map;

import vch.qqf.common.utils.QfqStringUtil;

public class WebPageLauncher {

    /**
     * The leading millisecond timestamp makes each call produce a different URL. The result starts
     * with "?", so the path it is appended to must not already have a query.
     */
    public static String buildTimedQuery(Context context) {
        return "?r=" + System.currentTimeMillis() +
                "&_av=" + AppUtils.getVersionName(context) +// 版本号
                "&_ch=" + LoginManager.getInstance().getConfig().getChannel() +  // 渠道号
                "&_appid=" + LoginManager.getInstance().getConfig().getAppId();
    }

    /**
     * Same parameters as buildTimedQuery but without the timestamp.
     */
    public static String buildQuery(Context context) {
        return "?_av=" + AppUtils.getVersionName(context) +// 版本号
                "&_ch=" + LoginManager.getInstance().getConfig().getChannel() +  // 渠道号
                "&_appid=" + LoginManager.getInstance().getConfig().getAppId();
    }

    /**
     * Each put helper stores a fresh map under one fixed key of pageConfig, replacing any earlier
     * value under that key.
     */
    public static void putButtonInfo(Map<String, Object> pageConfig, boolean hasRefresh, boolean hasBack, boolean hasClose, boolean hasInterceptBackBtn, boolean hasPullToRefresh) {
        Map<String, Object> map = new HashMap<>();
        // 是否有刷新按钮
        map.put("hasRefresh", hasRefresh);
        // 是否有返回按钮
        map.put("hasBack", hasBack);
        // 是否有关闭按钮
        map.put("hasClose", hasClose);
        // 是否拦截 返回按钮事件
        map.put("hasInterceptBackBtn", hasInterceptBackBtn);
        map.put("hasPullToRefresh", hasPullToRefresh);
        pageConfig.put("buttonInfo", map);
    }

    public static void putStatusBarInfo(Map<String, Object> pageConfig, boolean isPenetrable) {
        Map<String, Object> map = new HashMap<>();
        // 设置状态栏是否 透明
        map.put("isPenetrable", isPenetrable);
        pageConfig.put("statusbar", map);
    }

    public static void putToolbarInfo(Map<String, Object> pageConfig, String toolbarBgColor, String title) {
        Map<String, Object> map = new HashMap<>();
        // 设置工具条背景颜色
        map.put("toolbarBgColor", toolbarBgColor);
        // 设置 标题
        map.put("title", title);
        pageConfig.put("toolbar", map);
    }

    /**
     * Starts WebViewActivity directly with the URL and config extras instead of going through
     * openPage. The URL is never empty here, so in practice only the context null check matters.
     */
    public static void openPrivacyPolicy(Activity context) {
        final String privacyUrl = "page/help/privacy_protocol" + buildTimedQuery(context);

        if (context != null && !TextUtils.isEmpty(privacyUrl)) {
            String url = privacyUrl;
            if (!url.startsWith("http")) {
                url = ApiUrls.getNbWebBaseUrl() + url;
            }
            final Map<String, Object> pageConfig = new HashMap<>();
            //设置工具条
            putToolbarInfo(pageConfig, "#ee4235", "隐私政策");
            //设置状态栏
            putStatusBarInfo(pageConfig, false);
            //设置按钮
            putButtonInfo(pageConfig, true, true, true, false, false);

            final Intent it = new Intent();
            it.putExtra("ext_webView_from_url", url);
            it.putExtra("ext_webView_pageconfig", QfqStringUtil.toJson(pageConfig));
            it.setClass(context, WebViewActivity.class);
            context.startActivity(it);
        }

    }

    /**
     * Unlike openCashout, no version, channel or app id query is added to this path.
     */
    public static void openFeedback(Activity context) {
        final Map<String, Object> pageConfig = new HashMap<>();
        //设置工具条
        putToolbarInfo(pageConfig, "#24262C", "联系客服");
        //设置状态栏
        putStatusBarInfo(pageConfig, false);
        //设置按钮
        putButtonInfo(pageConfig, true, true, true, false, false);

        openPage(context,
                0,
                "page/help/feedbacklist",
                QfqStringUtil.toJson(pageConfig));
    }

    public static void openProfile(Activity context) {
        final Map<String, Object> pageConfig = new HashMap<>();
        //设置工具条
        putToolbarInfo(pageConfig, "#ee4235", "个人资料");
        //设置状态栏
        putStatusBarInfo(pageConfig, false);
        //设置按钮
        putButtonInfo(pageConfig, true, true, true, false, false);

        openPage(context, 0, "page/member/bind", QfqStringUtil.toJson(pageConfig));
    }

    /**
     * Opens the same privacy path as openPrivacyPolicy, but in mode 1 and with no page config.
     */
    public static void openPrivacyPage(Activity context) {
        String url = "page/help/privacy_protocol" + buildTimedQuery(context);
        openPage(context, 1, url, null);
    }

    public static void openUserAgreement(Activity context) {
        String url = "page/help/protocol" + buildTimedQuery(context);
        openPage(context, 1, url, null);
    }

    public static void openDebugPage(Activity activity) {
        if (activity == null) {
            return;
        }
        // The debug query adds a component string, a daemon flag, the mediation SDK version and
        // the OAID to the timed query.
        StringBuilder baseQueryBuilder = new StringBuilder(buildTimedQuery(activity));
        baseQueryBuilder.append("&_component=").append("5.5.5");
        try {
            baseQueryBuilder.append("&_has_daemon=");
            // Class.forName throws when the class can't be loaded, so the catch writes 0; "1" is
            // appended only after it succeeds.
            Class.forName("androidx.tool.kit.cp");
            baseQueryBuilder.append("1");
        } catch (Exception e) {
            baseQueryBuilder.append("0");
        }
        baseQueryBuilder.append("&_gmMediationAdSdk=").append(GMMediationAdSdk.getSdkVersion());
        baseQueryBuilder.append("&_oaid=").append(AdSdkManager.getInstance().getOaid());
        String url = baseQueryBuilder.toString();
        // This URL is already absolute, so openPage doesn't prefix it again.
        String finalUrl = ApiUrls.getNbWebBaseUrl() + "page/help/debug" + url;
        openPage(activity, 0, finalUrl, null);
    }

    /**
     * A null activity or empty URL opens nothing. webViewOpenMode goes straight to
     * ConfigProvider.openWebModule; callers use 0 or 1.
     */
    public static void openPage(Activity activity,
                                int webViewOpenMode,
                                String url,
                                String configJson) {
        if (activity == null || TextUtils.isEmpty(url))
            return;
        if (!url.startsWith("http")) {
            url = ApiUrls.getNbWebBaseUrl() + url;
        }
        ConfigProvider.openWebModule(webViewOpenMode, url, configJson, activity);
    }

    public static void launchWebPage(final Context context, final WebPageParams params) {
        // With a target class, the URL and the params' text go into extras under the same keys
        // openPrivacyPolicy uses for WebViewActivity.
        if (params.getTargetClass() != null) {
            final Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", params.getUrl());
            bundle.putString("ext_webView_pageconfig", params.toString());
            // bottomTabName is added only when it is non-empty.
            if (!TextUtils.isEmpty(params.getBottomTabName())) {
                bundle.putString("bottomTabName", params.getBottomTabName());
            }
            final Intent intent = new Intent(context, params.getTargetClass());
            intent.putExtras(bundle);
            ActivityUtil.startActivity(context, intent);
        } else {
            // Here context must be an Activity, otherwise the cast throws ClassCastException.
            ConfigProvider.openWebModule(0, params.getUrl(), params.toString(), (Activity) context);
        }
    }

    public static void openUrlWithTitle(Activity context, String url, String title) {
        final Map<String, Object> pageConfig = new HashMap<>();
        //设置工具条
        putToolbarInfo(pageConfig, "#ee4235", QfqStringUtil.isStringEmpty(title) ? "" : title);
        //设置状态栏
        putStatusBarInfo(pageConfig, false);
        //设置按钮
        putButtonInfo(pageConfig, true, true, true, false, false);

        openPage(context, 0, url, QfqStringUtil.toJson(pageConfig));
    }

    public static void openCashout(Activity context) {
        final Map<String, Object> pageConfig = new HashMap<>();
        //设置工具条
        putToolbarInfo(pageConfig, "#ee4235", "提现");
        //设置状态栏
        putStatusBarInfo(pageConfig, false);
        //设置按钮
        putButtonInfo(pageConfig, true, true, true, false, false);

        openPage(context,
                0,
                "page/account/cashout" + buildQuery(context),
                QfqStringUtil.toJson(pageConfig));
    }

    public static void openCashoutList(Activity context) {
        final Map<String, Object> pageConfig = new HashMap<>();
        //设置工具条
        putToolbarInfo(pageConfig, "#ee4235", "提现明细");
        //设置状态栏
        putStatusBarInfo(pageConfig, false);
        //设置按钮
        putButtonInfo(pageConfig, true, true, true, false, false);

        openPage(context,
                0,
                "page/account/cashoutlist",
                QfqStringUtil.toJson(pageConfig));
    }
}
