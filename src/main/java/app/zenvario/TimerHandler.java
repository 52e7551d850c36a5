/*
 * Drives a CountDownTimer2 on the handler's looper. Each message 1 checks the cancel flag and the
 * time left, then calls onFinish, or calls onTick and posts itself again for the next tick.
 */
package app.zenvario;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class TimerHandler extends Handler {
    public final CountDownTimer2 timer;

    public TimerHandler(CountDownTimer2 timer2) {
        this.timer = timer2;
    }

    @Override
    public void handleMessage(Message msg) {
        // Same lock as start and cancel, so a cancel cannot interleave with a tick in progress.
        synchronized (timer) {
            if (CountDownTimer2.isCancelled(this.timer)) return;
            long l = CountDownTimer2.getStopTimeInFuture(this.timer) - SystemClock.elapsedRealtime();
            if (l <= 0) {
                this.timer.onFinish();
            } else {
                long delay;
                long countDownTimer = CountDownTimer2.getCountDownInterval(this.timer);
                // Less than one interval left: wait out the remainder with no tick, so the next
                // message finishes.
                if (l < countDownTimer) {
                    delay = l;
                } else {
                    long lastTime = SystemClock.elapsedRealtime();
                    this.timer.onTick(l);
                    // Subtracts the time onTick took. Example: interval 1000, lastTime 5000,
                    // onTick ends at 7500: 6000 - 7500 = -1500, the loop adds 1000 twice to reach
                    // 500, so missed ticks are skipped rather than fired in a burst.
                    long delayTime = lastTime + countDownTimer - SystemClock.elapsedRealtime();
                    while (delayTime < 0L) {
                        delayTime += countDownTimer;
                    }
                    delay = delayTime;
                }
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
