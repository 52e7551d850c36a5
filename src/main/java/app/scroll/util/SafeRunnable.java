/*
 * Wraps a task so that run never throws and clears the task after it completes normally. Errors
 * other than NoClassDefFoundError are printed.
 */
package app.scroll.util;

public class SafeRunnable implements Runnable {
    public Runnable task;
    public long delayMillis;

    public SafeRunnable(Runnable r, long delayMillis) {
        this.task = r;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                task = null;
            }
        } catch (Throwable t) {
            if (!(t instanceof NoClassDefFoundError)) {
               t.printStackTrace();
            }
        }
    }
}
