/*
 * Acts as a splash ad that never fills: show reports the no-fill error and leaves the container
 * empty.
 */
package app.ads.sdk.core.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import ad.config.AdInfo;
import ad.config.AdRequest;
import ad.core.SplashAd;
import ads.adapter.AdBase;

/** The fourth network's banner (see NoFill). */
public class ExpressFeedAdapter extends AdBase implements SplashAd {
    public ExpressFeedAdapter(AdRequest request, AdInfo adInfo, Activity activity) {
        super(request, adInfo, activity, false);
    }

    @Override
    public void show(ViewGroup container, SplashAdListener listener) {
        // The error is posted rather than called, so it reaches the listener after show returns.
        NoFill.answer(() -> listener.onError(NoFill.CODE, NoFill.MESSAGE));
    }

    @Override
    public void destroy() {
    }
}
