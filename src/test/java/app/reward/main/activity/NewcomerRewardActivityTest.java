/*
 * Checks NewcomerRewardActivity, which checkinForResult starts for a result when the server
 * reports firstStatus 1. The gift shows the reward amount and closes with RESULT_OK. Its result
 * intent carries either the count and unit (after a tap or an automatic countdown) or reject true
 * (after its close mark). The back key leaves the gift open. Frames are paused because the claim
 * button pulses endlessly and would otherwise keep the looper busy.
 */
package app.reward.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.reward.main.R;
import app.user.FeedCheckinManager;
import app.user.UserCenterViewModel;
import standin.PortalServerRule;
import standin.Waits;

/** The newcomer's gift: the app opens it for a new member and hears whether it was taken. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerRewardActivityTest {
    @Rule
    public final PortalServerRule portal = new PortalServerRule();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // The claim button pulses without end: frames run only as time passes.
        ShadowChoreographer.setPaused(true);
        // The check-in manager belongs to the shared view model, so its last popup time is reset
        // to 0 before each test.
        FeedCheckinManager.setLastPopupTime(UserCenterViewModel.getInstance().checkinManager, 0);
        portal.signIn();
        // firstStatus 1 is what makes checkinForResult start the gift.
        portal.server.checkin.put("firstStatus", 1).put("isNpCloseBtn", true);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The app fetches the check-in settings and opens the gift for a new member. */
    private NewcomerRewardActivity open() throws InterruptedException {
        UserCenterViewModel.getInstance().checkinForResult(host, 70);
        Waits.whileFramesPass(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The request code given to checkinForResult comes back on the started intent.
        assertEquals(70, started.requestCode);
        return Robolectric.buildActivity(NewcomerRewardActivity.class, started.intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void takingTheGiftReturnsItsAmountToTheApp() throws Exception {
        portal.server.checkin.put("firstReward", 25000);
        NewcomerRewardActivity gift = open();
        // 25000 is shown in yuan as 2.5 (25000 / 10000 = 2.5), and the result intent carries the
        // same 2.5.
        assertEquals("2.5元", text(gift, R.id.tv_content));

        gift.findViewById(R.id.ll_action).performClick();
        assertTrue(gift.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gift).getResultCode());
        Intent result = shadowOf(gift).getResultIntent();
        // count is a float extra; a delta of 0 works because 2.5 is exact in float.
        assertEquals(2.5f, result.getFloatExtra("count", 0), 0);
        assertEquals("元", result.getStringExtra("unit"));
    }

    @Test
    public void theAutomaticClaimCountsDownASecondAtATime() throws Exception {
        // This time the 800 is shown in coins. isAutoGetVideo with countdown 3 starts a 3-second
        // automatic claim.
        portal.server.checkin.put("firstReward", 800).put("isAutoGetVideo", true).put("countdown", 3);
        NewcomerRewardActivity gift = open();
        assertEquals("800金币", text(gift, R.id.tv_content));
        assertEquals("领 取 奖 励(3s)", text(gift, R.id.tv_action));
        // Two one-second steps move the label from 3s to 1s; the third step finishes the screen.
        idleFor(1000);
        idleFor(1000);
        assertEquals("领 取 奖 励(1s)", text(gift, R.id.tv_action));
        assertFalse(gift.isFinishing());

        idleFor(1000);
        assertTrue(gift.isFinishing());
        Intent result = shadowOf(gift).getResultIntent();
        assertEquals(800f, result.getFloatExtra("count", 0), 0);
        assertEquals("金币", result.getStringExtra("unit"));
    }

    @Test
    public void backDoesNotCloseTheGiftButItsCloseMarkTurnsItDown() throws Exception {
        NewcomerRewardActivity gift = open();
        // The back key is consumed without closing the gift.
        gift.onBackPressed();
        assertFalse(gift.isFinishing());

        gift.findViewById(R.id.iv_close).performClick();
        assertTrue(gift.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gift).getResultCode());
        // The close mark also returns RESULT_OK; only the reject extra tells a refusal apart from
        // a claim.
        assertTrue(shadowOf(gift).getResultIntent().getBooleanExtra("reject", false));
    }
}
