/*
 * Tracks play time by saving elapsed intervals to PlayTimeStore and turning stored time into
 * SdkReporter parameter maps. Nothing happens until initialize() fetches the Handler from
 * ParamBuilder, since each timing method returns early while handler is null. resume() and start()
 * set lastResumeTime and post a heartbeat, and the heartbeat, pause() and stop() save the interval
 * since then. pause() and resume() also flush stored time as a report whose key depends on mode.
 */
package app.channel;

import android.content.Context;
import android.os.Handler;

import app.report.sdk.ParamBuilder;
import app.report.sdk.SdkReporter;

import java.util.HashMap;

public class PlayTimeTracker {

    public Handler handler;
    public Context context;
    public int mode;
    public Runnable heartbeatTask;
    public boolean foreground = true;

    public boolean timing = false;
    /**
     * Zero means no interval is open, and reportElapsedTime() saves nothing while it is zero.
     */
    public long lastResumeTime = 0;

    public PlayTimeTracker(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        this.heartbeatTask = new HeartbeatTask(this);
    }

    /**
     * Cancels the heartbeat before saving so no tick saves the same interval, then zeroes the
     * start point so a later stop() saves nothing more.
     */
    public void pause() {
        if (handler == null)return;
        cancelHeartbeat();
        foreground = false;
        reportElapsedTime();
        lastResumeTime = 0;
        flushStoredTime();
    }

    public void resume() {
        if (handler == null)return;
        foreground = true;
        flushStoredTime();
        lastResumeTime = System.currentTimeMillis();
        // Mode 0 uses key 024 for the resume event and 025 for flushed time, and any other mode
        // uses 108 and 109.
        if (mode == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("startTime", String.valueOf(System.currentTimeMillis()));
            params.put("key", "024");
            params.put("value", "--");
            SdkReporter.addBasicParams(params, context, mode, context.getPackageName(),null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("startTime", String.valueOf(System.currentTimeMillis()));
            params.put("key", "108");
            params.put("value", "--");
            SdkReporter.addBasicParams(params, context, mode, context.getPackageName(),null);
        }
        scheduleHeartbeat();
    }

    public void start() {
        // The timing flag turns repeated start() or stop() calls into no-ops.
        if (handler == null || timing) return;
        timing = true;
        lastResumeTime = System.currentTimeMillis();
        scheduleHeartbeat();
    }

    public void stop() {
        if (handler == null || !timing) return;
        timing = false;
        cancelHeartbeat();
        reportElapsedTime();
        lastResumeTime = 0;
    }

    public boolean getForeground() {
        return foreground;
    }

    public final void flushStoredTime() {
        long elapsedTime = PlayTimeStore.getInstance(context).getPlayTime(0L);
        if (elapsedTime > 0) {
            if (mode == 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("startTime", String.valueOf(System.currentTimeMillis()));
                params.put("key", "025");
                params.put("value", String.valueOf(elapsedTime));
                SdkReporter.addBasicParams(params, context, mode, context.getPackageName(),null);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("startTime", String.valueOf(System.currentTimeMillis()));
                params.put("key", "109");
                params.put("value", String.valueOf(elapsedTime));
                SdkReporter.addBasicParams(params, context, mode, context.getPackageName(),null);
            }
            PlayTimeStore.getInstance(context).clearPlayTime();
        }
    }

    public final void reportElapsedTime() {
        long elapsed = System.currentTimeMillis() - lastResumeTime;
        // Example: resumed at 1000 ms with the clock now at 301000 ms saves 300000; a zero start
        // point, or a clock that has not moved past it, saves nothing.
        if (elapsed > 0 && lastResumeTime > 0) {
            PlayTimeStore.getInstance(context).savePlayTime(elapsed);
        }
    }

    // 每5分钟触发一次心跳
    public final void scheduleHeartbeat() {
        if (handler == null)return;
        // Each HeartbeatTask run posts it again, so ticks repeat until cancelHeartbeat() removes
        // it.
        handler.postDelayed(heartbeatTask, 300000L);
    }

    public final void cancelHeartbeat() {
        if (handler == null)return;
        handler.removeCallbacks(heartbeatTask);
    }

    /**
     * Only a call made while handler is null fetches it and calls resume(), which reports the
     * resume event and posts the first heartbeat.
     */
    public void initialize() {
        if (handler == null) {
            handler = ParamBuilder.getInstance(context).getHandler();
            resume();
        }
    }
}
