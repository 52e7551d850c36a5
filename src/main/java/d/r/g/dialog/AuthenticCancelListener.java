/*
 * Bridges dialog cancellation back to AuthenticDialogActivity: whenever the attached dialog is
 * cancelled, onCancel calls that activity's cancelAuth.
 */
package d.r.g.dialog;

import android.content.DialogInterface;

public class AuthenticCancelListener implements DialogInterface.OnCancelListener {
    public final AuthenticDialogActivity dialog;

    public AuthenticCancelListener(AuthenticDialogActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.cancelAuth();
    }
}
