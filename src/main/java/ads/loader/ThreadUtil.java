/*
 * Shared threading helpers: a fixed-size pool for background work and a main-looper Handler for
 * posting to the UI thread. runOnMainThread runs the task inline when it is already on the main
 * thread.
 */
package ads.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程工具
 */
public class ThreadUtil {

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * At least 5 threads, or one per CPU core when there are more; for example, 8 cores give 8
     * threads.
     */
    public static final int poolSize = Math.max(cpuCount, 5);
    /**
     * Core and maximum sizes are equal, so the pool never grows past poolSize. Once every thread
     * is busy and 128 tasks are queued, execute throws RejectedExecutionException under the
     * default policy.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(128));

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 子线程执行
     */
    public static void executeInBackground(Runnable runnable) {
        executor.execute(runnable);
    }


    /**
     * 主线程执行
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this method returns; on any other thread
        // it is queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
