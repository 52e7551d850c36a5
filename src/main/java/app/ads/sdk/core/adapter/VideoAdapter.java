/*
 * Implements VideoAd without ever playing a video: show hands NoFill a callback that reports
 * NoFill's error code and message to the listener.
 */
package app.ads.sdk.core.adapter;

import android.app.Activity;

import java.lang.ref.WeakReference;

import ad.core.VideoAd;

/** The fourth network's mixed video of a unit and its group (see NoFill). */
public class VideoAdapter implements VideoAd {
    /**
     * The activity is held weakly, so this adapter doesn't keep a closed screen alive.
     */
    public final WeakReference<Activity> activityRef;
    public final String adId;
    public final String groupId;

    public VideoAdapter(Activity activity, String adId, String groupId) {
        this.activityRef = new WeakReference<>(activity);
        this.adId = adId;
        this.groupId = groupId;
    }

    @Override
    public void show(VideoAdListener listener, boolean preLoad) {
        NoFill.answer(() -> listener.onError(NoFill.CODE, NoFill.MESSAGE));
    }
}
