/*
 * Builds the web tab fragment from a WebViewModule configured with a page URL and adds it to an
 * activity after StartFlow signs a member in. The inner WebView is then taken out of the
 * fragment's container so its shadow can be read. Each test drives the fragment or its
 * WebViewClient and reads the shadow's last loaded URL, extra headers, reload count or registered
 * receivers. tearDown stops the StartFlow that setUp started.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import ad.crypto.ByteStrings;
import ads.loader.ParamBuilder;
import ads.loader.UrlConfig;
import app.battery.BaseWebFragment;
import app.fragment.WebFragmentProvider;
import app.jsbridge.SystemJsBridge;
import app.main.StartFlow;
import app.tab.module.WebViewModule;
import vch.qqf.common.dto.QfqModuleConfig;

/**
 * The web tab of a signed-in user: the tab module's fragment loads its page (the start page, as the
 * page address it is given goes under a hidden key) with the "DRQFQ" bridge, and the ad-web bridge
 * that the fragment builds (its page name is a hidden string, so it is called as built).
 */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {
    private FragmentActivity activity;
    private CommonWebFragment tab;
    private WebView webView;

    private StartFlow flow;

    @Before
    public void setUp() throws Exception {
        flow = new StartFlow(false);
        flow.signIn();
        QfqModuleConfig config = new QfqModuleConfig();
        config.setUrl("https://pages.example/tab");
        WebViewModule module = new WebViewModule();
        // init gets null for its first argument, and the fragment is built from the config alone.
        module.init(null, config);
        tab = (CommonWebFragment) module.createFragment();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Idling the main looper lets the posted page load happen before the WebView is read.
        ShadowLooper.idleMainLooper();
        // getWebView returns a container, and its first child is the WebView that holds the
        // bridges and does the loading.
        webView = (WebView) tab.getWebView().getChildAt(0);
    }

    @After
    public void tearDown() throws Exception {
        flow.stop();
    }

    @Test
    public void theWebTabLoadsItsPageWithThePageBridge() {
        // The loaded address is UrlConfig.defaultUrl, not the URL set on the config.
        assertEquals(UrlConfig.defaultUrl, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("DRQFQ") instanceof WebJsBridge);
    }

    @Test
    public void theAdWebBridgeSignsKeepsDataAndCloses() {
        app.bridge3.JsBridge bridge = tab.jsBridge;
        // sign returns the same digest that ParamBuilder.md5 gives for the string.
        assertEquals(ParamBuilder.md5("a=1"), bridge.sign("a=1"));
        bridge.writeData("level", "3");
        assertEquals("3", bridge.readData("level"));
        // exit finishes the activity that hosts the tab.
        bridge.exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCookieOfThePageGoesToItsOwnHostOnly() {
        // A script of the page that went out with the cookie header: only its address and headers are read.
        WebResourceRequest script = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (request, method, args) -> method.getName().equals("getUrl")
                        ? Uri.parse("https://pages.example/app.js") : Map.of(ByteStrings.decode(new byte[]{}, new byte[]{}), "sid=1"));
        // Intercepting the script lets the client keep its cookie for the script's host.
        shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, script);

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://pages.example/next");
        // A load on the same host carries the cookie back in the extra headers, under the same
        // decoded name.
        assertEquals("sid=1", shadowOf(webView).getLastAdditionalHttpHeaders().get(ByteStrings.decode(new byte[]{}, new byte[]{})));
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/page");
        // A load on another host carries no such cookie.
        assertFalse(shadowOf(webView).getLastAdditionalHttpHeaders().containsValue("sid=1"));
    }

    @Test
    public void aClosedTabNoLongerReloadsOnTheBroadcast() {
        activity.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();

        // sendBroadcastSync delivers at once, so a receiver still registered would reload before
        // the assertion runs.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(ByteStrings.decode(new byte[]{}, new byte[]{})));

        assertEquals(0, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void aTabOpenedWithoutAnAddressLoadsTheLastPageOpened() {
        // The address stored here, not the module's own URL, is what a new fragment from the next
        // module loads.
        tab.loadUrlWithConfig("https://pages.example/saved", "{}");
        QfqModuleConfig config = new QfqModuleConfig();
        config.setUrl("https://pages.example/tab");
        WebViewModule module = new WebViewModule();
        module.init(null, config);
        CommonWebFragment next = (CommonWebFragment) module.createFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, next).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals("https://pages.example/saved", shadowOf((WebView) next.getWebView().getChildAt(0)).getLastLoadedUrl());
    }

    private int batteryWatches() {
        int count = 0;
        // This counts every receiver on the application that listens for battery changes,
        // including any registered before this test.
        for (ShadowApplication.Wrapper receiver : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            if (receiver.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aClosedWebPageTabLeavesOneBatteryWatchAtMostAndNoneAfter() {
        // Counting from the current total keeps the receivers already registered out of the
        // result.
        int before = batteryWatches();
        QfqModuleConfig config = new QfqModuleConfig();
        config.setUrl("https://pages.example/tab");
        WebFragmentProvider module = new WebFragmentProvider();
        module.init(null, config);
        BaseWebFragment page = (BaseWebFragment) module.createFragment();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        SystemJsBridge system = (SystemJsBridge) shadowOf((WebView) page.getWebView().getChildAt(0)).getJavascriptInterface("QFQ_SYSTEM");

        system.registerBatteryCallback("onBattery");
        // Two callbacks on one bridge share one receiver, so the count rises by only one.
        system.registerBatteryCallback("onPower");
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, batteryWatches());

        // Taking the host through pause, stop and destroy unregisters that receiver, which brings
        // the count back to where it started.
        host.pause().stop().destroy();
        assertEquals(before, batteryWatches());
    }
}
