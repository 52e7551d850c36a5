/*
 * Drives WebActivity under Robolectric and calls its page bridges directly, as a page's script
 * would. setUp pulls the DRQFQ bridge object from the shadow WebView, and each test invokes a
 * command and then checks the started intent, the activity's state or the last javascript: URL
 * sent to the page. Answers to the page go out as loaded javascript: URLs, so lastScript idles the
 * main looper first to let any posted call land. tearDown restores the default locale and clears
 * SplashManager's listeners, since both are shared across tests.
 */
package app.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.ad.popup.AdActivity;
import app.ad.popup.WebViewActivity;
import app.ads.util.WebPageLauncher;
import app.jsbridge.SystemJsBridge;
import app.main.StartFlow;
import app.ui.ad.AdContainerView;
import renmenix.yphjguy5.helbf8.settings.SettingsActivity;
import sdk.launch.core.splash.SplashManager;
import vch.qqf.common.bottom_tab.BottomTabManager;
import standin.Waits;
import vch.qqf.common.utils.QfqPreferencesUtil;

/** The in-app web pages and the "DRQFQ" and "QFQ_SYSTEM" bridges that their pages call. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();
    private WebActivity page;
    private WebView webView;
    private app.bridge2.JsBridge drqfq;

    @Before
    public void setUp() {
        Intent intent = new Intent(app, WebActivity.class).putExtra(AdActivity.EXTRA_URL, "https://pages.example/task");
        page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        webView = page.getWebView();
        // Casting the object registered as DRQFQ lets the tests call its commands without running
        // any JavaScript.
        drqfq = (app.bridge2.JsBridge) shadowOf(webView).getJavascriptInterface("DRQFQ");
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        SplashManager.getInstance().listeners.clear();
    }

    private String lastScript() {
        ShadowLooper.idleMainLooper();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void theLaunchersOpenTheirWebScreensOnTheirPages() {
        assertEquals("https://pages.example/task", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("QFQ_SYSTEM") instanceof SystemJsBridge);
        WebPageLauncher.openPrivacyPage(page);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy page's address carries the app version as the _av parameter, with other
        // parameters on both sides of it.
        assertTrue(privacy.getStringExtra("ext_webView_from_url").contains("&_av=1.0.0&"));
    }

    @Test
    public void pageCommandsOpenPagesSwitchTabsAndLeave() {
        drqfq.openInnerWeb("https://pages.example/rule", "{}");
        Intent inner = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), inner.getComponent().getClassName());
        assertEquals("https://pages.example/rule", inner.getStringExtra("ext_webView_from_url"));

        String[] tab = new String[1];
        // The observer catches the tab name that switchTab forwards once the posted work runs. It
        // is removed before the next switch so it does not see that switch.
        BottomTabManager.getInstance().observer(value -> tab[0] = value);
        drqfq.switchTab("game");
        ShadowLooper.idleMainLooper();
        assertEquals("game", tab[0]);
        BottomTabManager.getInstance().removeObserver();
        // QFQ_SETTING is not treated as a tab name: it opens SettingsActivity instead.
        drqfq.switchTab("QFQ_SETTING");
        ShadowLooper.idleMainLooper();
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        drqfq.onBackPressedFinished();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageThatTakesBackIsCalledForTheBackKeyOnly() {
        // The registration is posted, hence the idle before any key is sent.
        drqfq.registerOnBackPressedListen();
        ShadowLooper.idleMainLooper();
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // After a volume key the last load is still the page address, so nothing was sent to the
        // page.
        assertEquals("https://pages.example/task", lastScript());
        // The back key is consumed, which gives true, and becomes a call to onBack in the page.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:onBack()", lastScript());
    }

    @Test
    public void pageCommandsShowAdsAndAnswerDeviceInfo() throws Exception {
        // The ad view is appended as the last child of the page's root view.
        drqfq.loadAdvertViewInPos("{\"adCode\":\"page_feed\",\"adType\":\"feed\"}");
        ViewGroup root = page.findViewById(host.sdk.main.R.id.root);
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdContainerView);

        // StartFlow(false) followed by signIn puts a signed-in member in place before the reward
        // video is requested, and stop ends it again.
        StartFlow signedIn = new StartFlow(false);
        signedIn.signIn();
        drqfq.showRewardVideo("page_reward", "1");
        // This lets StartFlow.ROUND pass until the page has been sent a QFQ.onVideoAdClose call.
        Waits.whileTimePasses(StartFlow.ROUND, () -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:QFQ.onVideoAdClose("));
        signedIn.stop();

        assertTrue(new JSONObject(drqfq.getDeviceInfo()).has("model"));
    }

    @Test
    public void aPageGetsTheTokenOfTheMemberSignedInAtTheStart() throws Exception {
        StartFlow signedIn = new StartFlow(false);
        signedIn.portal.member.put("token", "t-m1");
        signedIn.signIn();
        // getToken answers with the token the server set on the member before sign-in.
        assertEquals("t-m1", drqfq.getToken());
        signedIn.stop();
    }

    @Test
    public void pageCommandsBindWeChatAndLogOut() {
        drqfq.bindWechat();
        // With no such app installed on the Robolectric device, bindWechat only shows this toast.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());

        QfqPreferencesUtil.putString(app, "login_wx_openid", "o1");
        // logout leaves the stored openid as an empty string.
        drqfq.logout("0");
        assertEquals("", QfqPreferencesUtil.getString(app, "login_wx_openid"));
    }

    @Test
    public void loadingTheSplashFromAWebPageLeavesThePageOpen() {
        drqfq.loadSplash();
        ShadowLooper.idleMainLooper();
        assertTrue(!page.isFinishing());
    }

    @Test
    public void aSplashThatFailsTellsThePageItsCodeAlone() {
        drqfq.loadSplash();
        // finishSplash(1) ends the splash with code 1, and the page receives only that code,
        // quoted, through onVideoAdShow.
        SplashManager.getInstance().finishSplash(1);
        assertEquals("javascript:QFQ.onVideoAdShow(\"1\")", lastScript());
    }

    @Test
    public void theSystemBridgeAnswersPhoneInfoAndCallsThePageOnBatteryChanges() throws Exception {
        SystemJsBridge system = (SystemJsBridge) shadowOf(webView).getJavascriptInterface("QFQ_SYSTEM");
        assertTrue(new JSONObject(system.getPhoneInfo()).length() > 0);
        // Under the German locale the decimal separator is a comma. Level 50 of scale 100 still
        // shows as ,50.000000, so the number is written with a dot and does not split the argument
        // list.
        Locale.setDefault(Locale.GERMANY);
        system.registerBatteryCallback("onBattery");
        // The sticky battery broadcast reaches the receiver that registerBatteryCallback set up,
        // and that receiver calls the named page function.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        String script = lastScript();
        assertTrue(script, script.startsWith("javascript:onBattery("));
        assertTrue(script, script.contains(",50.000000,"));
    }
}
