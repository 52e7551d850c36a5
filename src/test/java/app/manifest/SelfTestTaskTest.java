/*
 * Checks that SelfTestTask names the declared components whose classes cannot be loaded. Three
 * components are registered with the package manager, and only the two without a class are
 * expected, the activity before the receiver.
 */
package app.manifest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SelfTestTaskTest {

    @Test
    public void namesTheDeclaredActivitiesAndReceiversWhoseClassIsNotInTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Activity itself is on the class path, so it must be left out of the result.
        pm.addOrUpdateActivity(component(app, Activity.class.getName()));
        pm.addOrUpdateActivity(component(app, "app.manifest.GoneActivity"));
        pm.addOrUpdateReceiver(component(app, "app.manifest.GoneReceiver"));

        assertEquals(Arrays.asList("app.manifest.GoneActivity", "app.manifest.GoneReceiver"),
                new SelfTestTask(app).doInBackground());
    }

    /**
     * Gives the shadow package manager only the app's package and a class name; receivers are
     * described by ActivityInfo too, so it serves both.
     */
    private static ActivityInfo component(Application app, String name) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName();
        info.name = name;
        return info;
    }
}
