// Placeholder until issue 6 brings ad/dispatch/AdComponents: only the members built files use.
package ad.dispatch;

import ad.core.AdDownloadHandler;
import ad.core.AdFactory;
import ad.core.NativeAd2;
import ad.core.service.NetworkClient;
import app.ads.sdk.core.meta.MetaRegistry;

public class AdComponents {
    public static AdFactory getSettings() { return null; }

    public static NetworkClient getTracker() { return null; }

    public static MetaRegistry getMetaRegistry() { return null; }

    public static NativeAd2 getBannerFactory() { return null; }

    public static AdDownloadHandler getInterstitialFactory() { return null; }
}
