/*
 * Dialog button handler that opens the system app-details settings screen for the owner's package
 * and then dismisses the owner's dialog.
 */
package base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class AppSettingsOpenListener implements DialogInterface.OnClickListener {
    public final StoragePermissionDialog owner;

    public AppSettingsOpenListener(StoragePermissionDialog permissionDialog) {
        owner = permissionDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Required when the owner's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package-scheme URI tells the settings screen which app's details page to show.
        intent.setData(Uri.fromParts("package", owner.context.getPackageName(), null));
        owner.context.startActivity(intent);
        StoragePermissionDialog.getDialog(owner).dismiss();
    }
}
