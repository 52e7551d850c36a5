/*
 * Checks how AdSelector.loadAd picks a unit for a position code from the config held by
 * AdSdkManager. With switchTo 0, the position's own unit is used with its render type, board name
 * and description. With switchTo 1, the platform's unit is used instead. A host config set in
 * appConfig supplies the unit for the kind asked for.
 */
package ads.loader;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.config.AdInfo;
import ad.config.AdMediaConfig;
import ad.core.AdConfig2;
import app.adsdk.init.AdSdkManager;

@RunWith(RobolectricTestRunner.class)
public class AdSelectorTest {
    // Channel names are hidden strings, which come out empty: the config names its network "".
    private static final String CONFIG = "{\"status\":0,\"model\":{\"switchTo\":%d,"
            + "\"platform\":[{\"channel\":\"\",\"id\":\"p1\",\"feed\":\"platform-feed\",\"feedRenderType\":1}],"
            + "\"position\":[{\"code\":\"home_feed\",\"csj\":\"unit-1\",\"csjRenderType\":2,\"boardName\":\"Home\","
            + "\"desc\":\"feed on home\",\"priority2020\":{\"type\":0,\"csj\":3}}]}}";

    /**
     * Running both before and after each test clears appConfig, so a host config set in one test
     * never reaches another.
     */
    @Before
    @After
    public void setUp() {
        AdSdkManager.getInstance().appConfig = null;
    }

    /**
     * switchTo is formatted into the template, so the two configs differ only in that value.
     */
    private static void serverConfig(int switchTo) throws Exception {
        AdSdkManager.getInstance().setAdConfig(new JSONObject(String.format(CONFIG, switchTo)));
    }

    @Test
    public void picksThePositionsWeightedUnitFromTheAdConfig() throws Exception {
        serverConfig(0);

        // priority2020 gives "csj" weight 3 and lists no other network, so the weighted pick
        // always lands on "unit-1".
        AdInfo unit = AdSelector.loadAd("home_feed", 0);

        assertEquals("unit-1", unit.getAdId());
        assertEquals(2, unit.getRenderType());
        assertEquals("Home", unit.getAdModuleName());
        assertEquals("feed on home", unit.getDesc());
    }

    @Test
    public void theServerSwitchAndTheHostsOwnUnitsTakePrecedence() throws Exception {
        serverConfig(1);
        // With switchTo 1 the platform's "feed" unit replaces the position's unit for kind 0.
        assertEquals("platform-feed", AdSelector.loadAd("home_feed", 0).getAdId());

        AdSdkManager.getInstance().appConfig = new AdConfig2.AdConfigBuilder()
                .setTargetInfo(new AdMediaConfig.Builder().setReward("host-reward").build()).build();
        // With a host reward unit set, kind 4 yields that unit, and the render type returned
        // equals the kind asked for.
        AdInfo reward = AdSelector.loadAd("home_feed", 4);
        assertEquals("host-reward", reward.getAdId());
        assertEquals(4, reward.getRenderType());
    }
}
