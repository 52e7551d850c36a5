/*
 * Abstract countdown timer that reports progress through onTick and completion through onFinish.
 * start records an end time on the elapsed-realtime clock and posts message 1 to a TimerHandler,
 * which ticks once per interval until that time passes. cancel sets a flag and removes pending
 * message 1. start, cancel and the handler's message step all lock the timer object, so a tick
 * never runs while either method is midway.
 */
package app.zenvario;

import android.os.Handler;
import android.os.SystemClock;

/**
 * <p>倒计时器</p>
 */
public abstract class CountDownTimer2 {

    public final long millisInFuture;
    public final long countDownInterval;
    /**
     * Absolute end time in elapsedRealtime milliseconds, which keeps counting through wall-clock
     * changes; set by start.
     */
    public long stopTimeInFuture;
    public boolean cancelled = false;
    public Handler handler;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        handler = new TimerHandler(this);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public final synchronized CountDownTimer2 start() {
        cancelled = false;
        // A zero or negative length calls onFinish at once, inside start, with no tick.
        if (millisInFuture <= 0L) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    /**
     * Static readers used by TimerHandler to read the timer's state.
     */
    public static long getStopTimeInFuture(CountDownTimer2 countDownTimer2) {
        return countDownTimer2.stopTimeInFuture;
    }

    public static boolean isCancelled(CountDownTimer2 countDownTimer2) {
        return countDownTimer2.cancelled;
    }

    public static long getCountDownInterval(CountDownTimer2 countDownTimer2) {
        return countDownTimer2.countDownInterval;
    }
}
