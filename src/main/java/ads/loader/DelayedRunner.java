/*
 * Repeats a task on a Handler at a fixed delay. scheduleDelayed wraps the task once in a Runnable
 * that runs it and then reposts itself. The wrapper is stored in wrappedTasks under the original
 * task, so later calls reuse and reschedule the same wrapper.
 */
package ads.loader;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务的定时执行
 */
public class DelayedRunner {

    public Handler handler;
    /**
     * The wrapper's identity must stay stable so handler.removeCallbacks can find and cancel its
     * pending post.
     */
    public Map<Runnable, Runnable> wrappedTasks = new HashMap<>();

    public DelayedRunner(Handler handler) {
        this.handler = handler;
    }

    public void scheduleDelayed(final Runnable runnable, final long delay, boolean immediate) {
        if (immediate) {
            // 是否立即开始执行
            runnable.run();
        }

        // A repeated call keeps the first wrapper, so the delay captured there still governs later
        // repeats even if this call passes a different delay.
        if (wrappedTasks.get(runnable) == null) {
            Runnable wrappedRunnable = new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                    postDelayedTask(DelayedRunner.this, runnable, delay);
                }
            };
            wrappedTasks.put(runnable, wrappedRunnable);
        }
        // Any pending post is removed first, so calling again restarts the countdown instead of
        // starting a second loop.
        repostDelayed(runnable, delay);
    }

    public final void repostDelayed(Runnable runnable, long delayMillis) {
        Runnable wrappedTask = wrappedTasks.get(runnable);
        handler.removeCallbacks(wrappedTask);
        handler.postDelayed(wrappedTask, delayMillis);
    }

    public static void postDelayedTask(DelayedRunner timedRunnable, Runnable runnable, long delayMillis) {
        timedRunnable.repostDelayed(runnable, delayMillis);
    }
}
