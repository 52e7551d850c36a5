/*
 * Cancel button of GameBuyDialog: reports event 291 with command "1", then cancels the dialog,
 * which also runs cancelAuth through its cancel listener, and fails the check with code 106.
 */
package d.r.g.dialog;

import android.view.View;

import account.AuthenticManager;

public class CancelClickListener implements View.OnClickListener {
    public final AuthenticDialogActivity.GameBuyDialog dialog;

    public CancelClickListener(AuthenticDialogActivity.GameBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialogActivity.reportEvent(dialog.getContext(), "291", "1");
        lookupKeyCode(true, false, "mcey", 316350245);
        dialog.cancel();
        AuthenticManager.getInstance().onCheckFailed(106);
    }

    public static int lookupKeyCode(boolean first, boolean second, String key, int count) {
        return -1874672973;
    }
}
