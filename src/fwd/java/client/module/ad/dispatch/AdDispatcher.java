// Placeholder until issue 7 brings client/module/ad/dispatch/AdDispatcher: only the members built files use.
package client.module.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.AdListenerBase;
import app.ads.AdRequestOptions;
import vch.qqf.common.loader.QfqAdLoader;

public class AdDispatcher {
    public static void loadFeedWithConfig(Activity activity, AdRequestOptions options, AdListenerBase listener) {
    }

    public static void loadNativeFeed(Activity activity, int adType, ViewGroup container, boolean clearOnClick,
                                      int acceptWith, int acceptHeight, String adCode, QfqAdLoader.QfqFeedCallback callback) {
    }
}
