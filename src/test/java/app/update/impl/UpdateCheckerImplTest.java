/*
 * Runs UpdateManager's checker against the server of PortalServerRule, whose release version, text
 * and must-update flag are set per test. Each test then waits for the result to appear as an
 * UpdateDialog or a toast. The second argument of checkUpdate marks a check the user asked for,
 * and as the last test shows, only such a check reports that nothing is newer.
 */
package app.update.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.UpdateDialog;
import app.update.UpdateManager;
import sdk.host.core.R;
import standin.PortalServerRule;
import standin.Waits;

/** The update check that the version row and the start run: ask the server, offer what is out. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerImplTest {
    @Rule
    public final PortalServerRule portal = new PortalServerRule();

    @Test
    public void aNewerReleaseIsOfferedWithItsText() throws Exception {
        // Version 2.0 counts as newer than the installed app, so the dialog is offered.
        portal.server.releaseVersion = "2.0";
        portal.server.releaseContent = "修复了签到";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.getChecker().checkUpdate(activity, true);

        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复了签到", dialog.<TextView>findViewById(R.id.messageTv).getText().toString());
    }

    @Test
    public void aRequiredReleaseIsOfferedWithoutAWayToDeclineIt() throws Exception {
        portal.server.releaseVersion = "2.0";
        // releaseMust of 1 makes the release required, so the dialog hides its negative button,
        // even on a check the user did not ask for.
        portal.server.releaseMust = 1;
        UpdateManager.getChecker().checkUpdate(Robolectric.buildActivity(Activity.class).setup().get(), false);

        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).getVisibility());
    }

    @Test
    public void withNothingNewOnlyACheckTheUserAskedForSaysSo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.getChecker().checkUpdate(activity, false);
        // Both checks run, but only one toast appears, which shows the unasked check stays silent.
        UpdateManager.getChecker().checkUpdate(activity, true);
        Waits.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前已是最新版本"));
        // No dialog appears at all when nothing is newer.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
