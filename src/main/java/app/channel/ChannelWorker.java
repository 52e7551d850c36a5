/*
 * Runs tasks on one background HandlerThread created and started when the class loads; post and
 * postDelayed queue a task on its looper, or run it inline when already on that thread.
 */
package app.channel;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class ChannelWorker {

    public static HandlerThread thread;
    public static Handler handler;

    static {
        thread = new HandlerThread("sdk_worker_thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void post(Runnable task) {
        postDelayed(task, 0L, 5);
    }

    public static void postDelayed(Runnable task, long delay, int priority) {
        // Each call resets the worker thread's Java priority; post uses 5.
        thread.setPriority(priority);
        // 已在工作线程上时直接执行
        if (thread.getThreadId() == Process.myTid()) {
            task.run();
        } else {
            handler.postDelayed(task, delay);
        }
    }
}
