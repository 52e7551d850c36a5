package ads.loader;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ad.core.service.AppOpenChecker;
import ad.dispatch.AdLoadManager;
import ads.adapter.ActivityLauncher;
import ad.core.util.ConfigProvider;

/** What the ad pages' JavaScript host asks of the ad SDK. */
public class AdRuntime {
    /** Ads are off until the ad config opens them. */
    public static boolean isDisabled() {
        return !AppOpenChecker.getInstance().isOpen();
    }

    public static String getToken() {
        return ConfigProvider.getToken();
    }

    public static String getMemberId() {
        return ConfigProvider.getMemberId();
    }

    /** The digits the reward-video tip draws into its pattern: the member's id. */
    public static String getDigitText() {
        return getMemberId();
    }

    /** Whether the package is installed, at the given version name when one is given. */
    public static boolean hasInstall(Activity activity, String packageName, String version) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(packageName, 0);
            return StringUtils2.isEmpty(version) || version.equals(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the installed app of the package. */
    public static void launchPluginType(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) activity.startActivity(intent);
    }

    /** The pages' signature of their data: its MD5. */
    public static String sign(String data) {
        return ParamBuilder.md5(data);
    }

    public static void downloadApp(Activity activity, String url, String title, String fileName, String isDelete) {
        ConfigProvider.downloadApp(activity, url, title, fileName, isDelete);
    }

    /** Opens the page in the app's web page screen. */
    public static void openInnerUrl(Activity activity, String url, String method, String title) {
        ConfigProvider.openWebModule(0, url, null, activity);
    }

    /** The same in the X5 web view, which the app's web page screen is. */
    public static void openX5InnerUrl(Activity activity, String url, String method, String title) {
        openInnerUrl(activity, url, method, title);
    }

    public static void openPopAdWindow(Activity activity, String adWindow) {
        new ActivityLauncher().openUrl(activity, adWindow, true);
    }

    /** Closes the pop-up ad window that waits under the key. */
    public static void popAdWindowFinish(String key) {
        AdLoadManager.getInstance().notifyListener(key, key);
    }
}
