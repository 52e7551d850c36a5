package ads.loader;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ad.core.service.AppOpenChecker;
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
}
