/*
 * Checks which adapter AdFactory returns for each kind of request once AdConfigs.serve has started
 * the ad SDK with a given config, and when it returns none. With ALL_UNITS every position is
 * served from the one network's units, so each create method yields one fixed adapter class.
 * Turning adTurn to 0, passing no activity, or serving an empty config leaves no adapter or no
 * ready ad.
 */
package ad.dispatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.config.AdRequest;
import ad.core.AdFactory;
import ad.core.AdSdkFacade;
import ads.adapter.FullScreenVideoAdapter;
import ads.adapter.NativeAdLoader2;
import ads.adapter.NativeExpressAd;
import ads.adapter.RewardVideoAdapter;

@RunWith(RobolectricTestRunner.class)
public class AdFactoryTest {
    private final AdRequest request = new AdRequest.Builder().adCode("home").build();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theFactoryBuildsTheNetworksAdapterForEachKindOfRequest() throws Exception {
        AdConfigs.serve(AdConfigs.ALL_UNITS);
        AdFactory factory = AdSdkFacade.getAdFactory();

        // Every create method gets the same request and activity, so only the method called
        // decides the adapter class.
        assertTrue(factory.createInterstitialAd(request, activity) instanceof NativeAdLoader2);
        assertTrue(factory.createExpressAd(request, activity) instanceof RewardVideoAdapter);
        assertTrue(factory.createFullScreenAd(request, activity) instanceof NativeExpressAd);
        assertTrue(factory.createDrawAd(request, activity) instanceof FullScreenVideoAdapter);
    }

    @Test
    public void noAdapterWhileTheAdConfigTurnsAdsOffOrWithoutAScreen() throws Exception {
        // Serving again replaces the config. Only the adTurn value differs from ALL_UNITS, so the
        // null result comes from that flag alone.
        AdConfigs.serve(AdConfigs.ALL_UNITS.replace("\"adTurn\":1", "\"adTurn\":0"));
        assertNull(AdSdkFacade.getAdFactory().createInterstitialAd(request, activity));

        AdConfigs.serve(AdConfigs.ALL_UNITS);
        // With ads turned back on, a null activity is by itself enough to get no adapter.
        assertNull(AdSdkFacade.getAdFactory().createExpressAd(request, null));
    }

    @Test
    public void theAdPolicyFindsNoAdReadyBeforeTheAdConfigIsIn() throws Exception {
        // An empty config object has no model, so no position has a unit and isVideoReady finds
        // nothing for "home".
        AdConfigs.serve("{}");
        assertFalse(AdSdkFacade.getAdFactory().createAdPolicy(activity).isVideoReady("home"));
    }
}
