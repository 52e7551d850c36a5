/*
 * Robolectric tests of the account check that follows sign-in. Each test resets the SDK singletons
 * and starts a plain activity as the game, signs in through AccountManager, and plays the
 * plug-in's answers as numbered events on FakePlugin's client. An authenticResultCode of 0 lets
 * the game go on, while -500 opens a buy screen through JumpActivity. Buying sends an order query,
 * and the plug-in's order opens a cashier page. Closing that page unpaid, declining the purchase,
 * or declining the update dialog shown when no plug-in exists, kills the process. A payment made
 * during the check waits until the check passes.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import app.action.handlers.CommandManager;
import app.pay.PayManager;
import app.sdk.core.account.SdkManager;
import app.sdk.core.api.DegradeConfig;
import app.zenvario.AccountInfo;
import base.JumpActivity;
import d.r.g.dialog.TipDialog;
import standin.FakePlugin;
import standin.UnionServerRule;

@RunWith(RobolectricTestRunner.class)
public class AuthenticManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final UnionServerRule union = new UnionServerRule();
    private Activity game;
    private FakePlugin plugin;

    @Before
    public void startGameInH5Mode() throws Exception {
        // The singletons and the initialised flag are reset so that no state carries over from an
        // earlier test; aPaidCashierEndsTheCheckAndTheGameGoesOn relies on the flag starting
        // false.
        SwitchPolicyManager.instance = null;
        CommandManager.instance = null;
        AppConfig.setInitialized(AppConfig.getInstance(), false);
        SwitchPolicyManager.getInstance().initSdk(app, "105001", false, new DegradeConfig());
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The account page's sign-in, as its bridge reports it. */
    private void signIn() {
        AccountInfo account = new AccountInfo();
        account.setOpenId("o-3");
        account.setAccountToken("t-3");
        AccountManager.getInstance().onLoginResult(0, account, -1);
        // Runs the work that the login posted to the main looper before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    private TipDialog openCheckScreen() {
        // The check screen comes from an intent that the game started; building JumpActivity from
        // it shows the dialog, which is read back as the latest one.
        Intent link = shadowOf(game).getNextStartedActivity();
        Robolectric.buildActivity(JumpActivity.class, link).setup();
        return (TipDialog) ShadowDialog.getLatestDialog();
    }

    /** The check screen of a paid game that the signed-in account has not bought. */
    private TipDialog buyScreen() throws Exception {
        // The plug-in must exist before sign-in, so that the 50201 request sent at sign-in reaches
        // it as its first message.
        plugin = new FakePlugin(app);
        signIn();
        plugin.client.notifyEvent(50202, "{\"authenticResultCode\":\"-500\"}");
        ShadowLooper.idleMainLooper();
        return openCheckScreen();
    }

    /** Buys on the check screen; the plug-in answers the order query with an order. */
    private Intent buy() throws Exception {
        buyScreen().confirmButton.performClick();
        // The plug-in's order reply: result 0, order cp-9, amount 600; the activity started after
        // it is the cashier.
        plugin.client.notifyEvent(50204, "{\"resultCode\":\"0\",\"cpOrderNumber\":\"cp-9\",\"orderAmount\":\"600\"}");
        ShadowLooper.idleMainLooper();
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void aPaidGameNotBoughtShowsTheBuyScreenAndEndsTheGame() throws Exception {
        TipDialog buy = buyScreen();

        assertTrue(plugin.received.get(0).startsWith("50201 "));
        assertEquals("购买此付费游戏", buy.titleView.getText().toString());
        // ShadowProcess records the kill instead of ending the test run.
        buy.cancelButton.performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void buyingQueriesThePluginAndItsOrderOpensTheCashier() throws Exception {
        // The cashier page arrives as the webUrl query parameter of the started intent's data.
        String page = buy().getData().getQueryParameter("webUrl");

        // Index 1 because the 50201 sign-in request came first.
        assertTrue(plugin.received.get(1).startsWith("50203 "));
        assertTrue(page.startsWith("https://pay.example/vcoin/wap/cashier#") && page.contains("cp-9"));
    }

    @Test
    public void aCashierClosedUnpaidEndsTheGame() throws Exception {
        // The cashier runs through its whole lifecycle with no pay result, so it closes unpaid.
        Robolectric.buildActivity(JumpActivity.class, buy()).setup().pause().stop().destroy();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aPaidCashierEndsTheCheckAndTheGameGoesOn() throws Exception {
        ActivityController<JumpActivity> cashier = Robolectric.buildActivity(JumpActivity.class, buy()).setup();
        // The pay result for cp-9 arrives before the cashier is destroyed, so closing it passes
        // the check and marks the app initialised again.
        PayManager.getInstance().onPayResult(0, "cp-9", "T-9");
        cashier.pause().stop().destroy();

        assertTrue(AppConfig.isInitialized(AppConfig.getInstance()));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withoutThePluginTheCheckAsksForAnUpdateAndLaterEndsTheGame() {
        // No FakePlugin is created here, so the check finds no plug-in.
        signIn();
        TipDialog update = openCheckScreen();

        assertEquals("发现新版本", update.titleView.getText().toString());
        update.cancelButton.performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aCertifiedAccountPassesWithoutAnyCheckScreen() throws Exception {
        plugin = new FakePlugin(app);
        signIn();

        plugin.client.notifyEvent(50202, "{\"authenticResultCode\":\"0\"}");
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aPassedCheckSendsThePaymentThatWaitedForIt() throws Exception {
        plugin = new FakePlugin(app);
        List<String> results = new ArrayList<>();
        signIn();
        // The payment is made while the check is still open, so it is held and results stays
        // empty.
        SdkManager.getInstance().pay(game, new app.sdk.core.api.AppConfig.Builder().setCpOrderNumber("cp-7")
                .setOrderAmount("600").build(), (code, info) -> results.add(code + " " + info.getCpOrderNumber()));
        ShadowLooper.idleMainLooper();
        assertTrue(results.isEmpty());

        plugin.client.notifyEvent(50202, "{\"authenticResultCode\":\"0\"}");
        ShadowLooper.idleMainLooper();

        // Sent to the plug-in's pay screen, which this plug-in stand-in lacks: the payment fails.
        assertEquals(List.of("-2 cp-7"), results);
    }
}
