/*
 * Checks that FloatWindowManager, once registered on the application and given a float view, moves
 * that view into the content frame of the activity in front. When the front activity pauses and
 * stops, the view is detached. When a new activity comes up, the view is attached there and that
 * activity becomes the current one.
 */
package app.floatwindow;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    @Test
    public void theFloatingButtonFollowsTheActivityInFront() {
        Application app = RuntimeEnvironment.getApplication();
        FloatWindowManager manager = new FloatWindowManager();
        manager.register(app, new FloatConfig());
        manager.addFloatView(app);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        View content = first.get().findViewById(android.R.id.content);
        assertSame(content, manager.floatView.getParent());

        // The first activity is stopped before the second is built, so the detaching can be seen
        // on its own.
        first.pause().stop();
        assertNull(manager.floatView.getParent());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get().findViewById(android.R.id.content), manager.floatView.getParent());
        assertSame(second.get(), manager.getCurrentActivity());
    }
}
