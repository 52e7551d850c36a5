// Placeholder until app/ads/NativeAdBinder builds (it waits for the GroMore view stand-ins): only
// the member client.module.ad.dispatch.AdDispatcher uses.
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import vch.qqf.common.loader.QfqAdLoader;

public class NativeAdBinder {
    public static void bindNativeAd(Activity activity, int templateType, ViewGroup container, GMNativeAd ad,
                                    QfqAdLoader.QfqFeedCallback callback) {
    }
}
