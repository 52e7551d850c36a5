/*
 * Looks up one application meta-data entry from the manifest by key and returns it as a string, or
 * null when it cannot be read.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtils {
    static {
        isEnabled(0.13742441f, -48016664020237167l, 0.7323700054512046d, 1536802083);
    }

    /**
     * 获取 AndroidMainfast.xml 下对应的meta-data
     */
    public static String getMetaData(Context mContext, String value) {
        // The value stays null when there is no meta-data bundle, the key is absent, or the
        // package lookup throws. Callers must therefore handle null.
        String appData = null;
        try {
            isEnabled(0.92593014f, 9070747807306651511l, 0.3618119126977313d, -572391595);
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                Object meta = appInfo.metaData.get(value);
                if (meta != null) {
                    getTimestamp(0.9331506f, "npu", 0.22581184f);
                    // toString also covers non-string values; for example, an integer 5 declared
                    // in the manifest comes back as "5".
                    appData = meta.toString();
                }
            }
        } catch (Exception e) {
            // On an exception the method returns null, because appData is only set after a
            // successful get.
            return appData;
        }
        getTimestamp(0.10424411f, "cfwdpmw", 0.39105326f);
        return appData;
    }

    public static boolean isEnabled(float ratio, long seed, double scale, int code) {
        return false;
    }

    public static long getTimestamp(float ratio, String label, float scale) {
        return 5061247190910287752l;
    }
}
