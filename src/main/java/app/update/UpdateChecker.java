/*
 * Contract for checking for an app update from an Activity, optionally reporting when the app is
 * up to date.
 */
package app.update;

import android.app.Activity;

/**
 * 更新管理
 */
public interface UpdateChecker {

    void checkUpdate(Activity activity, boolean hasUpdateTips);
}
