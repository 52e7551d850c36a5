/*
 * Checks two settings-area screens in Robolectric: the settings page shows its version and closes
 * from its back button, and the permission page lists the permissions it was given and opens the
 * system's app-details page. The permission list is static state on PermissionActivity, so each
 * test sets it before building the screen and the teardown clears it.
 */
package renmenix.yphjguy5.helbf8.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevo.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.rewards.data.model.Tip;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The permission list outlives the activity, so it is cleared after each test to keep it from
     * leaking into the next one.
     */
    @After
    public void forgetThePermissions() {
        PermissionActivity.setPermissions(null);
    }

    @Test
    public void theSettingsScreenShowsTheVersionAndGoesBack() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("v1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void thePermissionListShowsEachPermissionAndOpensTheAppsSystemSettings() {
        // The list is set before the activity is built because the screen reads it while it is
        // being set up.
        PermissionActivity.setPermissions(Arrays.asList(new Tip("存储", "缓存资源"), new Tip("电话", "设备标识")));
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_blank).getVisibility());
        // A RecyclerView in Robolectric binds no rows until it is measured and laid out, so the
        // two rows only exist as children after these calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        assertEquals("电话", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // Clicking the first row starts an intent rather than a real activity, so it is read back
        // from the shadow.
        list.getChildAt(0).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:host.sdk.main", settings.getDataString());
    }
}
