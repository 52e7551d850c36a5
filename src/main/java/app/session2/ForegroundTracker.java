/*
 * Tracks which activities are alive and whether the whole process is in the foreground, and
 * reports start and stop events through EventReporter. getInstance supplies one shared tracker,
 * and init wires it to the Application: ActivityTracker keeps the activities list in creation
 * order, and a process-wide lifecycle observer handles ON_START and ON_STOP. On each start the
 * observer resets sessionStartMillis, marks whether this is the first start, and begins a
 * 30-second heartbeat on the main looper. On each stop it cancels the heartbeat and reports the
 * seconds since the last start.
 */
package app.session2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ad.crypto.ByteDecryptor;
import sdk.lib.core.internal.event.EventReporter;
import ad.core.util.EventLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForegroundTracker {
    /**
     * Activities in creation order, added on create and removed on destroy; the last element is
     * treated as the top.
     */
    public final List<Activity> activities = new ArrayList<>();
    /**
     * Stays true until the first ON_START consumes it, so only the first foreground event after
     * the tracker is created carries the value 1.
     */
    public boolean pendingStart = true;
    /**
     * Reset on every ON_START, so the duration onBackground reports covers the latest foreground
     * stretch rather than the whole process life.
     */
    public long sessionStartMillis = 0L;
    public boolean inForeground;


    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed tracker.
     */
    public static volatile ForegroundTracker instance;
    /**
     * Bound to the main looper, so heartbeats run on the UI thread whichever thread first called
     * getInstance.
     */
    public final Handler handler;
    /**
     * The same Runnable object is posted and removed, which lets removeCallbacks(heartbeat) cancel
     * exactly the pending beat.
     */
    public final Runnable heartbeat;

    public ForegroundTracker() {
        instanceCode("", -5503886395640205996L);
        instanceSeed(0.5016664181905341, false, 0.9368974746210404, false);
        handler = new Handler(Looper.getMainLooper());
        // Re-posts itself every 30 seconds while the app is in the foreground
        heartbeat = new Runnable() {
            @Override
            public void run() {
                EventLogger.getInstance().onHeartbeat();
                heartbeatFlag(813742446, 1891203855);
                // Rescheduling from inside run keeps the chain going until onBackground removes
                // the pending post.
                handler.postDelayed(this, 30000);
            }

            public static boolean heartbeatFlag(int first, int second) {
                return false;
            }
        };
    }

    /**
     * The unlocked first check skips the lock once an instance exists; the second check inside the
     * lock stops two threads that both saw null from each creating a tracker.
     */
    public static ForegroundTracker getInstance() {
        if (instance == null) {
            noop(0.5214267824631393, 0.19241863F, 0.10560644F);
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                }
                instanceSeed(0.48349269609392664, true, 0.5919436005518236, false);
            }
        }
        return instance;
    }

    /**
     * Returns the most recently created activity that is not yet destroyed, or null when none is
     * tracked; resume order is not considered.
     */
    public Activity getTopActivity() {
        if (activities.size() > 0) {
            noop(0.3165443180476971, 0.78922343F, 0.1082443F);
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    /**
     * Each call registers another ActivityTracker and another observer, so a second call would
     * make every activity and lifecycle event be handled twice.
     */
    public void init(Application application) {


        // save time when application started in unix time (MS)
        sessionStartMillis = System.currentTimeMillis();
        instanceCode("", -2880017018721244004L);

        application.registerActivityLifecycleCallbacks(new ActivityTracker());
        registerForeground();

    }


    /**
     * Tracks {@link Application.ActivityLifecycleCallbacks} to obtain the current activity
     */
    public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        public ActivityTracker() {
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            // Skips an activity already in the list, so a single remove in onActivityDestroyed is
            // enough to drop it.
            if (!activities.contains(activity)) {
                trackerCode();
                activities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }


        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Removes the first equal entry and leaves the list unchanged if the activity was
            // never recorded.
            activities.remove(activity);
            trackerFlag(0.9155303F);
        }

        public static boolean trackerFlag(float value) {
            return false;
        }

        public static int trackerCode() {
            return 1955529;
        }
    }


    /**
     * ProcessLifecycleOwner raises ON_START and ON_STOP for the app as a whole, not for each
     * activity; androidx expects addObserver to be called on the main thread.
     */
    public final void registerForeground() {
        // Foreground tracker override the android lifecycle method, we can easily make events (start/stop) just implementing on that methods
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                // Cancelling first means no heartbeat fires after the app has gone to the
                // background.
                handler.removeCallbacks(heartbeat);

                // application goes to background
                inForeground = false;

                lifecycleTag();
                JSONObject j = new JSONObject();

                // compute passed seconds
                try {
                    // Integer division truncates, so a start at 10000 ms and a stop at 74900 ms
                    // give 64900 / 1000 = 64 seconds.
                    long timeInBackground = (System.currentTimeMillis() - sessionStartMillis) / 1000;

                    j.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), timeInBackground);

                } catch (JSONException e) {
                    lifecycleTag();
                    e.printStackTrace();
                }
                lifecycleFlag(0.38822097F, 0.0191878853729327);
                // Reported even when the put failed, in which case j is empty.
                EventReporter.report(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), j);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // Removing before posting keeps a single heartbeat chain if ON_START arrives while
                // a beat is still pending; the first beat comes 30 seconds after the start, not
                // immediately.
                handler.removeCallbacks(heartbeat);


                lifecycleTag();
                handler.postDelayed(heartbeat, 30000);

                JSONObject j = new JSONObject();
                //if android goes to foreground
                inForeground = true;

                lifecycleTag();
                // Save the session start time
                sessionStartMillis = System.currentTimeMillis();

                // A launch yields 1; going home and reopening yields 0, as does every later
                // return.
                try {
                    // Check if is the first session (just opened)
                    if (pendingStart) {
                        // this is the first run after app is just started
                        pendingStart = false;
                        j.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), 1);

                    } else {
                        lifecycleTag();
                        j.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a JSON failure the event is still reported with whatever j holds, and the
                    // return prevents a second report below.
                    EventReporter.report(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), j);
                    return;
                }
                lifecycleTag();
                EventReporter.report(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), j);
            }

            public static boolean lifecycleFlag(float value, double ratio) {
                return false;
            }

            public static String lifecycleTag() {
                return "";
            }
        });
        instanceCode("", -2533827452633558740L);
    }

    public static int instanceCode(String text, long seed) {
        return 1427794683;
    }

    public static long instanceSeed(double first, boolean firstFlag, double second, boolean secondFlag) {
        return -6422923552332176102L;
    }

    // No-op.
    public static void noop(double value, float first, float second) {
    }
}
