/*
 * Drives the account web page from AccountManager.openPage through JumpActivity and checks its
 * JavaScript bridge, cookies and error view. Before each test, CookieManager is emptied and
 * AccountManager is initialised. The page is then built from the intent that the game activity
 * started. Tests reach the WebView through the layout and the bridge through the "AppWebClient"
 * interface. A sign-in through the bridge stores the open id, finishes the page and saves the
 * cookies in CookieShareManager, whose syncShareCookie writes them back into CookieManager for a
 * later session.
 */
package account.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import account.AccountManager;
import account.CookieShareManager;
import app.sdk.core.api.DegradeConfig;
import base.JumpActivity;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String LOGIN_PAGE = "https://accounts.example/game-subaccount-login";
    private ActivityController<JumpActivity> page;

    @Before
    public void openTheSignInPage() {
        // Emptying the cookie store first keeps cookies left by an earlier test from satisfying
        // this test's cookie assertions.
        CookieManager.getInstance().removeAllCookies(null);
        AccountManager.getInstance().init(RuntimeEnvironment.getApplication(), "105001", false, new DegradeConfig());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.getInstance().openPage(game, LOGIN_PAGE, 0);
        // openPage only starts an intent; Robolectric records it on the game activity, and it is
        // replayed here to build the page screen.
        page = Robolectric.buildActivity(JumpActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    @After
    public void closePage() {
        // Pausing, stopping and destroying in that order takes the page through the same lifecycle
        // the framework would before the next test.
        page.pause().stop().destroy();
    }


    /** The page's WebView: the first view of the layout that the screen builds. */
    private WebView webView() {
        // The path runs from the content root to the layout the screen sets, then to that layout's
        // first child. Reordering the screen's views would break every test here.
        return (WebView) ((ViewGroup) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void thePageLoadsWithItsBridgeAndTheSdkCookies() {
        WebView web = webView();

        // The page appends "?from=native" to the URL it was given before loading it.
        assertEquals(LOGIN_PAGE + "?from=native", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("AppWebClient") instanceof WebActivity.JsBridge);
        // The SDK cookie is read back for the ".example" domain, so it must be set for the whole
        // account domain and not only for the page URL.
        assertTrue(CookieManager.getInstance().getCookie(".example").contains("vvc_pn=host.sdk.main"));
    }

    @Test
    public void aSignInClosesThePageAndItsCookiesComeBackForTheNextSession() throws Exception {
        WebView web = webView();
        // These two cookies are set the way the account page would after a sign-in, and the bridge
        // reads them when it is called.
        CookieManager.getInstance().setCookie(LOGIN_PAGE, "vivo_account_cookie_iqoo_openid=0123456789abcdef");
        CookieManager.getInstance().setCookie(LOGIN_PAGE, "vivo_account_cookie_iqoo_vivotoken=t-5");
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(web).getJavascriptInterface("AppWebClient");

        bridge.onVivoAccountLogin(LOGIN_PAGE);
        // The bridge posts its work to the main looper, so idling the looper runs the sign-in
        // handling before the assertions.
        ShadowLooper.idleMainLooper();

        assertEquals("0123456789abcdef", AccountManager.getInstance().accountInfo.getOpenId());
        assertTrue(page.get().isFinishing());
        // Saving into CookieShareManager completes asynchronously, so the test polls until the
        // stored open id appears.
        Waits.until(() -> "0123456789abcdef".equals(CookieShareManager.getInstance(page.get()).getOpenId()));

        // Emptying CookieManager before the sync shows that the token comes back from the shared
        // store, not from cookies left in the WebView.
        CookieManager.getInstance().removeAllCookies(null);
        boolean[] synced = new boolean[1];
        CookieShareManager.getInstance(page.get()).syncShareCookie(() -> synced[0] = true);

        // The callback has already run when syncShareCookie returns here, which is why a plain
        // one-element array is enough to record it.
        assertTrue(synced[0]);
        assertTrue(CookieManager.getInstance().getCookie(".example").contains("vivo_account_cookie_iqoo_vivotoken=t-5"));
    }

    @Test
    public void aPageOutsideTheAccountDomainGetsNoBridge() {
        WebView web = webView();
        WebActivity screen = (WebActivity) ((WebActivity.JsBridge) shadowOf(web).getJavascriptInterface("AppWebClient")).webActivity;

        // Loading a URL outside the account domain through the screen must remove the bridge from
        // the WebView.
        screen.loadUrl("https://pay.example.other.net/cashier");

        assertNull(shadowOf(web).getJavascriptInterface("AppWebClient"));
    }

    @Test
    public void aFailedImageLeavesThePageShowing() {
        WebView web = webView();
        WebActivity screen = (WebActivity) ((WebActivity.JsBridge) shadowOf(web).getJavascriptInterface("AppWebClient")).webActivity;
        // This request is not for the main frame, like an image embedded in the page.
        WebResourceRequest image = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://accounts.example/logo.png"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };

        // The error argument is null, so the outcome rests only on the request being a
        // subresource.
        shadowOf(web).getWebViewClient().onReceivedError(web, image, null);

        // The error view stays hidden because a failed subresource does not count as a failure of
        // the page.
        assertEquals(View.GONE, WebActivity.getErrorView(screen).getVisibility());
    }
}
