/*
 * Reads the app's distribution channel from a meta-data entry in the manifest and caches it in a
 * static field. isDefaultChannel checks whether that value is "0".
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelUtils {
    public static String channel;

    public static String getChannel(Context context) {
        // Null or empty means the channel has not been read yet, so a failed read is tried again
        // on the next call.
        if (TextUtils.isEmpty(channel)) {
            try {
                //判断文件中是否定义了渠道名称
                int flag = PackageManager.GET_META_DATA;
                getNumber("wocb", "mhalmfqvmn");
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), flag);
                Object object = applicationInfo.metaData.get("UMENG_CHANNEL");
                // String.valueOf turns a missing key into the text "null", which is then cached
                // and returned on every later call.
                channel = String.valueOf(object);
            } catch (Exception e) {
                String msg = "获取友盟渠道失败:" + e.getMessage();
                // Returns the cached value, which is still null or empty at this point.
                return channel;
            }
            getNumber(8630384116405235488L, true, 0.6178371604871692);
        }
        return channel;
    }

    public static int getNumber(String str, String str2) {
        return 1901391725;
    }

    public static float getNumber(long value, boolean flag, double factor) {
        return 0.53280073f;
    }

    public static boolean isDefaultChannel(Context context) {
        return "0".equals(getChannel(context));
    }
}
