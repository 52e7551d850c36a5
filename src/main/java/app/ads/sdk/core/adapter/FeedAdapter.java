/*
 * Acts as an express ad that never fills: load and show both end in the no-fill error, tagged with
 * the ad id and placement.
 */
package app.ads.sdk.core.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.config.AdInfo;
import ad.config.AdRequest;
import ad.core.ExpressAd;
import ads.adapter.AdBase;

/** The fourth network's reward video (see NoFill). */
public class FeedAdapter extends AdBase implements ExpressAd {
    public FeedAdapter(AdRequest request, AdInfo adInfo, String placement, Activity activity) {
        super(request, adInfo, placement, activity, false);
    }

    @Override
    public void load(@NonNull ExpressListener listener) {
        // A load takes the same path as a non-preload show.
        show(listener, false);
    }

    @Override
    public void show(@NonNull ExpressListener listener, boolean preLoad) {
        NoFill.answer(() -> listener.onError(NoFill.CODE, NoFill.MESSAGE, adInfo.getAdId(), placement));
    }
}
