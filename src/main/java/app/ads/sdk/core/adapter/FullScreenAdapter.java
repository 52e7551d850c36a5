/*
 * Acts as an interstitial that never fills: show posts the no-fill error to the listener on the
 * main looper and displays nothing.
 */
package app.ads.sdk.core.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.config.AdInfo;
import ad.config.AdRequest;
import ad.core.FullScreenAd;
import ads.adapter.AdBase;

/** The fourth network's interstitial (see NoFill). */
public class FullScreenAdapter extends AdBase implements FullScreenAd {
    public FullScreenAdapter(AdRequest request, AdInfo adInfo, Activity activity) {
        super(request, adInfo, activity, false);
    }

    @Override
    public void show(ViewGroup container, @NonNull FullScreenListener listener) {
        // The container goes unused, and no view is added before the error.
        NoFill.answer(() -> listener.onError(NoFill.CODE, NoFill.MESSAGE));
    }
}
