/*
 * Checks that LifecycleTaskManager runs a task registered by name through the main looper and
 * refuses a name with no task. The task goes straight into the shared pendingTasks map and is
 * removed in finally, so the singleton is left as it was found.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTaskManagerTest {

    @Test
    public void aRegisteredTaskRunsOnTheMainThreadAndAnUnknownOneIsRefused() {
        LifecycleTaskManager manager = LifecycleTaskManager.getInstance();
        AtomicInteger runs = new AtomicInteger();
        manager.pendingTasks.put("lifecycle-test-task", runs::incrementAndGet);
        try {
            assertFalse(manager.isActive());
            assertTrue(manager.postTask("lifecycle-test-task"));
            // postTask only queues the work, so nothing runs until the main looper is idled.
            assertEquals(0, runs.get());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, runs.get());
            assertFalse(manager.postTask("lifecycle-test-unknown"));
        } finally {
            manager.pendingTasks.remove("lifecycle-test-task");
        }
    }
}
