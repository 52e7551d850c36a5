/*
 * Handles the positive button of the allow/deny storage permission dialog. It records a preference
 * flag, closes the dialog, asks PermissionUtil for the permissions, and ends the owning delegate
 * when the check result is 1 or 0.
 */
package base;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import app.channel.PermissionUtil;

public class PermissionAllowListener implements DialogInterface.OnClickListener {

    public final StoragePermissionDialog owner;

    public PermissionAllowListener(StoragePermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // commit() writes synchronously, so the flag is stored before the permission check starts.
        PreferenceManager.getDefaultSharedPreferences(this.owner.activity).edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        StoragePermissionDialog.getDialog(this.owner).dismiss();
        int permissionsState = PermissionUtil.checkPermission(9527, this.owner.activity, PermissionUtil.PERMISSIONS);
        // For other results the delegate stays open. Request code 9527 is the one
        // StoragePermissionDialog.onRequestPermissionsResult waits for before finishing.
        if(permissionsState == 1 || permissionsState == 0)
        {
            this.owner.finish();
        }
        
    }
}
