/*
 * Broadcast receiver that debounces incoming broadcasts on the main thread. Each receipt cancels
 * whatever is still pending on its handler and schedules ServerTimeSync.syncTime(null) 500 ms
 * later, so a burst of broadcasts ends in one sync after the last one.
 */
package ad.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class AdTimeoutReceiver extends BroadcastReceiver
{
    public final Handler handler;

    public AdTimeoutReceiver()
    {
        logSetup("", false, -2136476626887790919L, true);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Passing null clears every pending callback and message on this handler, which is what
        // collapses a burst into one sync.
        handler.removeCallbacksAndMessages(null);
        getDelay();
        handler.postDelayed(() -> ServerTimeSync.syncTime(null), 500L);
    }

    public static void logSetup(String level, boolean logParam, long d, boolean cookieParam)
    {
    }

    public static double getDelay()
    {
        return 0.9414695763722254;
    }
}
