/*
 * Launches RewardResultActivity from a plain host activity through its static starters, then
 * builds the started intent into a real activity. The tests check the popup's texts, when its
 * close mark appears, the button's countdown and the value passed back to the caller. The main
 * looper is advanced by explicit durations so each delayed post can be pinned to a given
 * millisecond.
 */
package com.telrevo.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrevo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.RewardAdInfo;

/** The popup that shows a reward and offers to double it. */
@RunWith(RobolectricTestRunner.class)
public class RewardResultActivityTest {
    /**
     * Receives what the popup reports through the listener given to startWithFrom.
     */
    private final List<String> results = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The host's shadow captured the intent the starter sent, and building from it passes its
     * extras to the popup.
     */
    private RewardResultActivity openStarted() {
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(RewardResultActivity.class, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /**
     * Moves the paused main looper's clock on by millis, running every task that falls due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The offer CheckInActivity makes after a normal check-in. */
    private static RewardAdInfo doublingOffer() {
        // With reward 50 and multiple count 1 the popup is expected to show "+50金币" and "X2倍";
        // "double" is the value the top button reports.
        return new RewardAdInfo().setTitle("获得奖励").setRewardCountFromInt(50).setTopButtonText("奖励翻倍")
                .setMultipleCount(1).setTopButtonData("double").setTopCloseButton(true);
    }

    @Test
    public void theDoublingOfferReportsTheChoiceToTheScreenThatAsked() {
        // results::add is the listener, and "offer" is the value passed as the from argument.
        RewardResultActivity.startWithFrom(host, doublingOffer(), "offer", results::add);
        RewardResultActivity popup = openStarted();
        assertEquals("获得奖励", text(popup, R.id.tv_title));
        assertEquals("+50金币", text(popup, R.id.tv_reward));
        assertEquals("X2倍", text(popup, R.id.tv_multi));

        // The positive button reports its top button data, "double", and closes the popup.
        popup.findViewById(R.id.btn_positive).performClick();
        assertEquals(List.of("double"), results);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theCloseMarkOfAnOfferShowsOnlyAfterItsSeconds() {
        RewardResultActivity.startWithFrom(host, doublingOffer(), "offer-closed", results::add);
        RewardResultActivity popup = openStarted();
        View close = popup.findViewById(R.id.iv_close);
        // At 2900 ms the mark is still hidden, and 100 ms later, at 3000 ms, it shows, so it
        // appears after exactly three seconds.
        idleFor(2900);
        assertEquals(View.GONE, close.getVisibility());
        idleFor(100);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        // The close mark reports an empty string rather than the button data.
        assertEquals(List.of(""), results);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void withoutAnOfferTheButtonCountsDownBeforeItTakesTheReward() {
        // Started without a listener, so only the popup's own state can be checked.
        RewardResultActivity.start(host, new RewardAdInfo().setRewardCountFromInt(8));
        RewardResultActivity popup = openStarted();
        // The count starts with the first frame.
        idleFor(100);
        // After 100 ms the button reads 3 seconds left, and a click during the count does not
        // close the popup.
        assertEquals("奖励到账中 (3s)", text(popup, R.id.tv_positive_text));
        popup.findViewById(R.id.btn_positive).performClick();
        assertFalse(popup.isFinishing());

        // Another 3000 ms, 3100 ms after the first frame, ends the count: the text changes, the
        // close mark shows, and a click now closes the popup.
        idleFor(3000);
        assertEquals("收下奖励", text(popup, R.id.tv_positive_text));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_close).getVisibility());
        popup.findViewById(R.id.btn_positive).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    @Config(qualifiers = "port")
    public void thePopupOpenedInPortraitIsLockedToPortrait() {
        RewardResultActivity.start(host, new RewardAdInfo().setRewardCountFromInt(8));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, openStarted().getRequestedOrientation());
    }

    @Test
    public void aModelThatIsNotJsonClosesThePopupAtOnce() {
        // A model extra that cannot be parsed as JSON makes the popup finish during setup.
        Intent intent = new Intent(host, RewardResultActivity.class).putExtra("ext_popwindow_model", "reward");
        assertTrue(Robolectric.buildActivity(RewardResultActivity.class, intent).setup().get().isFinishing());
    }
}
