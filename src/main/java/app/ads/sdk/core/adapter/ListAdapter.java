/*
 * Acts as a draw ad that never fills: load runs show as a non-preload, and show posts the no-fill
 * error.
 */
package app.ads.sdk.core.adapter;

import android.app.Activity;

import ad.config.AdInfo;
import ad.config.AdRequest;
import ad.core.DrawAd;
import ads.adapter.AdBase;

/** The fourth network's full-screen video (see NoFill). */
public class ListAdapter extends AdBase implements DrawAd {
    public ListAdapter(AdRequest request, AdInfo adInfo, String placement, Activity activity) {
        super(request, adInfo, placement, activity, false);
    }

    @Override
    public void load(DrawAdListener listener) {
        show(listener, false);
    }

    @Override
    public void show(DrawAdListener listener, boolean preLoad) {
        // No ad id or placement is passed, unlike the express adapter's error.
        NoFill.answer(() -> listener.onError(NoFill.CODE, NoFill.MESSAGE));
    }
}
