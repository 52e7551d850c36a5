package vch.qqf.common.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class QfqFunctionUtilTest {

    private final AtomicInteger runs = new AtomicInteger();

    @Test
    public void throttleRunsOnceAKeyWithinTheInterval() {
        QfqFunctionUtil.throttle("throttle-test", runs::incrementAndGet, 2000L);
        QfqFunctionUtil.throttle("throttle-test", runs::incrementAndGet, 2000L);
        assertEquals(1, runs.get());
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        QfqFunctionUtil.throttle("throttle-test", runs::incrementAndGet, 2000L);
        assertEquals(2, runs.get());
    }

    @Test
    public void aDoubleTapRunsTheClickOnce() {
        View button = new View(RuntimeEnvironment.getApplication());
        QfqFunctionUtil.setClickEvent(button, runs::incrementAndGet);
        button.performClick();
        button.performClick();
        assertEquals(1, runs.get());
        ShadowSystemClock.advanceBy(Duration.ofMillis(QfqFunctionUtil.CLICK_INTERVAL));
        button.performClick();
        assertEquals(2, runs.get());
    }
}
