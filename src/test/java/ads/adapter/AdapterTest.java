/*
 * Runs each ad adapter against the network SDKs as they behave under test. Every listener callback
 * is logged as a string in events so the tests can assert the order of calls. Before each test,
 * AdPreloader's slots are cleared and a config with adPopConfirm on is served. Each test also gets
 * an activity whose content is a FrameLayout that display ads render into. The static fill flags
 * on GMMediationAdSdk and TTAdSdk decide whether a load succeeds, and callbacks arrive
 * asynchronously, so tests wait with Waits.until.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdInfo;
import ad.config.AdRequest;
import ad.core.BannerAd;
import ad.core.DrawAd;
import ad.core.FullScreenAd;
import ad.core.InterstitialAd;
import ad.core.SplashAd;
import app.ads.AdEventAdapter2;
import app.ads.callback.ResultCallback;
import app.adsdk.init.AdSdkManager;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    /**
     * Callbacks are logged in arrival order. JUnit makes a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;
    private final AdRequest request = new AdRequest.Builder().adCode("home").userId("user").build();

    @Before
    public void setUp() throws Exception {
        // Preloaded ads live in static slots, so an ad loaded in one test would otherwise be
        // handed to the show in the next.
        AdPreloader.slots.clear();
        AdSdkManager.getInstance().setAdConfig(new JSONObject("{\"model\":{\"adPopConfirm\":1}}"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * The fill flags are static, so a no-fill test would leave later tests unable to load if they
     * were not turned back on here.
     */
    @After
    public void tearDown() {
        GMMediationAdSdk.fill = true;
        TTAdSdk.fill = true;
    }

    /**
     * Every unit has id "unit-1" and an empty network name; tests vary only the render type, using
     * 1 for the express adapters.
     */
    private static AdInfo unit(int renderType) {
        return new AdInfo("unit-1", "", renderType);
    }

    private FullScreenAd.FullScreenListener fullScreenListener() {
        return new FullScreenAd.FullScreenListener() {
            @Override public void onError(int code, String message) { events.add("error " + code); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClicked() { events.add("click"); }
            @Override public void onDismiss() { events.add("dismiss"); }
        };
    }

    private InterstitialAd.InterstitialListener interstitialListener() {
        return new InterstitialAd.InterstitialListener() {
            @Override public void onError(int code, String message) { events.add("error " + code); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClicked() { events.add("click"); }
        };
    }

    @Test
    public void thePreloadCacheKeepsTheLoadedAdAndHandsItToTheNextShow() throws Exception {
        // Creating the adapter and setting its listener is enough to start a preload; "preloaded"
        // arrives without any show call.
        InterstitialAdapter adapter = new InterstitialAdapter(request, unit(0), activity);
        adapter.setAdListener(new ResultCallback() {
            @Override public void onSuccess() { events.add("preloaded"); }
            @Override public void onError(int code, String message) { events.add("error " + code); }
        });
        Waits.until(() -> events.contains("preloaded"));
        // The cache is keyed by network name, a number and unit id, so the preload is found under
        // "", 3 and "unit-1".
        assertTrue(AdPreloader.isReady("", 3, "unit-1"));

        // show takes the cached ad, so the log holds no second load, only show and dismiss after
        // preloaded.
        adapter.show(container, fullScreenListener());
        Waits.until(() -> events.contains("dismiss"));
        // The exact list rules out an extra load, an error or a repeated callback between the
        // steps.
        assertEquals(List.of("preloaded", "show", "dismiss"), events);
    }

    @Test
    public void aNoFillReachesTheListenerAndLeavesNothingCached() throws Exception {
        // With fill off the mediation SDK returns no ad, and the adapter passes error code 11300
        // to the listener.
        GMMediationAdSdk.fill = false;
        new InterstitialAdapter(request, unit(0), activity).show(container, fullScreenListener());
        Waits.until(() -> !events.isEmpty());
        assertEquals(List.of("error 11300"), events);
        // A failed load must leave no cache entry that a later show could take.
        assertFalse(AdPreloader.isReady("", 3, "unit-1"));
    }

    @Test
    public void theSplashShowsInItsContainerAndEnds() throws Exception {
        // SplashLoader reports through a BannerListener: onAdLoaded counts as the show, and the
        // end of the splash comes as onTimeout.
        new SplashLoader(request, unit(0), "backup", activity).load(container, new BannerAd.BannerListener() {
            @Override public void onAdLoaded(String adType, String extra) { events.add("show"); }
            @Override public void onError(int code, String message, String extra) { events.add("error " + code); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdClicked() { events.add("click"); }
            @Override public void onTimeout() { events.add("timeout"); }
        }, false);
        // Waiting for two events lets both the show and the end arrive before the order is
        // checked.
        Waits.until(() -> events.size() >= 2);
        assertEquals(List.of("show", "timeout"), events);
        // The splash view stays in the container after the splash has ended.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theBannerShowsInItsContainer() throws Exception {
        // BannerAdapter reports through a SplashAdListener, and only a show is expected with one
        // view added.
        new BannerAdapter(request, unit(0), activity).show(container, new SplashAd.SplashAdListener() {
            @Override public void onError(int code, String message) { events.add("error " + code); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClicked() { events.add("click"); }
            @Override public void onAdClose() { events.add("close"); }
        });
        Waits.until(() -> !events.isEmpty());
        assertEquals(List.of("show"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theNativeExpressAdRendersIntoItsContainer() throws Exception {
        // Render type 1 selects the express path, and the rendered view is added to the container
        // once.
        new NativeAdAdapter2(request, unit(1), activity).show(container, interstitialListener());
        Waits.until(() -> !events.isEmpty());
        assertEquals(List.of("show"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theInteractionExpressAdShowsAndIsDismissed() throws Exception {
        // The interaction ad takes a FullScreenListener and reports show, then dismiss, with no
        // user action.
        new NativeExpressAd(request, unit(1), activity).show(container, fullScreenListener());
        Waits.until(() -> events.contains("dismiss"));
        assertEquals(List.of("show", "dismiss"), events);
    }

    @Test
    public void theTopOnNativeAdShowsInItsContainer() throws Exception {
        new NativeAdAdapter(request, unit(0), activity).show(container, interstitialListener());
        Waits.until(() -> !events.isEmpty());
        assertEquals(List.of("show"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theRewardVideoShowsRewardsAndCloses() throws Exception {
        // This adapter passes the unit id to onAdClose, so the logged close carries "unit-1".
        new GmVideoBarAdapter(request, unit(0), "backup", activity).load(new AdEventAdapter2() {
            @Override public void onAdShow(String adInfo) { events.add("show"); }
            @Override public void onRewardVerify() { events.add("reward"); }
            @Override public void onAdClose(String adId) { events.add("close " + adId); }
            @Override public void onError(int code, String msg, String errAdId, String backupAdId) { events.add("error " + code); }
        });
        // Show, reward and close are three events, so waiting for three collects the whole
        // sequence.
        Waits.until(() -> events.size() >= 3);
        assertEquals(List.of("show", "reward", "close unit-1"), events);
    }

    private DrawAd.DrawAdListener drawListener() {
        return new DrawAd.DrawAdListener() {
            @Override public void onError(int code, String message) { events.add("error " + code); }
            @Override public void onAdClose(String adType) { events.add("close"); }
            @Override public void onAdShow(String adType) { events.add("show"); }
            @Override public void onAdVideoBarClick() { events.add("click"); }
            @Override public void onSkippedVideo() { events.add("skip"); }
        };
    }

    @Test
    public void thePangleRewardVideoShowsRewardsAndCloses() throws Exception {
        // The close is logged here without its id, unlike the adapter in the previous test.
        new RewardVideoAdapter(request, unit(0), "backup", activity).load(new AdEventAdapter2() {
            @Override public void onAdShow(String adInfo) { events.add("show"); }
            @Override public void onRewardVerify() { events.add("reward"); }
            @Override public void onAdClose(String adId) { events.add("close"); }
            @Override public void onError(int code, String msg, String errAdId, String backupAdId) { events.add("error " + code); }
        });
        Waits.until(() -> events.contains("close"));
        assertEquals(List.of("show", "reward", "close"), events);
    }

    @Test
    public void thePangleFullScreenVideoShowsAndCloses() throws Exception {
        // FullScreenVideoAdapter reports through a DrawAdListener; only show and close are
        // expected.
        new FullScreenVideoAdapter(request, unit(0), activity).load(drawListener());
        Waits.until(() -> events.contains("close"));
        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void aPangleVideoWithNoFillReportsItsError() throws Exception {
        // With TTAdSdk fill off the load fails, and the adapter reports error 5200 with no show.
        TTAdSdk.fill = false;
        new FullScreenVideoAdapter(request, unit(0), activity).load(drawListener());
        Waits.until(() -> !events.isEmpty());
        assertEquals(List.of("error 5200"), events);
    }

    @Test
    public void theTopOnInterstitialShowsAndCloses() throws Exception {
        // InterstitialAdAdapter also reports through a DrawAdListener and ends with close.
        new InterstitialAdAdapter(request, unit(0), "backup", activity).load(drawListener());
        Waits.until(() -> events.contains("close"));
        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void theRewardVideoTipsLetGoOfTheAppWhenTheVideoCloses() throws Exception {
        // The tips switch is a hidden string, which comes out empty: the template turns it on with "".
        AdSdkManager.getInstance().setAdConfig(new JSONObject("{\"model\":{\"adPopConfirm\":1,\"template\":{\"showRewardVideoTips\":\"\"}}}"));
        RewardVideoAdapter adapter = new RewardVideoAdapter(request, unit(0), "backup", activity);
        adapter.load(new AdEventAdapter2() {
            @Override public void onAdClose(String adId) { events.add("close"); }
        });
        Waits.until(() -> events.contains("close"));
        // Robolectric's Application keeps registered lifecycle callbacks in this field, which is
        // read by reflection because there is no public getter.
        List<?> callbacks = ReflectionHelpers.getField(activity.getApplication(), "mActivityLifecycleCallbacks");
        // The tips dialog exists once the video has loaded with the template switch on.
        assertTrue(adapter.tipsDialog != null);
        // Closing the video unregisters the dialog, so the application no longer holds it after
        // the close.
        assertFalse(callbacks.contains(adapter.tipsDialog));
    }
}
