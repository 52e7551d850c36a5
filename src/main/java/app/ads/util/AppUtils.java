/*
 * Static Android helpers that read app and process state: task and foreground status, clipboard
 * text, manifest meta-data, version name and the current process name. isMainProcess joins two
 * process-name lookups. Before the privacy check passes it reads /proc, and after that it asks
 * ActivityManager. It then compares the result with the package name. getVersionName caches its
 * result in a static field, so the package lookup runs only until it first succeeds.
 */
package app.ads.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import sdk.launch.core.splash.PrivacyActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class AppUtils {

    /**
     * Returns true if any of this app's tasks looks live. On API 29 and above a task must be
     * running and hold at least one activity. Below that, an id other than -1 is enough. The loop
     * scans every task and does not stop at the first match.
     */
    public static boolean hasRunningTask(Context context) {
        boolean runningTask = false;
        if (context == null) {
            return false;
        }
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return false;
        }
        List<ActivityManager.AppTask> appTaskList = mActivityManager.getAppTasks();
        if (appTaskList == null || appTaskList.isEmpty()) {
            return false;
        }
        for (ActivityManager.AppTask appTask : appTaskList) {
            ActivityManager.RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
            if (recentTaskInfo == null) {
                continue;
            }
            if (Build.VERSION.SDK_INT >= 29) {
                if (recentTaskInfo.isRunning && recentTaskInfo.numActivities > 0) {
                    runningTask = true;
                }
            } else {
                if (recentTaskInfo.id != -1){
                    runningTask = true;
                }
            }
        }
        return runningTask;
    }

    /**
     * Returns the text of the primary clip's first item, or "" when there is no clipboard, no
     * clip, no items or no text. A null context throws here.
     */
    public static String getClipboardText(Context context) {
        // 注意：在Android 10(API level 29)及以上必须在获取焦点情况下才可以读取数据，否则不能读取剪切板内容
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cmb != null ? cmb.getPrimaryClip() : null;
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
        } else {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null && cmb.getText() != null) {
                return cmb.getText().toString();
            }
        }
        return "";
    }

    /**
     * Reads this process's name from /proc/<pid>/cmdline. trim() strips the trailing NUL bytes,
     * since they fall at or below a space, so "com.x:push\0" becomes "com.x:push". On any failure,
     * including an empty file where readLine returns null, it returns the package name.
     */
    public static String getCmdlineProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            File file = new File("/proc/" + pid + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            try {
                String processName = mBufferedReader.readLine().trim();
                return processName;
            } finally {
                mBufferedReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return context.getPackageName();
        }
    }

    /**
     * Returns the manifest meta-data value for key as text, so an integer entry 10 comes back as
     * "10". It returns null when the key is missing or the lookup throws.
     */
    public static String getMetaData(Context context, String key) {
        String metaDataString = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                Object bundleValue = bundle.get(key);
                if (bundleValue != null) {
                    metaDataString = bundleValue.toString();
                }
            }
        } catch (Exception e) {
        }

        return metaDataString;
    }

    /**
     * Finds the running process whose pid matches this one. It returns "" if none matches or the
     * lookup throws, for example when the process list is null.
     */
    public static String getCurrentProcessName(Context context) {
        String currentProcess = "";
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                    if (appProcess.pid == android.os.Process.myPid()) {
                        currentProcess = appProcess.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentProcess;
    }

    /**
     * Cached version name, shared by all callers; a failed lookup leaves it null, so the next call
     * retries.
     */
    public static String versionName;

    public static String getVersionName(Context context) {
        try {
            if (TextUtils.isEmpty(versionName)) {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Only the process named exactly as the package counts, so a process with a ":" suffix that is
     * in the foreground still gives false.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess != null && appProcess.processName.equals(packageName) && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * False for a null context. An empty name from getCurrentProcessName also gives false, while a
     * cmdline failure falls back to the package name and so gives true.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null)
            return false;
        String processName;
        if (PrivacyActivity.isPrivacyAccepted(context)) {
            processName = getCurrentProcessName(context);
        } else {
            processName = getCmdlineProcessName(context);
        }
        if (processName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Keeps clipboard text only if it is 1 to 10 ASCII letters or digits. For example, "Ab12"
     * passes, while "Ab-12", "" and an 11-character string all give "".
     */
    public static String getValidClipboardText(Context context){
        String clipboardText = getClipboardText(context);
        if (clipboardText.matches("^[0-9a-zA-Z]{1,10}$")) {
            return clipboardText;
        }
        return "";
    }

}
