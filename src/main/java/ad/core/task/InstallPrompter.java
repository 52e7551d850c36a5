package ad.core.task;

import android.app.Activity;
import android.app.AlertDialog;

import ad.core.task.model.AppInfo;
import ad.core.util.ConfigProvider;

/**
 * Reminds the user of a downloaded app that is not installed: install downloads it again and
 * answers 0; declining answers -1.
 */
public class InstallPrompter {
    public interface Callback {
        void onResult(int code);
    }

    public static void show(Activity activity, AppInfo appInfo, Callback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(appInfo.name)
                .setPositiveButton("安装", (dialog, which) -> {
                    ConfigProvider.downloadApp(activity, appInfo.downloadUrl, appInfo.name, appInfo.packageName, null);
                    callback.onResult(0);
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onResult(-1))
                .show();
    }
}
