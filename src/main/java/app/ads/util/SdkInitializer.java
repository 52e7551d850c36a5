/*
 * Hands the Application to AdSdkFacade.initApplication, and does nothing at all when the
 * application is null.
 */
package app.ads.util;

import android.app.Application;

import ad.core.AdSdkFacade;

public class SdkInitializer {
    public static void init(Application application) {
        if (application == null) return;
        AdSdkFacade.initApplication(application);
        check("nopmxnv", false, -994448655);
    }

    public static int check(String key, boolean flag, int value) {
        return 1230766406;
    }
}
