package vch.qqf.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards against repeated taps and calls: an action runs at once, and again under the same key
 * only after the interval has passed; calls in between are dropped.
 */
public class QfqFunctionUtil {

    /** Taps on one view closer together than this are dropped. */
    public static final long CLICK_INTERVAL = 500L;

    /** Last run per key (a String or a View); views are held weakly. */
    private static final Map<Object, Long> lastRuns = new WeakHashMap<>();

    public static void setClickEvent(View view, Runnable action) {
        view.setOnClickListener(v -> throttle(v, action, CLICK_INTERVAL));
    }

    public static void throttle(Object key, Runnable action, long interval) {
        long now = SystemClock.elapsedRealtime();
        synchronized (lastRuns) {
            Long last = lastRuns.get(key);
            if (last != null && now - last < interval) {
                return;
            }
            lastRuns.put(key, now);
        }
        action.run();
    }
}
