/*
 * Checks PayManager.startPay through its cashier. openTheCashier starts a payment from a plain
 * activity, then builds JumpActivity from the intent that activity started. The game's callback is
 * recorded as code and order number, so a test sees both what was reported and how often once the
 * cashier is closed.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import account.cookie.WebActivity;
import app.sdk.core.api.AppConfig;
import base.JumpActivity;
import standin.UnionServerRule;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    @Rule
    public final UnionServerRule union = new UnionServerRule();
    /**
     * A list rather than a single value, so that a second report would show.
     */
    private final List<String> results = new ArrayList<>();
    private ActivityController<JumpActivity> cashier;

    @Before
    public void openTheCashier() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig order = new AppConfig.Builder().setAppId("105001").setCpOrderNumber("cp-8").setOrderAmount("600")
                .setProductDesc("60 gems").build();

        PayManager.getInstance().startPay(game, order, (code, info) -> results.add(code + " " + info.getCpOrderNumber()));
        // The cashier is built from the intent that startPay started, so it carries the order.
        cashier = Robolectric.buildActivity(JumpActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    private WebView cashierPage() {
        // The WebView is the first child of the first view placed in the content frame.
        ViewGroup page = (ViewGroup) ((ViewGroup) cashier.get().findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) page.getChildAt(0);
    }

    @Test
    public void aCashierClosedWithoutAResultLeavesTheOrderUnpaid() {
        // The page must have loaded the cashier address, with its parameters after the hash.
        assertTrue(shadowOf(cashierPage()).getLastLoadedUrl().startsWith("https://pay.example/vcoin/wap/cashier#?"));

        // Back and then destroying the cashier, with no result from the page, must leave -1 as the
        // only report.
        cashier.get().onBackPressed();
        cashier.pause().stop().destroy();

        assertEquals(List.of("-1 cp-8"), results);
    }

    @Test
    public void theResultThatTheCashierPageGivesIsTheGames() {
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(cashierPage()).getJavascriptInterface("AppWebClient");

        // The page's bridge gives code 0 for the order; after closing, that is the only report,
        // not -1.
        bridge.onPayResult(0, "cp-8", "T-8");
        cashier.get().onBackPressed();
        cashier.pause().stop().destroy();

        assertEquals(List.of("0 cp-8"), results);
    }
}
