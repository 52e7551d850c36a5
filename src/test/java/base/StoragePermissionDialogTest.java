/*
 * Opens JumpActivity through a deep link whose j_type 1003 brings up the storage-permission
 * dialog, with extra flags appended to the query. The tests then check what each dialog button
 * does to the permission request, the default shared preferences and whether the screen finishes.
 * Allowing must keep the screen open until the permission answer comes back, while declining
 * closes it at once and records when.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StoragePermissionDialogTest {

    /**
     * The query is appended directly after j_type, so it must start with "&": "&STATE_DIALOG=true"
     * gives ...openjump?j_type=1003&STATE_DIALOG=true.
     */
    private static ActivityController<JumpActivity> open(String query) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("appsdk://sdk.example/openjump?j_type=1003" + query));
        return Robolectric.buildActivity(JumpActivity.class, link).setup();
    }

    @Test
    public void allowingAsksForStorageAndTheAnswerClosesTheScreen() {
        ActivityController<JumpActivity> screen = open("&STATE_DIALOG=true");
        // setup has already shown the dialog, so the latest alert dialog is the one under test.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("存储权限", shadowOf(dialog).getTitle().toString());
        assertEquals("拒绝", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work posted by the click runs only when the main looper idles, so the permission request
        // is read after this.
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest request = shadowOf(screen.get()).getLastRequestedPermission();
        // The answer below is delivered with this same request code.
        assertEquals(9527, request.requestCode);
        assertFalse(screen.get().isFinishing());
        // The default here is true, so reading false proves that allowing wrote false under this
        // key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen.get())
                .getBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", true));
        // Both results are denied, yet the screen still finishes: it is receiving an answer, not
        // granting, that closes it.
        screen.get().onRequestPermissionsResult(9527, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void laterRecordsWhenTheDialogWasDeclinedAndCloses() {
        // This flag makes a decline record its time in preferences.
        ActivityController<JumpActivity> screen = open("&NEED_UPDATE_SP_NON_VIVO=true");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(screen.get().isFinishing());
        // The default is 0, so any positive value shows that a time was written.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen.get())
                .getLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", 0L) > 0L);
    }
}
