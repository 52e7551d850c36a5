/*
 * Checks the daily check-in flow against the rule's portal server. checkinForResult fetches the
 * check-in settings and, when a claim is due, starts CheckInActivity from the host. That screen's
 * buttons start the reward screens and post the check-in. setUp makes day 2 of a seven-entry coin
 * list claimable once with 100 coins in the wallet, so a claim is worth 20 and lifts the wallet to
 * 120. Frames are paused, so the helpers wait on frame passes or move the main looper's clock
 * explicitly.
 */
package app.reward.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telrevo.app.R;
import com.telrevo.app.dialog.RewardResultActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ad.dispatch.AdConfigs;
import app.adsdk.init.AdSdkManager;
import app.user.UserCenterViewModel;
import standin.PortalServerRule;
import standin.Waits;

/** The daily check-in: the app asks the server for it, opens the screen, and checks in. */
@RunWith(RobolectricTestRunner.class)
public class CheckInActivityTest {
    /**
     * The rule's server holds the member, the check-in settings and the list of posted check-ins
     * that the assertions read.
     */
    @Rule
    public final PortalServerRule portal = new PortalServerRule();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // The claim buttons and the day's glow animate without end: frames run only as time passes.
        ShadowChoreographer.setPaused(true);
        // The ad config as the server gives it (the SDK is not started: it would ask the stand-in).
        AdSdkManager.getInstance().setAdConfig(new JSONObject(AdConfigs.ALL_UNITS));
        portal.signIn();
        // Starting wallet: a day-2 claim of 20 makes it 120, and a doubled one makes it 140.
        portal.server.member.put("coin", 100);
        // Day 2 of the week can be claimed once.
        portal.server.checkin.put("checkinIsOpen", true).put("isAutoEjectWindow", true).put("ischeckin", true)
                .put("checkinRemain", 1).put("checkinKeepDays", 2).put("checkinCloseAble", 1)
                .put("checkinCoinList", new JSONArray("[10,20,30,40,50,60,70]"));
        // A plain activity that the view model starts the check-in screen from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The app fetches the check-in settings and opens the screen they call for. */
    private CheckInActivity open() throws InterruptedException {
        // 70 is the request code passed along. The settings arrive asynchronously, hence the wait
        // for a started activity.
        UserCenterViewModel.getInstance().checkinForResult(host, 70);
        Waits.whileFramesPass(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, started).setup().get();
        // Runs main-looper work due within 100 ms, so the screen's first posted steps have
        // happened before any assertion.
        idleFor(100);
        return checkIn;
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits until the activity has started another one, then pops that intent, so successive calls
     * see the starts in order.
     */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Waits.whileFramesPass(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theRedPacketCheckInPlaysTheVideoChecksInAndShowsTheCoins() throws Exception {
        portal.server.checkin.put("isDisplayRPBtn", true);
        CheckInActivity checkIn = open();
        // Day 1 precedes the streak's current day (checkinKeepDays 2) and shows as claimed; day 2
        // shows the one claim left by checkinRemain 1.
        assertEquals("已领取", text(checkIn, R.id.tv_day1_state));
        assertEquals("可领1次", text(checkIn, R.id.tv_day2_state));
        LottieAnimationView glow = checkIn.findViewById(R.id.lv_day2);
        assertEquals(View.VISIBLE, glow.getVisibility());
        // The animation's composition loads asynchronously; isAnimating can only be checked once
        // the composition is set.
        Waits.whileFramesPass(() -> glow.getComposition() != null);
        assertTrue(glow.isAnimating());

        checkIn.findViewById(R.id.btn_red_packet).performClick();
        Intent spin = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(VideoRewardActivity.class.getName(), spin.getComponent().getClassName());
        // The spin shows day 2's entry in the coin list, index 1, which is 20.
        assertEquals("最高20金币", spin.getStringExtra("data"));

        // The reward video loads two seconds later; once it is watched the check-in counts.
        idleFor(2000);
        Intent result = awaitStarted(checkIn);
        assertEquals(RewardResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("20", new JSONObject(result.getStringExtra("ext_popwindow_model")).getString("rewardCount"));
        // The red-packet path posts checkinType "1"; the normal button posts "0".
        assertEquals("1", portal.server.checkins.get(0).getString("checkinType"));
        // 100 + 20 = 120.
        assertEquals(120, portal.server.member.getInt("coin"));
        assertTrue(checkIn.isFinishing());
    }

    @Test
    public void doublingANormalCheckInClaimsItsCoinsAgainAfterTheVideo() throws Exception {
        CheckInActivity checkIn = open();
        checkIn.findViewById(R.id.btn_normal).performClick();
        Intent offer = awaitStarted(checkIn);
        assertEquals("0", portal.server.checkins.get(0).getString("checkinType"));
        // The wallet that the answer reports, after the check-in's coins.
        assertEquals("120≈0.00元", new JSONObject(offer.getStringExtra("ext_popwindow_model")).getString("coinDesc"));
        RewardResultActivity popup = Robolectric.buildActivity(RewardResultActivity.class, offer).setup().get();

        popup.findViewById(R.id.btn_positive).performClick();
        Intent doubled = awaitStarted(checkIn);
        assertEquals("20", new JSONObject(doubled.getStringExtra("ext_popwindow_model")).getString("rewardCount"));
        // 120 + 20 = 140: the doubled claim pays the day's 20 a second time.
        assertEquals(140, portal.server.member.getInt("coin"));
        assertTrue(checkIn.isFinishing());
    }

    @Test
    public void whileTheCountdownRunsTheScreenWaitsThenOffersTheClaim() throws Exception {
        // The next check-in is 90 seconds away.
        portal.server.checkin.put("checkinCountdown", 90);
        // Not due yet, so the app opens no screen; the check-in entry opens it, and it asks again.
        UserCenterViewModel.getInstance().checkinForResult(null, 0);
        // Waits until the live data holds the settings with the 90-second countdown, so the screen
        // built next reads them without an intent.
        Waits.whileFramesPass(() -> UserCenterViewModel.getInstance().getCheckinLiveData().getValue() != null
                && UserCenterViewModel.getInstance().getCheckinLiveData().getValue().getCheckinCountdown() == 90);
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        Waits.whileFramesPass(() -> checkIn.findViewById(R.id.tv_check_in_info).getVisibility() == View.VISIBLE);
        // At 89 s the countdown label is still up; one more second reaches 90 and hides it.
        idleFor(89_000);
        assertTrue(text(checkIn, R.id.tv_check_in_info).startsWith("距离下次签到："));
        assertEquals(View.VISIBLE, checkIn.findViewById(R.id.tv_check_in_info).getVisibility());

        idleFor(1_000);
        assertEquals(View.GONE, checkIn.findViewById(R.id.tv_check_in_info).getVisibility());
        checkIn.findViewById(R.id.btn_normal).performClick();
        // The normal button now posts a check-in, and the wait ends once the server records it.
        Waits.whileFramesPass(() -> !portal.server.checkins.isEmpty());
    }

    @Test
    public void aCheckInTheServerRefusesIsToldAndTheScreenCloses() throws Exception {
        CheckInActivity checkIn = open();
        // Claimed meanwhile on another phone.
        portal.server.checkin.put("checkinRemain", 0);
        // With no claims left the server refuses. The screen shows a toast and finishes, while the
        // request still reached the server, as checkins.get(0) shows.
        checkIn.findViewById(R.id.btn_normal).performClick();
        Waits.whileFramesPass(checkIn::isFinishing);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertNotNull(portal.server.checkins.get(0));
    }
}
