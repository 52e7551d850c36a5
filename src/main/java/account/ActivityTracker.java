/*
 * Feeds activity lifecycle events into the account manager's shared state: a resumed flag, the
 * current activity, a map of resumed states by class name, and a callbacks map. Every callback
 * except resume clears the resumed flag. Resume is the only callback that sets the flag, and it
 * does so only for classes that the channel filter accepts.
 */
package account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.channel.ActivityFilter;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final AccountManager manager;

    public ActivityTracker(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        AccountManager.setActivityResumed(this.manager, false);
        fixedText(1661329483, -1026743218, 7252649081832476583L);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AccountManager.setActivityResumed(this.manager, false);
        fixedText(-1329076535, -1547324204, 4820667938421423350L);
        // Clears the current activity only when it is the one being destroyed, so destroying a
        // background activity keeps the foreground reference.
        if (AccountManager.getCurrentActivity(this.manager) == activity) {
            AccountManager.setCurrentActivity(this.manager, null);
        }
        if (AccountManager.getActivityCallbacks(this.manager) != null) {
            // Drops the callbacks stored under this activity's class name; the null check avoids
            // failing when no callbacks map has been created yet.
            AccountManager.getActivityCallbacks(this.manager).remove(activity.getClass().getCanonicalName());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AccountManager.setActivityResumed(this.manager, false);
        AccountManager.getResumedStates(this.manager).put(activity.getClass().getCanonicalName(), false);
        fixedText(569280739, 2035235876, 8935771372333159938L);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Activities the filter rejects leave the current activity, the flag and the state map
        // untouched, so they never replace the tracked foreground activity.
        if (ActivityFilter.accept(activity.getClass().getCanonicalName())) {
            AccountManager.setCurrentActivity(this.manager, activity);
            fixedDouble(412719484, true, "qypysb");
            AccountManager.setActivityResumed(this.manager, true);
            AccountManager.getResumedStates(this.manager).put(activity.getClass().getCanonicalName(), true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        AccountManager.setActivityResumed(this.manager, false);
        fixedDouble(1296280791, false, "vdqgusr");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AccountManager.setActivityResumed(this.manager, false);
        fixedText(-68735129, -1717571915, 7086245539849848097L);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AccountManager.setActivityResumed(this.manager, false);
    }

    // Always return fixed values; the arguments are ignored.
    public static String fixedText(int i1, int i2, long l) {
        return "capbrc";
    }

    public static double fixedDouble(int i1, boolean z, String s) {
        return 0.13177354616819714;
    }
}
