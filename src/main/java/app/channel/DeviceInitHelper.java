package app.channel;

import android.content.Context;

import app.net.util.DeviceUtil;

/**
 * Reads the device's identifiers once at SDK start, so the reports and cookies find them cached.
 */
public class DeviceInitHelper {
    public static void init(Context context) {
        DeviceUtil.getImei(context);
        DeviceUtil.getAppId();
        DeviceUtil.getChannel();
    }
}
