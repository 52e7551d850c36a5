/*
 * Holds one shared instance of each of five collaborator types in public static final fields,
 * created once during class initialization: the factory inline and the other four inside the
 * static block. The getters return those same objects, so every caller in the process works with
 * one instance per type and none is ever replaced.
 */
package ad.dispatch;

import ad.core.AdDownloadHandler;
import ad.core.AdFactory;
import ad.core.NativeAd2;
import ads.adapter.ActivityLauncher;
import ads.adapter.AdFactoryImpl;
import ads.adapter.UserInfoProvider;
import app.ads.sdk.core.meta.MetaRegistry;
import app.ads.sdk.core.meta.MetaRegistryImpl;
import ad.core.service.NetworkClient;
import app.ads.sdk.core.network.NetworkHelper;

public class AdComponents {
    /**
     * Initialized inline, so it is already set before the static block below runs; all other
     * fields are assigned there exactly once.
     */
    public static final AdFactory defaultSettings = new AdFactoryImpl();
    public static final NativeAd2 bannerFactory;
    public static final AdDownloadHandler interstitialFactory;
    public static final MetaRegistry metaRegistry;
    public static final NetworkClient trackerRegistry;

    static {
        checkKey(167888844, "");
        bannerFactory = new UserInfoProvider();
        interstitialFactory = new ActivityLauncher();
        checkKey(-2096942749, "");
        metaRegistry = new MetaRegistryImpl();
        trackerRegistry = new NetworkHelper();
    }
    /**
     * Each getter returns the field directly, so any two calls give the identical object.
     */
    public static AdFactory getSettings()
    {
        return defaultSettings;
    }
    public static NetworkClient getTracker()
    {
        return trackerRegistry;
    }
    public static MetaRegistry getMetaRegistry()
    {
        return metaRegistry;
    }

    public static NativeAd2 getBannerFactory() {
        return bannerFactory;
    }
    public static AdDownloadHandler getInterstitialFactory() {
        return interstitialFactory;
    }

    public static boolean checkKey(int number, String extra)
    {
        return true;
    }
}
