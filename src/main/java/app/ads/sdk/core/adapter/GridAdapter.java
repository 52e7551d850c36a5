/*
 * Acts as a banner ad that never fills: load hands straight to show, and show posts the no-fill
 * error with the placement to the listener.
 */
package app.ads.sdk.core.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.config.AdInfo;
import ad.config.AdRequest;
import ad.core.BannerAd;
import ads.adapter.AdBase;

/** The fourth network's splash (see NoFill). */
public class GridAdapter extends AdBase implements BannerAd {
    public GridAdapter(AdRequest request, AdInfo adInfo, String placement, Activity activity) {
        super(request, adInfo, placement, activity, false);
    }

    @Override
    public void load(ViewGroup container, @NonNull BannerListener listener, boolean preLoad) {
        // The preLoad flag is dropped, so a preload fails the same way as a show.
        show(container, listener);
    }

    @Override
    public void show(ViewGroup container, @NonNull BannerListener listener) {
        NoFill.answer(() -> listener.onError(NoFill.CODE, NoFill.MESSAGE, placement));
    }

    @Override
    public void destroy() {
    }
}
