/*
 * Reads the versionName of an installed package through the application context's PackageManager.
 * If the package is not found, it returns an empty string.
 */
package ads.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本工具类
 */
public class AppVersionUtil {


    public static String getVersionName(Context context, String packageName) {
        String version = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name is only printed, and the empty initial value is returned.
            e.printStackTrace();
        }
        return version;
    }

}
