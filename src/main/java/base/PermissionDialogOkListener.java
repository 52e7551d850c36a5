/*
 * Confirm-button handler for the permission dialog. It asks the owner to open app settings, may
 * record the current time in default shared preferences, then dismisses the dialog and releases
 * the owner.
 */
package base;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class PermissionDialogOkListener implements DialogInterface.OnClickListener {
    public final StoragePermissionDialog owner;

    public PermissionDialogOkListener(StoragePermissionDialog permissionDialog) {
        owner = permissionDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StoragePermissionDialog.openAppSettings(owner);
        Map params = owner.params;
        // The timestamp is written only when params holds the string "true" under this key. commit
        // writes synchronously.
        if (params != null && "true".equals(params.get("NEED_UPDATE_SP_NON_VIVO"))) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
            preferences.edit().putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", System.currentTimeMillis()).commit();
        }
        StoragePermissionDialog.getDialog(owner).dismiss();
        // release runs last, after the dialog has been dismissed through the owner.
        owner.release();
    }
}
