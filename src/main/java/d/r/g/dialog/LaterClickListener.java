/*
 * Cancel button of UpdateVersionDialog: reports event 289 with command "1" and fails the check
 * with code 101 first, then cancels the dialog so its cancel listener runs cancelAuth.
 */
package d.r.g.dialog;

import android.view.View;

import account.AuthenticManager;

public class LaterClickListener implements View.OnClickListener {
    public final AuthenticDialogActivity.UpdateVersionDialog dialog;

    public LaterClickListener(AuthenticDialogActivity.UpdateVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialogActivity.reportEvent(dialog.getContext(), "289", "1");
        computeFactor();
        AuthenticManager.getInstance().onCheckFailed(101);
        dialog.cancel();
    }

    public static double computeFactor() {
        return 0.25405462722746286d;
    }
}
