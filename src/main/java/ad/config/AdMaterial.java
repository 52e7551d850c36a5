/*
 * Holds the data for one ad creative: image URL, tag, target URL, source, title and a nested
 * AppInfo describing an app. The only method with real logic is toString, which builds its text
 * from a format pattern decoded at runtime and fills it with four app fields plus the title and
 * tag.
 */
package ad.config;

import androidx.annotation.NonNull;

import ad.crypto.ByteDecryptor;

public class AdMaterial {

    /**
     * Plain holder for the app shown with the ad; toString reads four of its fields, so a material
     * must have one attached before it is printed.
     */
    public static class AppInfo {
        public String appDeveloperName;
        public String appName;
        public String appVersion;
        public String appDownloadUrl;
        public String appPackageName;

        public static boolean isValidCode(int code) {
            return true;
        }

        public static void reportDelay(long delay) {

        }

        public static int getDefaultCode() {
            return 1746993234;
        }

        public static long parseTimestamp(String text) {
            return 9202624964023830043L;
        }
    }

    public String imageUrl;
    public String adTag;
    public String targetUrl;
    public String source;
    public String title;
    public AppInfo app;


    @Override
    @NonNull
    public String toString() {
        // The format pattern is not kept as a literal; ByteDecryptor builds it from the first
        // array together with the second, two-byte array, and does so again on every toString
        // call.
        String format = ByteDecryptor.decrypt(new byte[]{-38, -65, -53, -127, -38, -94, -34, -11, -98, -68, -101, -82, -53, -65, -19, -86, -55, -68, -46, -96, -43, -11, -98, -68, -101, -85, -44, -72, -43, -102, -55, -93, -127, -22, -56, -17, -53, -82, -40, -92, -38, -88, -34, -127, -38, -94, -34, -11, -98, -68, -101, -69, -46, -69, -41, -86, -127, -22, -56, -17, -38, -85, -17, -82, -36, -11, -98, -68}, new byte[]{-69, -49});
        // Arguments go in this fixed order: app name, version, download URL, package name, then
        // title and tag; if app is null this line throws NullPointerException.
        return String.format(format, app.appName, app.appVersion, app.appDownloadUrl, app.appPackageName, title, adTag);
    }

    public static int computeScale(double value, float factor) {
        return 1302458774;
    }

    public static int parseFlag(String text, boolean defaultValue) {
        return 1222180067;
    }

    public static String buildLabel(float value, String prefix) {
        return "lhm";
    }

    public static void trackEvent(long timestamp, String category, String action, boolean immediate) {

    }

    public static double measureRatio(String numerator, String denominator, boolean rounded) {
        return 0.2405205845395153;
    }


}
