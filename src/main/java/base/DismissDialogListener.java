/*
 * Dialog button handler that only dismisses the dialog held by its StoragePermissionDialog owner.
 */
package base;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final StoragePermissionDialog owner;

    public DismissDialogListener(StoragePermissionDialog permissionDialog) {
        owner = permissionDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StoragePermissionDialog.getDialog(owner).dismiss();
    }
}
