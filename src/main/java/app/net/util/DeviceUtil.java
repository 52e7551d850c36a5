/*
 * Gathers device identifiers and app settings through helper classes and keeps them in static
 * fields, so each is read once per process unless the read gave an empty value. collectDeviceIds
 * also stores three identifiers in a ConfigCache under the keys vaid, oaid and aaid.
 */
package app.net.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.MiitHelper;

import sdk.union.config.ConfigCache;

public class DeviceUtil {
    public static String imei = "";

    public static String cachedAppId = "";
    public static String cachedChannel = "";

    /**
     * Returns the ids that were read, or null if readIds itself threw. If storing fails after a
     * successful read, the ids are still returned.
     */
    public static MiitHelper.b_2 collectDeviceIds(Context context) {
        MiitHelper.b_2 deviceIds = null;
        try {
            deviceIds = DeviceIdHelper.readIds(context);
            final ConfigCache configCache = new ConfigCache(context);
            configCache.putValue("vaid", deviceIds.d());
            configCache.putValue("oaid", deviceIds.h());
            configCache.putValue("aaid", deviceIds.f());
            return deviceIds;
        } catch (Exception ex) {
            Logger.error("Device", "getDeviceAvalidIds Exception : " + ex.toString());
            return deviceIds;
        }
    }

    /**
     * An empty result leaves the cache empty, so the next call reads again.
     */
    public static String getAppId() {
        if (TextUtils.isEmpty(cachedAppId)) {
            cachedAppId = DeviceIdHelper.readAppId();
        }
        return cachedAppId;
    }

    public static String getChannel() {
        if (TextUtils.isEmpty(cachedChannel)) {
            cachedChannel = DeviceUtils.readChannel();
        }
        return cachedChannel;
    }

    /**
     * Below API 29 the placeholder is kept in the static field, so later calls skip the read
     * entirely.
     */
    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            Logger.info("Device", "getImei, try to get imei..");
            imei = DeviceIdHelper.readImei(context);
        }
        // Below API 29 a placeholder IMEI fills in for a missing one; from 29 on the placeholder is hidden
        if (Build.VERSION.SDK_INT < 29) {
            if (TextUtils.isEmpty(imei)) {
                imei = "123456789012345";
            }
        } else {
            if ("123456789012345".equals(imei)) {
                return "";
            }
        }
        return imei;
    }
}
