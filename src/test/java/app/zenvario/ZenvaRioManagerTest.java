/*
 * Drives the minor play-time flow end to end under Robolectric, from server allowance to the
 * forced exit. The union server rule is seeded with an allowance for openId "o-7", and the account
 * manager is initialised before the play-time manager. The main looper's clock is then advanced to
 * fire first the warning toast and then an exit prompt, which arrives as an intent for
 * JumpActivity. Its dialog must survive Back and kill the process on confirm. Every step shares
 * the singletons and the server's recorded requests, so they only work in this order.
 */
package app.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;

import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import app.sdk.core.api.DegradeConfig;
import base.JumpActivity;
import d.r.g.dialog.TipDialog;
import standin.UnionServerRule;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class ZenvaRioManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final UnionServerRule union = new UnionServerRule();

    @Test
    public void aMinorsPlayTimeCountsDownWarnsAndEndsInThePromptThatExitsTheGame() throws Exception {
        // The seeded values fix the timings asserted below: the toast is expected after 90 seconds
        // and the prompt after ten more minutes.
        union.server.putPlayTime("o-7", 11, 60);
        AccountManager.getInstance().init(app, "105001", false, new DegradeConfig());
        Robolectric.buildActivity(android.app.Activity.class).setup();

        ZenvaRioManager.getInstance().init(app, "o-7", true);
        // init must report a login to the server, and the recorded request carries the app's
        // package name as gamePackage.
        assertEquals(app.getPackageName(), union.server.await("/account-event/union/game-login", 1).get(0).get("gamePackage"));
        // The countdown is set asynchronously, so advancing the clock before it exists would fire
        // nothing.
        Waits.until(() -> ZenvaRioManager.getInstance().countdown != null);

        // Fake time only: idleMainLooper runs every task due within the span without real waiting.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertEquals("距离游戏下线还有10分钟", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        // The prompt is started as an activity, not shown in place, and its deep link selects it
        // with j_type 1004.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals("1004", prompt.getData().getQueryParameter("j_type"));
        ActivityController<JumpActivity> screen = Robolectric.buildActivity(JumpActivity.class, prompt).setup();
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.messageView.getText().toString().contains("未成年人保护模式"));

        // Back must not dismiss the dialog; only its confirm button ends the game.
        screen.get().onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.confirmButton.performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Once the process is marked killed, a further showAttention starts no activity.
        ZenvaRioManager.getInstance().showAttention();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
