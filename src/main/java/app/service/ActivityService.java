/*
 * Service that loads interaction and full-screen video ads for an Activity and a page name;
 * ServiceRegistry.getActivityService fetches it.
 */
package app.service;

import android.app.Activity;

public interface ActivityService extends Service2 {

    void loadInteraction(Activity activity, String page);

    void loadFullscreenVideo(Activity activity, String page);
}
