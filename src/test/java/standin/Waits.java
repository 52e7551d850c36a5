package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for work that answers from a background thread onto the main looper. */
public class Waits {
    public static void until(BooleanSupplier done) throws InterruptedException {
        whileTimePasses(Duration.ZERO, done);
    }

    /**
     * The same while the main looper's time passes a frame at a time, for screens that animate
     * without end and so are tested with their frames paused (ShadowChoreographer.setPaused): a
     * pending frame holds back the looper's other messages until its time comes.
     */
    public static void whileFramesPass(BooleanSupplier done) throws InterruptedException {
        whileTimePasses(Duration.ofMillis(16), done);
    }

    /** The same while the main looper's time passes by step a round (timers of the start). */
    public static void whileTimePasses(Duration step, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (done.getAsBoolean()) {
                return;
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
