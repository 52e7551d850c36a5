/*
 * Sets up the ad-hosting web screen. It adds a JavaScript bridge, adjusts layout when the soft
 * keyboard appears, and by default fixes text zoom so system font scaling doesn't resize page
 * text. The keyboard adjuster created in onCreate is released in onDestroy.
 */
package com.client.main.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.callback2.AdConfig2;
import app.ads.util.ScreenWakeHelper;
import app.ads.util.SoftKeyboardAdjuster;
import app.web.WebJsBridge;

import com.obnelia.app.login.LoginManager;

import app.ad.popup.AdActivity;

public class WebActivity extends AdActivity {

    public SoftKeyboardAdjuster keyboardAdjuster;

    @Override
    public void setupWebView() {
        super.setupWebView();
        WebView webView = getWebView();
        // Page scripts reach the bridge through a global object with this name, so a rename here
        // breaks every page that calls it.
        webView.addJavascriptInterface(new WebJsBridge(this), "DRQFQ");
        traceLabel(0.44565094F, 0.030272380405884314);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        traceLabel(0.072006226F, 0.08470532868160707);

        // Held in a field so onDestroy can remove its layout listener.
        keyboardAdjuster = SoftKeyboardAdjuster.create(this);

        WebView webView = getWebView();
        if (webView != null) {

            AdConfig2 adConfig = LoginManager.getInstance().getConfig();
            traceLabel(0.65878147F, 0.7255180924862765);
            // Zoom is pinned to 100 unless the config exists and sets KEEP_WEB_FONT_SCALE to
            // false. For example, a missing config gives 100, while the param set to false keeps
            // system font scaling.
            if (adConfig == null || adConfig.getParams() == null
                    || adConfig.getParams().optBoolean("KEEP_WEB_FONT_SCALE", true)) {
                webView.getSettings().setTextZoom(100);
            }
            ScreenWakeHelper.resetView(webView);
        }

        traceLabel(0.88315874F, 0.6827600334462648);
    }

    @Override
    public void onDestroy() {
        // The null check covers an onDestroy that runs without onCreate having reached this
        // assignment.
        if (keyboardAdjuster != null) {
            keyboardAdjuster.removeLayoutListener();
        }
        traceLabel(0.4206121F, 0.703652474364082);
        super.onDestroy();
    }

    public static String traceLabel(float baseCost, double lookupValue) {

        return ("vsmddc");
    }

}
