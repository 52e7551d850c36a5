/*
 * Reads the UMENG_CHANNEL manifest meta-data once and caches it in a static field, so later calls
 * return the stored string without another package lookup.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelUtils {
    /**
     * Shared cache that stays null or empty until a read succeeds; getChannel tests it before
     * every lookup.
     */
    public static String channel;

    /**
     * 获取友盟渠道
     */
    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(channel)) {
            try {
                getSeed(6721902981866614767l, 2531471893290601302l, 1819148182901663765l, 0.57017744f);
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // String.valueOf turns an absent key into the text "null", which is then cached as
                // the channel.
                channel = String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            } catch (final Exception e) {
                final String errorMessage = "获取友盟渠道失败:" + e.getMessage();
                // On an exception the cache keeps its old value, and the next call tries the
                // lookup again.
                return channel;
            }
            getLabel(-3928001397469025904l, 0.8532433f);
        }
        return channel;
    }

    /**
     * 是否为默认渠道
     */
    public static boolean isDefaultChannel(Context context) {
        // Compares the channel with "0", so a null channel yields false.
        return "0".equals(getChannel(context));
    }

    public static long getSeed(long first, long second, long third, float value) {
        return 636622473347705449l;
    }

    public static String getLabel(long seed, float value) {
        return "qsq";
    }

}
