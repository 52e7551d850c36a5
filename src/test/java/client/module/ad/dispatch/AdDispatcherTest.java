/*
 * Exercises AdDispatcher's rewarded-video and feed-ad calls with every ad unit served, recording
 * each callback in one list in the order it arrives. A fill flag on each SDK class decides whether
 * an ad is returned. tearDown sets both flags back to true so a test that turns them off cannot
 * starve later ones.
 */
package client.module.ad.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.dispatch.AdConfigs;
import app.ads.AdListenerBase;
import app.ads.AdRequestOptions;
import app.ads.RewardVideoCallback;
import app.ads.core.sdk.loader.AdLoader;
import standin.Waits;

/** The screens' way to ads: a rewarded video and a feed ad, through the ad network's SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdDispatcherTest {
    /**
     * Shared by both loads in a test and cleared between them, so each assertion sees only one
     * load's events.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        // Units are served before any activity exists or any load starts.
        AdConfigs.serve(AdConfigs.ALL_UNITS);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container is the activity's content, so a feed ad added to it is part of a real view
        // tree.
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        // Reset after each test, since the failing test turns both flags off.
        TTAdSdk.fill = true;
        GMMediationAdSdk.fill = true;
    }

    private void loadVideo() {
        AdRequestOptions options = new AdRequestOptions();
        options.setSlotId("checkin_RP_reward");
        AdDispatcher.loadRewardedVideo(activity, options, new RewardVideoCallback() {
            @Override public void onVideoShow() { events.add("video shown"); }
            @Override public void onVideoSkip() { events.add("video skipped"); }
            // success is folded into the text, giving "video true" or "video false".
            @Override public void onResponse(boolean success, String message) { events.add("video " + success); }
        });
    }

    private void loadFeed() {
        AdDispatcher.loadFeedAd(activity, container, "checkin_feed", new AdListenerBase() {
            @Override public void onAdShow() { events.add("feed shown"); }
            @Override public void onError(int code, String message) { events.add("feed error"); }
        });
    }

    @Test
    public void aRewardedVideoPlaysToItsRewardAndAFeedAdShowsInItsContainer() throws Exception {
        loadVideo();
        // Waits for the reward, then checks that "video shown" came strictly before it.
        Waits.until(() -> events.contains("video true"));
        assertEquals(List.of("video shown", "video true"), events);

        events.clear();
        loadFeed();
        // Waits only for the first event; the exact list then proves no error came alongside the
        // show.
        Waits.until(() -> !events.isEmpty());
        assertEquals(List.of("feed shown"), events);
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void withNoAdToHaveTheVideoFailsAndTheFeedTriesItsBackupOnce() throws Exception {
        TTAdSdk.fill = false;
        GMMediationAdSdk.fill = false;
        // Cached reward videos are cleared so an ad loaded earlier cannot answer this request
        // despite the fill flags.
        AdLoader.getInstance().rewardVideoAds.clear();
        loadVideo();
        Waits.until(() -> !events.isEmpty());
        assertEquals(List.of("video false"), events);

        events.clear();
        loadFeed();
        // Two errors are expected, the first attempt and its one backup, and nothing is added to
        // the container.
        Waits.until(() -> events.size() >= 2);
        assertEquals(List.of("feed error", "feed error"), events);
        assertEquals(0, container.getChildCount());
    }
}
