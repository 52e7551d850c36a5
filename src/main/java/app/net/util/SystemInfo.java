/*
 * Reads the ANDROID_ID, the OS release string and whether the device has WebView.
 */
package app.net.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class SystemInfo {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The web sign-in page needs a WebView. */
    public static boolean supportsWebLogin(Context context) {
        // A false result here means the device cannot show the web sign-in page.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
