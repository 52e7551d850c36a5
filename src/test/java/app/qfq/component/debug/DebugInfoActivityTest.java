/*
 * Checks the hidden debug entry: UserSettingFragment is hosted in a bare activity and its logo is
 * tapped until the debug screen starts. That screen is then built from the started intent and
 * given a wrong password.
 */
package app.qfq.component.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.qfq.component.R;
import app.usercenter.UserSettingFragment;

@RunWith(RobolectricTestRunner.class)
public class DebugInfoActivityTest {

    @Test
    public void sevenQuickTapsOnTheLogoOpenThePasswordGatedDebugScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UserSettingFragment.newInstance()).commitNow();
        View logo = host.findViewById(app.R.id.iv_logo);
        // Six taps start nothing; the seventh is what starts the debug screen.
        for (int i = 0; i < 6; i++) {
            logo.performClick();
        }
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        logo.performClick();
        Intent debug = shadowOf(host).getNextStartedActivity();
        assertEquals(DebugInfoActivity.class.getName(), debug.getComponent().getClassName());

        // A wrong password keeps the information hidden.
        DebugInfoActivity screen = Robolectric.buildActivity(DebugInfoActivity.class, debug).setup().get();
        ((EditText) screen.findViewById(R.id.edit_pwd)).setText("guess");
        // A wrong password leaves the password field shown and the app information empty.
        screen.findViewById(R.id.btn_positive).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_pwd).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.tv_app_info)).getText().toString().isEmpty());
    }
}
