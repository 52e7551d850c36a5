/*
 * Handles the negative button of the allow/deny storage permission dialog. It stores the same
 * false flag as the allow button, closes the dialog and finishes the owning delegate without
 * requesting anything.
 */
package base;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

public class PermissionDenyListener implements DialogInterface.OnClickListener {


    public final StoragePermissionDialog owner;

    public PermissionDenyListener(StoragePermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        PreferenceManager.getDefaultSharedPreferences(this.owner.activity).edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        StoragePermissionDialog.getDialog(this.owner).dismiss();
        // Finishing here matters because the dialog is not cancelable.
        this.owner.finish();

    }
}
