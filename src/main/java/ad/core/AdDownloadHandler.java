/*
 * Lets the host open a URL from an Activity; AdSdkFacade.getAdUtils returns the implementation
 * held by AdComponents.
 */
package ad.core;

import android.app.Activity;

public interface AdDownloadHandler {
    void openUrl(Activity activity, String url, boolean isAuto);
}
