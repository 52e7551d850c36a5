/*
 * WebView page that adds a JsBridge to its WebView as the JavaScript interface "DRQFQ" and maps
 * the bridge's AdListener callbacks onto the base page's methods. JS can bind WeChat, close or
 * cancel the page, show an advert, run JavaScript and start the calendar permission flow that
 * leads to ReservationManager.startService.
 */
package app.ui.web;

import android.content.Intent;

import app.ad.model.AdInfo;
import app.ads2.AdListener;
import app.bridge2.JsBridge;
import app.reservation.ReservationManager;
import app.ui.webview.JsWebActivity;
import app.util.CalendarUtils;

/**
 * 应用内 WebView 页面：注册 JS 桥。
 */
public class WebActivity extends JsWebActivity {

    /**
     * The static helpers only forward to the instance: the advert goes to showAdvert, a close sets
     * back handling, and a cancel exits the page.
     */
    public static void passAdInfo(WebActivity webActivity, AdInfo adInfo) {
        webActivity.showAdvert(adInfo);
    }

    public static void notifyClosed(WebActivity webActivity) {
        webActivity.setBackHandled();
    }

    public static void notifyCancelled(WebActivity webActivity) {
        webActivity.exitPage();
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // As in the game activity, the names differ from what runs: finish exits the page,
        // handleBackPressed sets back handling, and destroyAd starts the calendar permission flow.
        getWebView().addJavascriptInterface(new JsBridge(this, new AdListener() {
            @Override
            public void onPlatformChosen(String callback) {
                WebActivity.this.bindWechat(callback);
            }

            @Override
            public void finish() {
                notifyCancelled(WebActivity.this);
            }

            @Override
            public void handleBackPressed() {
                notifyClosed(WebActivity.this);
            }

            @Override
            public void showAdvert(AdInfo adInfo) {
                passAdInfo(WebActivity.this, adInfo);
            }

            @Override
            public void destroyAd() {
                checkPermissionAndStart();
            }

            @Override
            public void evaluateJavascript(String js) {
                // evaluateJs is called only while the WebView exists; otherwise the script is
                // dropped.
                if (getWebView() != null) {
                    evaluateJs(js);
                }
            }

            @Override
            public void showAd() {
            }

            @Override
            public void loadAd() {
            }
        }), "DRQFQ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission is checked again instead of trusting grantResults; the service starts only if
        // it is granted. Other request codes are ignored.
        if (requestCode == 1) {
            if (CalendarUtils.hasCalendarPermission(this)) {
                ReservationManager.startService(this);
            }
        }
    }

    /**
     * If the calendar permission is already granted, the service starts at once. Otherwise the
     * permission is requested, and onRequestPermissionsResult starts the service once it is
     * granted.
     */
    public void checkPermissionAndStart() {
        if (CalendarUtils.hasCalendarPermission(this)) {
            ReservationManager.startService(this);
        } else {
            CalendarUtils.requestCalendarPermission(this);
        }
    }
}
