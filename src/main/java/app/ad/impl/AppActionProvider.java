package app.ad.impl;

import android.app.Activity;

import app.service.ActivityService;
import app.service.ActivityServiceKt;
import client.module.ad.dispatch.AdDispatcher;

/**
 * Shows an ad over the given screen by its ad unit: an interstitial, or a full-screen video.
 */
public class AppActionProvider implements ActivityService {
    @Override
    public String getName() {
        return ActivityServiceKt.getClassName(this);
    }

    @Override
    public void loadInteraction(Activity activity, String page) {
        AdDispatcher.loadInteractionAd(activity, 0, page, false);
    }

    @Override
    public void loadFullscreenVideo(Activity activity, String page) {
        AdDispatcher.loadFullScreenVideoById(activity, page, null);
    }
}
