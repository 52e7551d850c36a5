package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the GroMore mediation SDK (no SDK here). Its config counts as loaded; ads load
 * from no network: with {@link #fill} set a load answers "loaded", else "no fill" (20001), each
 * answer posted to the main looper.
 */
public class GMMediationAdSdk {
    public static boolean fill = true;

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::configLoad);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
