package app.ads.sdk.core.adapter;

import android.app.Activity;

import ad.config.AdInfo;
import ad.config.AdRequest;

/** The fourth network's second reward video, answered as its first (see NoFill). */
public class DrawAdapter extends FeedAdapter {
    public DrawAdapter(AdRequest request, AdInfo adInfo, String placement, Activity activity) {
        super(request, adInfo, placement, activity);
    }
}
