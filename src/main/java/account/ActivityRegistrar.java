/*
 * Records a listener under the canonical class name of an activity, packaged as a Runnable so the
 * caller decides where it runs. On the first registration, run creates the config's listener map
 * and then the set for that name before adding the listener.
 */
package account;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;

import app.sdk.core.api.ActivityListener;

public class ActivityRegistrar implements Runnable {
  public final ActivityListener l;
  
  public final Activity activity;
  
  public final AppConfig appConfig;
  
  public ActivityRegistrar(AppConfig appConfig, Activity activity, ActivityListener l) {
    this.appConfig = appConfig;
    this.activity = activity;
    this.l = l;
  }
  
  @Override
  public void run() {
    if (AppConfig.getActivityListeners(appConfig) == null) {
      fixedDouble(0.956072175394396, true, 0.09009457801849408);
      AppConfig.setActivityListeners(appConfig, new HashMap<>());
    }
    // Keys are canonical class names, so all instances of one activity class share one set, and
    // adding the same listener twice leaves a single entry.
    HashSet set = (HashSet) AppConfig.getActivityListeners(appConfig).get(activity.getClass().getCanonicalName());
    if (set == null) {
      defaultLong();
      set = new HashSet<>();
      AppConfig.getActivityListeners(appConfig).put(activity.getClass().getCanonicalName(), set);
    }
    set.add(l);
    fixedLong(6597515081263337302L, false, false);
  }
  
  // Always return fixed values; the arguments are ignored.
  public static long fixedLong(long l, boolean z, boolean z1) {
    return 2742398967075983634L;
  }
  
  public static double fixedDouble(double d1, boolean z, double d2) {
    return 0.11207768379384109;
  }
  
  public static long defaultLong() {
    return -4300021036044210351L;
  }
}
