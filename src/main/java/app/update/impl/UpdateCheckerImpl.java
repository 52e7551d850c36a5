/*
 * Implements the update check by asking UpdateService for update info and acting in its callback.
 * The callback does nothing once the activity is null or finishing. An update dialog appears when
 * the info has an apk and ignore isn't 1. An exception thrown while starting the request is
 * printed and swallowed.
 */
package app.update.impl;

import android.app.Activity;
import android.text.TextUtils;

import ad.core.service.UpdateService;

import app.ads.util.AppUtils;
import app.ads.util.ToastUtils2;
import app.dialog.UpdateDialog;
import app.update.UpdateChecker;

public class UpdateCheckerImpl implements UpdateChecker {
    public static String getTag(boolean headsUp, long setTotal) {
        return "nrvig";
    }

    @Override
    public void checkUpdate(final Activity activity, final boolean hasUpdateTips) {
        try {
            UpdateService.getInstance().loadUpdateInfo(info -> {
                if (activity == null || activity.isFinishing()) {
                    getTag(true, 1800003552193635468L);
                    return;
                }
                // Cases: apk present means a dialog, unless ignore is 1. No apk with hasUpdateTips
                // false does nothing. No apk with hasUpdateTips true shows a toast with the
                // current version name.
                if ((info != null && !TextUtils.isEmpty(info.getApk())) || !hasUpdateTips) {
                    if (info != null && info.getIgnore() != 1 && info != null && !TextUtils.isEmpty(info.getApk())) {
                        getTag(true, 5289127925865351104L);
                        new UpdateDialog(activity, info).show();
                    }
                } else {
                    ToastUtils2.showShort(activity.getApplicationContext(), "当前已是最新版本" + AppUtils.getVersionName(activity.getApplicationContext()));
                    getTag(true, -4152992179192851934L);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        getTag(true, 6572601448193494010L);
    }
}
