// Placeholder until issue 6 brings ad/dispatch/SdkInitializer: only the members built files use.
package ad.dispatch;

import android.app.Application;

import ad.core.AdConfig2;
import ad.core.SplashListener;
import app.adsdk.init.AdSdkManager;

public class SdkInitializer {
    public static void init(Application context, AdConfig2 adConfig, SplashListener splashListener) {
        AdSdkManager.getInstance().init(context, adConfig, splashListener);
    }

    public static void initTbs(Application context) { }
}
