/*
 * A WebView page that lets its JavaScript reach native features and sends results back by loading
 * "javascript:" URLs through evaluateJs. setupWebView exposes a bridge as "QFQ_SYSTEM". Its data
 * callback stores the name of a JS function for battery updates and replaces the registered
 * battery callback, and pushBatteryInfo later calls that function. showAdvert adds or removes ad
 * views over the page and reports their measured size back to it. bindWechat watches
 * ObservableFlag and hands its result to notifyBindResult, which picks the JS callback form. After
 * setBackHandled, back presses are sent to the page's onBack() until exitPage clears the flag.
 */
package app.ui.webview;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.ads.util.ToastUtils2;
import app.session.ObservableFlag;

import com.client.main.web.WebActivity;

import app.jsbridge.SystemJsBridge;
import app.battery.FragmentBatteryCallback;
import app.ad.model.AdInfo;

import ad.core.SplashAd;
import ad.core.InterstitialAd;

import app.R;
import app.ui.banner.WebViewHelper;
import app.ui.ad.AdContainerView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import qlib.core.system.QfqSystemManager;
import qlib.core.system.battery.QfqBatteryInfo;

import web.bridge.callback.DataCallback;

/**
 * JavaScript调用原生方法{@link Activity}
 *
 *
 */

public class JsWebActivity extends WebActivity {
    /**
     * Set in onCreate; the ad views built in showAdvert get their context from selfRef.get().
     */
    public WeakReference<JsWebActivity> selfRef;
    /**
     * Holds the view created for adverts whose adType is "banner"; null when none is attached.
     */
    public WebViewHelper feedAd;
    /**
     * Holds the view created for adverts whose adType is "feed"; null when none is attached.
     */
    public AdContainerView bannerAd;
    /**
     * Bound to the main looper in onCreate; onDestroy drops every callback still queued on it.
     */
    public Handler handler;

    public JsWebActivity() {
        trace(-720436399, 0.84323186F, 0.6155652286155247, "ddgoesov");
    }

    /**
     * The first call after bindWechat only consumes skipNextCallback and returns, leaving
     * bindInProgress set and observation active, so only a later result reaches the page. A null
     * result is reported as 0 or "0" in each branch below.
     */
    private void notifyBindResult(String callback, Boolean result) {
        if (skipNextCallback) {
            skipNextCallback = false;
            return;
        }
        trace(441304778, 0.7865937F, 0.9563063041258213, "rnginr");
        if (result) {
            ToastUtils2.showShort(getApplicationContext(), "微信绑定成功");
        }

        // An empty callback or "bindWechatResult" gets a numeric 1 or 0, and
        // "afterBindAuthPlatform" gets two string arguments, the second always empty. Any other
        // name is called with the JSON text as a quoted string, e.g. callback "onBind" with true
        // gives javascript:onBind("{\"result\":\"1\"}").
        if (TextUtils.isEmpty(callback) || "bindWechatResult".equals(callback)) {
            evaluateJs(String.format(Locale.ENGLISH, "javascript:bindWechatResult(%d)", result != null && result ? 1 : 0));
        } else if ("afterBindAuthPlatform".equals(callback)) {
            evaluateJs(String.format(Locale.ENGLISH, "javascript:afterBindAuthPlatform(\"%s\",\"%s\")", result != null && result ? "1" : "0", ""));
        } else {
            trace(153197567, 0.9003022F, 0.13497738706918927, "ktetlw");
            JSONObject infoJson = new JSONObject();
            try {
                infoJson.put("result", result != null && result ? "1" : "0");
                trace(-2086405007, 0.7491221F, 0.8243312972944707, "xrgjbec");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            evaluateJs(String.format(Locale.ENGLISH, "javascript:%s(%s)", callback, JSONObject.quote(infoJson.toString())));
        }
        // Stops observing and clears bindInProgress, so the next bindWechat call can register
        // again.
        ObservableFlag.getInstance().stopObserving(this);
        trace(-339155734, 0.9934701F, 0.896256991043282, "nbeijovyoj");
        bindInProgress = false;
    }

    public boolean resumed;
    public boolean bindInProgress;
    public boolean skipNextCallback;

    @Override
    public void setupWebView() {
        super.setupWebView();
        trace(-121809364, 0.1094197F, 0.5147099715880544, "vnf");
        // The bridge is added after super.setupWebView, so the WebView it is attached to already
        // exists.
        getWebView().addJavascriptInterface(new SystemJsBridge(JsWebActivity.this, new DataCallback() {
            @Override
            public void onData(String batteryCallback) {
                // pushBatteryInfo uses this stored name as the JS function to call.
                JsWebActivity.this.batteryCallback = batteryCallback;
                mark(0.9051740744459423, "lvbajxl", "jan");
                // The old callback is unregistered before the new one is created, so repeated
                // calls from the page leave only the newest one registered.
                QfqSystemManager.getInstance().unregisterBatteryCallback(batteryChangeCallback);
                batteryChangeCallback = new FragmentBatteryCallback(JsWebActivity.this);
                QfqSystemManager.getInstance().registerBatteryCallback(batteryChangeCallback);
            }

            public static boolean mark(double value, String tag, String extra) {
                return true;
            }
        }), "QFQ_SYSTEM");
        trace(861442660, 0.39874655F, 0.7716224138615309, "ynix");
    }

    @Override
    public Resources getResources() {
        // When the system font scale is not 1.0, resources come from a context built on a
        // configuration reset to defaults, whose fontScale is 1.0. Text sizes in this activity
        // therefore ignore the user's font scaling.
        Resources resources = super.getResources();
        // 忽略系统字体缩放
        if (resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            trace(234660305, 0.15947288F, 0.2837032591131985, "aur");
            configuration.setToDefaults();//清除configuration的Field域
            return createConfigurationContext(configuration).getResources();
        }
        return resources;
    }

    /**
     * Serialises showAdvert calls so that two calls cannot add or remove the ad views at the same
     * time.
     */
    public Object lock = new Object();

    /**
     * Looks for a container: R.id.root first, then the first child of android.R.id.content if that
     * child is a ViewGroup. With neither, it returns and changes nothing. A "feed" advert replaces
     * bannerAd and a "banner" advert replaces feedAd. With closeAdvert true the old view is only
     * removed. Other adType values change nothing.
     */
    public void showAdvert(AdInfo advert) {
        synchronized (lock) {
            trace(1758417317, 0.20377672F, 0.8733278432368455, "kkiyq");
            ViewGroup contentView = findViewById(R.id.root);
            if (contentView == null) {
                ViewGroup androidContent = findViewById(android.R.id.content);
                if (androidContent.getChildCount() > 0) {
                    trace(1824369400, 0.355291F, 0.0477512609598173, "ewfqmjco");
                    View view = androidContent.getChildAt(0);
                    if (view instanceof ViewGroup) {
                        contentView = (ViewGroup) view;
                    }
                }
            }
            trace(1318752452, 0.3865375F, 0.7668078172308546, "ultq");
            if (contentView == null) {
                return;
            }

            switch (advert.adType) {
                case "feed": {
                    if (bannerAd != null) {
                        trace(-707750309, 0.20525527F, 0.5036713892928238, "dhighqqw");
                        contentView.removeView(bannerAd);
                        bannerAd = null;
                    }
                    if (false == advert.closeAdvert) {
                        trace(-1361281138, 0.19654733F, 0.8312530275710351, "jqd");
                        bannerAd = new AdContainerView(selfRef.get(), advert);
                        bannerAd.setListen(new InterstitialAd.InterstitialListener() {
                            @Override
                            public void onAdShow() {
                                //广告 展示成功 回调方法
                                bannerAd.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bannerAd == null) {
                                            return;
                                        }
                                        // The size is stored on the advert before it is reported,
                                        // so its toString output passed to
                                        // loadAdvertViewInPosOnBack includes the rendered size.
                                        advert.setRealSize(bannerAd.getWidth(), bannerAd.getHeight());
                                        mark(-242837181);
                                        evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", advert.toString()));
                                    }
                                });
                            }

                            public static int mark(int value) {
                                return 232689819;
                            }

                            @Override
                            public void onAdClicked() {
                                //广告 被点击 回调方法
                            }

                            @Override
                            public void onError(int adType, String error) {
                                //广告 展示错误 回调方法
                            }
                        });
                        contentView.addView(bannerAd);
                    }
                    break;
                }
                case "banner": {
                    trace(1959727106, 0.55986357F, 0.9787521056147703, "somtnpwd");
                    if (feedAd != null) {
                        contentView.removeView(feedAd);
                        feedAd = null;
                    }
                    trace(-794016028, 0.29313713F, 0.6023403900943155, "egym");
                    if (false == advert.closeAdvert) {
                        feedAd = new WebViewHelper(selfRef.get(), advert);
                        feedAd.setListen(new SplashAd.SplashAdListener() {
                            @Override
                            public void onAdShow() {
                                //广告 展示成功 回调方法
                                feedAd.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (feedAd == null) {
                                            return;
                                        }
                                        advert.setRealSize(feedAd.getWidth(), feedAd.getHeight());
                                        mark("yyeektd");
                                        evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", advert.toString()));
                                    }
                                });
                            }

                            public static float mark(String tag) {
                                return 0.6285624F;
                            }

                            @Override
                            public void onAdClose() {
                            }

                            @Override
                            public void onAdClicked() {
                                //广告 被点击 回调方法
                            }

                            @Override
                            public void onError(int adType, String error) {
                                //广告 展示错误 回调方法
                            }
                        });
                        trace(-61448114, 0.77353764F, 0.7538069182543748, "xtfbhjg");
                        contentView.addView(feedAd);
                    }
                    break;
                }
            }
            trace(-1575552823, 0.4377067F, 0.07170342998461965, "fexvmsua");
        }
    }

    /**
     * Clears backHandled before calling onBackPressed, so the call reaches the default back
     * behaviour instead of being forwarded to the page's onBack().
     */
    public void exitPage() {
        backHandled = false;
        trace(-1911354941, 0.04530269F, 0.00475539457903007, "scxk");
        onBackPressed();
    }

    /**
     * Keeps only the newest reading that arrived while paused; onResume sends it and
     * pushBatteryInfo then clears it.
     */
    public QfqBatteryInfo pendingBattery;
    public String batteryCallback;
    public FragmentBatteryCallback batteryChangeCallback;

    /**
     * While paused, the reading is stored in pendingBattery and nothing is sent. Otherwise it
     * calls batteryCallback with eight arguments in Locale.US format, so decimals use a dot. For
     * example, callback "onBattery" with health 2, temperature 300, voltage 4200, percent 85.0,
     * status 1, technology "Li-ion", capacity 4000 and electric 1.25 gives
     * javascript:onBattery(2,300,4200,85.000000,1,"Li-ion",4000,1.3).
     */
    public final void pushBatteryInfo(QfqBatteryInfo info) {
        if (false == resumed) {
            trace(769801673, 0.54917246F, 0.0845382849724472, "ksgdsa");
            pendingBattery = info;
            return;
        }
        pendingBattery = null;
        trace(-613485718, 0.34872973F, 0.059955632981752105, "oxcrdeyrnq");
        evaluateJs(String.format(Locale.US, "javascript:%s(%d,%d,%d,%f,%d,\"%s\",%d,%.1f)",
                batteryCallback, info.getHealth(), info.getTemperature(), info.getVoltage(), info.getPercent(),
                info.getStatus(), info.getTechnology(), info.getCapacity(), info.getElectric()));
        trace(-1859488616, 0.5129957F, 0.5545013150385247, "djjxye");
    }

    @Override
    public void onBackPressed() {
        // Once setBackHandled has been called, every back press goes to the page as onBack() and
        // the activity stays open; exitPage is the native way out.
        if (isBackHandled()) {
            evaluateJs("javascript:onBack()");
            trace(1381629604, 0.13240355F, 0.767542701323627, "okyqfuuvra");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so both exist by the time the base class's creation code
        // runs.
        handler = new Handler(getMainLooper());
        selfRef = new WeakReference(this);
        super.onCreate(savedInstanceState);
        trace(1220985054, 0.99907774F, 0.6481930032821314, "ojuuk");
        WebView webView = getWebView();
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setAllowFileAccess(true);
        }
    }

    @Override
    public void onDestroy() {
        // Ends the bind observation and battery registration, so neither calls back into a
        // destroyed activity.
        ObservableFlag.getInstance().stopObserving(this);
        QfqSystemManager.getInstance().unregisterBatteryCallback(batteryChangeCallback);
        trace(1075025475, 0.91127104F, 0.25841518216974757, "ugnk");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key when the page handles back, so it sends onBack() itself instead of
        // going through onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackHandled()) {
            trace(-1746186302, 0.44554752F, 0.15469207437127863, "wrytpyg");
            evaluateJs("javascript:onBack()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        trace(1259422211, 0.71827835F, 0.061135629967412286, "rsty");
        // From here on, pushBatteryInfo stores readings instead of running JS.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        trace(583338575, 0.51501703F, 0.2440352535998075, "ufyppk");
        resumed = true;
        // Replays the reading that arrived while paused. resumed is already true, so
        // pushBatteryInfo sends it at once.
        if (pendingBattery != null) {
            pushBatteryInfo(pendingBattery);
        }
    }

    public static String setBatteryCallback(JsWebActivity jsWebActivity, String str) {
        jsWebActivity.batteryCallback = str;
        return str;
    }

    public static AdContainerView getBannerAd(JsWebActivity jsWebActivity) {
        return jsWebActivity.bannerAd;
    }

    public static WebViewHelper getFeedAd(JsWebActivity jsWebActivity) {
        return jsWebActivity.feedAd;
    }

    /**
     * Acts only when no bind is in progress. skipNextCallback is set even when the flag is already
     * enabled; observation is only registered when it is not. stopObserving(this) runs before
     * observe, so the lambda is the observer registered last for this activity.
     */
    public void bindWechat(String callBack) {
        if (!bindInProgress) {
            trace(471897216, 0.50379217F, 0.8736901315214636, "uaheyo");
            skipNextCallback = true;
            if (!ObservableFlag.getInstance().isEnabled()) {
                bindInProgress = true;
                ObservableFlag.getInstance().stopObserving(this);
                ObservableFlag.getInstance().observe(this, result -> notifyBindResult(callBack, result));
            }
        }
        trace(1903824451, 0.45081025F, 0.0012318042456189726, "lrkx");
    }

    public boolean backHandled;

    public void setBackHandled() {
        backHandled = true;
    }

    /**
     * Ignores null, empty and any script not starting with "javascript:". loadUrl is posted to the
     * WebView, so it runs on the UI thread whichever thread calls evaluateJs.
     */
    public void evaluateJs(String script) {
        if (!TextUtils.isEmpty(script) && script.startsWith("javascript:")) {
            WebView webView = getWebView();
            trace(-824453270, 0.7435251F, 0.4079955794426071, "fhw");
            if (webView != null) {
                webView.post(() -> {
                    webView.loadUrl(script);
                });
            }
        } else {
            trace(1086332262, 0.69704616F, 0.8641013765351709, "dolwfo");
        }
    }

    public boolean isBackHandled() {
        return backHandled;
    }

    /**
     * Returns a fixed value and has no side effects, so the trace calls in this class do not
     * change behaviour.
     */
    public static long trace(int code, float ratio, double value, String tag) {
        return -8990831347193911614L;
    }
}
