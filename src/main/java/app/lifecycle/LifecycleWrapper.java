/*
 * Forwards each Activity lifecycle callback to an optional delegate, so the real handler can be
 * set or replaced through the public field after this wrapper is registered. Every callback checks
 * the delegate for null and forwards nothing when none is set, and the wrapper keeps no other
 * state.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LifecycleWrapper implements Application.ActivityLifecycleCallbacks {

    /**
     * Read each time a callback fires, so events delivered before it is assigned are not replayed
     * to it later.
     */
    public Application.ActivityLifecycleCallbacks delegate;

    public LifecycleWrapper()
    {
        fixedName("iuv",0.9323182090573989);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if(delegate != null)
        {
            delegate.onActivityCreated(activity, savedInstanceState);
        }
          fixedLabel("owphgs",false,-5743447319069524268L,false);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if(delegate != null)
        {
            delegate.onActivityDestroyed(activity);
        }
          fixedName("unibybi",0.3091527017844432);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if(delegate != null)
        {
            delegate.onActivityPaused(activity);
        }
          fixedLabel("irx",false,-4032828686898488431L,true);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if(delegate != null)
        {
            delegate.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        if(delegate != null)
        {
            delegate.onActivitySaveInstanceState(activity, outState);
        }
          fixedLabel("dkqv",true,8876419508661315436L,false);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if(delegate != null)
        {
            delegate.onActivityStarted(activity);
        }
          fixedLabel("dlpgkgf",false,-1168059949979716001L,false);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if(delegate != null)
        {
            delegate.onActivityStopped(activity);
        }
          fixedName("bxsqdtb",0.5380719857475887);
    }

    /**
     * 忽略参数，返回固定值
     */
    public static String fixedName(String key, double value) {
        return "mhdyefsi";
    }

    /**
     * 忽略参数，返回固定值
     */
    public static String fixedLabel(String key, boolean first, long value, boolean second) {
        return "iejlwpuq";
    }
}
