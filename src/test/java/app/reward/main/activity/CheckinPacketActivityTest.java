/*
 * Checks CheckinPacketActivity, the red packet that the check-in flow opens when the check-in
 * manager's dialog class is set to it. The packet shows the reward cap and opens itself after a
 * delay or on a tap. It then plays the reward video and, once the video is watched, posts a
 * red-packet check-in and starts the reward result screen. Without a video it finishes without
 * checking in. The dialog class and the SDK's static fill switch outlive a test, so tearDown
 * restores them.
 */
package app.reward.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telrevo.app.dialog.RewardResultActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ad.dispatch.AdConfigs;
import app.adsdk.init.AdSdkManager;
import app.ads.core.sdk.loader.AdLoader;
import app.reward.main.R;
import app.user.UserCenterViewModel;
import standin.PortalServerRule;
import standin.Waits;

/**
 * The check-in packet: the red packet that opens itself, plays the reward video and checks in.
 * Nothing in the app opens it but the check-in page the app may be given instead of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinPacketActivityTest {
    @Rule
    public final PortalServerRule portal = new PortalServerRule();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // The ad config as the server gives it (the SDK is not started: it would ask the stand-in).
        AdSdkManager.getInstance().setAdConfig(new JSONObject(AdConfigs.ALL_UNITS));
        portal.signIn();
        portal.server.checkin.put("checkinIsOpen", true).put("isAutoEjectWindow", true).put("checkinRemain", 1)
                .put("checkinKeepDays", 2).put("checkinCoinList", new JSONArray("[10,20,30,40,50,60,70]"));
        // Makes checkinForResult start this packet instead of the default screen; tearDown sets it
        // back to null.
        UserCenterViewModel.getInstance().checkinManager.checkinDialogClass = CheckinPacketActivity.class;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        UserCenterViewModel.getInstance().checkinManager.checkinDialogClass = null;
        // Turns the SDK's fill switch back on after the last test turns it off, so later tests get
        // videos again.
        TTAdSdk.fill = true;
    }

    private CheckinPacketActivity open() throws InterruptedException {
        UserCenterViewModel.getInstance().checkinForResult(host, 70);
        // Polls until the view model, after fetching the settings, has started the packet.
        Waits.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(CheckinPacketActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void thePacketOpensItselfPlaysTheVideoAndShowsTheCoinsCheckedIn() throws Exception {
        CheckinPacketActivity packet = open();
        // checkinKeepDays 2 selects day 2's entry in the coin list: 20 coins.
        assertEquals("最高20金币", packet.<TextView>findViewById(R.id.tv_content).getText().toString());

        // 1.5 s of main-looper time covers the packet's self-opening delay.
        idleFor(1500);
        Waits.until(() -> shadowOf(packet).peekNextStartedActivity() != null);
        Intent result = shadowOf(packet).getNextStartedActivity();
        assertEquals(RewardResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("20", new JSONObject(result.getStringExtra("ext_popwindow_model")).getString("rewardCount"));
        // The packet posts checkinType "1", as the red-packet button on the check-in screen does.
        assertEquals("1", portal.server.checkins.get(0).getString("checkinType"));
        assertTrue(packet.isFinishing());
    }

    @Test
    public void aStreakPastTheWeekShowsTheOneYuanCap() throws Exception {
        // A streak of 8 lies past the seven-entry coin list, and the text switches to the one-yuan
        // cap.
        portal.server.checkin.put("checkinKeepDays", 8);
        CheckinPacketActivity packet = open();
        assertEquals("最高1元", packet.<TextView>findViewById(R.id.tv_content).getText().toString());
    }

    @Test
    public void aTapBeforeTheAutomaticOpeningPlaysTheVideoOnce() throws Exception {
        CheckinPacketActivity packet = open();
        // The tap comes first, then the automatic opening time passes; the server must still
        // record exactly one check-in.
        packet.findViewById(R.id.iv_open).performClick();
        idleFor(1500);
        Waits.until(packet::isFinishing);
        assertEquals(1, portal.server.checkins.size());
    }

    @Test
    public void withoutAVideoThePacketClosesWithoutCheckingIn() throws Exception {
        // With fill off the SDK returns no video; clearing the loader's kept reward ads removes
        // any video left from earlier tests.
        TTAdSdk.fill = false;
        // Nor one kept from an earlier show.
        AdLoader.getInstance().rewardVideoAds.clear();
        CheckinPacketActivity packet = open();
        idleFor(1500);
        Waits.until(packet::isFinishing);
        assertTrue(portal.server.checkins.isEmpty());
    }
}
