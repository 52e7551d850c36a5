/*
 * Static helpers with no state of their own. Several methods are aliases that pass straight to one
 * base call: getPlatformName, normalizeFirmId, isEmpty, canLoadAd and isNetworkAvailable. The ad
 * gates read AppOpenChecker's current config. The network, device and key-value helpers use the
 * given Context or the SDK manager's context, which must be set first. Strings live in their own
 * preferences file, "ad_sdk_data", apart from AdConfigStore's counters.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import ad.config.AdInfo;
import ad.config.AppConfig;
import ad.core.service.AppOpenChecker;
import ad.core.util.ConfigProvider;
import app.adsdk.init.AdSdkManager;

import java.util.Locale;

/** The ad SDK's small helpers: text, network names, ad gates, device and a key-value store. */
public class StringUtils2 {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyString(String text) {
        return isEmpty(text);
    }

    public static boolean isBlank(String text) {
        // Unlike isEmpty, whitespace-only text counts here: "  " is blank but not empty.
        return text == null || text.trim().isEmpty();
    }

    /** The name of an ad type code, as the ad config names its switches. */
    public static String typeName(int adType) {
        // Code 6 and any other unlisted code fall through to the digits themselves, e.g. 6 gives
        // "6".
        switch (adType) {
            case 0: return "feed";
            case 1: return "splash";
            case 2: return "banner";
            case 3: return "interaction";
            case 4: return "reward";
            case 5: return "fullscreen";
            case 7: return "interactionfull";
            default: return String.valueOf(adType);
        }
    }

    /** The network that served an ad: a custom network's own name, else the SDK's name for it. */
    public static String getPlatformName(String sdkName, String customName) {
        // An empty or null custom name falls back: ("pangle", "") gives "pangle", while ("pangle",
        // "mine") gives "mine".
        return isEmpty(customName) ? sdkName : customName;
    }

    public static String resolvePlatform(String sdkName, String customName) {
        return getPlatformName(sdkName, customName);
    }

    public static String pickPlatformName(String sdkName, String customName) {
        return getPlatformName(sdkName, customName);
    }

    public static String joinPlatform(String sdkName, String customName) {
        return getPlatformName(sdkName, customName);
    }

    /** A mediation network id as text. */
    public static String normalizeFirmId(int firmId) {
        return String.valueOf(firmId);
    }

    public static String normalizePlatform(int firmId) {
        return normalizeFirmId(firmId);
    }

    public static String safeString(int firmId) {
        return normalizeFirmId(firmId);
    }

    public static boolean isValidAd(AdInfo adInfo) {
        // An ad counts only when it exists and carries a non-empty ad id.
        return adInfo != null && !isEmpty(adInfo.getAdId());
    }

    public static boolean canLoadAd() {
        return AppOpenChecker.getInstance().isOpen();
    }

    public static boolean isAdEnabled() {
        return canLoadAd();
    }

    /** Whether the ad config asks for the tip before a reward video. */
    public static boolean isVideoTipEnabled() {
        AppConfig template = AppOpenChecker.getInstance().getAppConfig();
        // Only the exact text "1" turns the tip on; a missing config, null or any other value
        // leaves it off.
        return template != null && "1".equals(template.getShowRewardVideoTips());
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The system WebView of Android 7.1 and older needs its page client set on it directly. */
    public static boolean needsWebViewFix() {
        // N_MR1 is API 25, Android 7.1, so this is true for 25 and below.
        return getSdkVersion() <= Build.VERSION_CODES.N_MR1;
    }

    public static boolean isNetworkAvailable() {
        return NetworkChecker.isNetworkAvailable(AdSdkManager.getInstance().getContext());
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The type name is lowercased, e.g. "WIFI" becomes "wifi"; with no active network the
        // answer is "none".
        return info == null ? "none" : info.getTypeName().toLowerCase(Locale.ROOT);
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Gives "" when the device has no telephony service.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** The package info of an APK file, or null when it is none. */
    public static PackageInfo getPackageInfo(Context context, String apkPath) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }

    public static String readData(String key) {
        // A key never written reads as null.
        return store().getString(key, null);
    }

    public static void writeData(String key, String value) {
        // apply saves in the background, so a read right after already sees the value.
        store().edit().putString(key, value).apply();
    }

    public static void removeData(String key) {
        store().edit().remove(key).apply();
    }

    private static SharedPreferences store() {
        return AdSdkManager.getInstance().getContext().getSharedPreferences("ad_sdk_data", Context.MODE_PRIVATE);
    }

    public static void setStatusBarMode(Activity activity, boolean immersive, String color, boolean dark) {
        ConfigProvider.setStatusBarStyle(activity, immersive, color, dark);
    }
}
