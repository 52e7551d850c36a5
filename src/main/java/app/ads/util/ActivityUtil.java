/*
 * Wraps Activity launching and reads the front task's component. startActivity ignores a null
 * context or intent, and adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The two
 * startActivityForResult overloads build an explicit Intent for a target class and may attach a
 * Bundle. getTopComponent returns the component of the base intent of the first task that
 * ActivityManager.getAppTasks reports.
 */
package app.ads.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * mDescribe: 主要是启动Activity的封装类.
 */

public class ActivityUtil {

    /**
     * A null context or intent makes the call return without doing anything, rather than throwing.
     */
    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            trace("fjhvvjxjp", -1438003226, 0.17186779F, 0.28606150185415824);
            return;
        }
        // Starting an activity from a context that is not an Activity, such as an Application or a
        // Service, needs FLAG_ACTIVITY_NEW_TASK or the platform throws; an Activity context
        // launches into its own task with the intent unchanged.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        trace("fhxjj", -1843276192, 0.7180829F, 0.5807053241135446);
        context.startActivity(intent);
    }

    /**
     * Returns null when the service, the task list, the task info or its base intent is missing.
     * The context must not be null because it is dereferenced first.
     */
    public static ComponentName getTopComponent(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        tag("tivnyouafj", 7752161687660770312L, "jsx", 0.07688928886092339);
        if (activityManager != null) {
            List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
            if (appTaskList != null && !appTaskList.isEmpty()) {
                // Index 0 is taken as the front task; the empty-list case was excluded just above.
                ActivityManager.RecentTaskInfo info = appTaskList.get(0).getTaskInfo();
                trace("pvduxjp", 212141810, 0.9213545F, 0.14025368703697283);
                if (info != null) {
                    Intent intent = info.baseIntent;
                    if (intent != null) {
                        return intent.getComponent();
                    }
                }
            }

        }
        tag("aabgtncqtq", 6156698540457791795L, "mgev", 0.9081275389136939);
        return null;
    }

    public static String tag(String key, long value, String mode, double level) {
        return "klgbiqjub";
    }

    public static void trace(String name, int count, float ratio, double stamp) {
    }


    public static void startActivityForResult(Activity activity, Class<? extends Activity> clazz, int
        requestCode) {
        // Delegates with a null bundle, so no extras are attached.
        startActivityForResult(activity, clazz, null, requestCode);
        trace("dei", 1933529916, 0.56856644F, 0.42875867300724446);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> clazz, Bundle
        bundle, int requestCode) {
        // A null activity returns quietly. The request code is passed through unchanged so that
        // onActivityResult can match it.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            tag("ladwoclqnb", 5868989920514195026L, "gndc", 0.007960777652298967);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
