package app.net.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import app.ads.util.AppUtils;

/**
 * Device, package and process helpers of the union code.
 */
public class DeviceUtils {

    /** The union SDK version that the code reports (the "4.7.4.1" of its reports and 4741). */
    public static final String SDK_VERSION = "4.7.4.1";

    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }

    public static void killGame() {
        killProcess();
    }

    public static void exitGame() {
        killProcess();
    }

    /** The package's name when the process is not listed. */
    public static String getCurrentProcessName(Context context) {
        String name = AppUtils.getCurrentProcessName(context);
        return name.isEmpty() ? context.getPackageName() : name;
    }

    public static String getSdkVersion(Context context) {
        return SDK_VERSION;
    }

    /** -1 when the package is not installed. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** "" when the package is not installed. */
    public static String getAppVersion(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device model, which the server's model lists name. */
    public static String readChannel() {
        return Build.MODEL;
    }

    /** A phone of the vendor whose union service the SDK talks to. */
    public static boolean isOemMobile() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            Logger.warn("DeviceUtils", "openUrl, no app for " + url, e);
        }
    }

    public static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "true" or "false" in any case; anything else gives the fallback. */
    public static boolean parseBoolean(String text, boolean fallback) {
        return "true".equalsIgnoreCase(text) || (!"false".equalsIgnoreCase(text) && fallback);
    }
}
