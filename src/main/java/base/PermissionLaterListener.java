/*
 * Handles the postpone button of the second storage permission dialog. It may stamp the current
 * time into preferences, then dismisses the dialog and finishes its delegate.
 */
package base;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

public class PermissionLaterListener implements DialogInterface.OnClickListener {


    public final StoragePermissionDialog owner;

    public PermissionLaterListener(StoragePermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The timestamp is written only when params holds NEED_UPDATE_SP_NON_VIVO equal to the
        // exact string "true". A null map or any other value skips it.
        if (this.owner.params != null && "true".equals(this.owner.params.get("NEED_UPDATE_SP_NON_VIVO"))) {
            PreferenceManager.getDefaultSharedPreferences(this.owner.activity).edit().putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", System.currentTimeMillis()).commit();
        }

        StoragePermissionDialog.getDialog(this.owner).dismiss();
        this.owner.finish();
    }
}
