package ad.dispatch;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import ad.core.AdConfig2;
import ad.core.AdSdkFacade;
import ad.core.SplashListener;
import app.adsdk.init.AdSdkManager;

/** Test helper: the server's ad config. */
public final class AdConfigs {
    /**
     * Ads on, every position served from the one network's fallback units. Network names are
     * hidden strings, which come out empty: the config names its network "".
     */
    public static final String ALL_UNITS = "{\"model\":{\"adTurn\":1,\"switchTo\":1,\"platform\":[{\"channel\":\"\","
            + "\"feed\":\"unit-feed\",\"feedRenderType\":1,\"interaction\":\"unit-interaction\",\"interactionRenderType\":1,"
            + "\"reward\":\"unit-reward\",\"fullscreen\":\"unit-fullscreen\",\"banner\":\"unit-banner\",\"splash\":\"unit-splash\"}]}}";

    private AdConfigs() {
    }

    /** Starts the ad SDK as the app does (its server can't be had) and gives it this ad config. */
    public static void serve(String config) throws Exception {
        AdSdkFacade.init(RuntimeEnvironment.getApplication(), new AdConfig2(), new SplashListener() {
            @Override public void onError(String errorInfo) { }
            @Override public void onInitSuccess() { }
        });
        AdSdkManager.getInstance().setAdConfig(new JSONObject(config));
    }
}
