/*
 * Handles the buy button of GameBuyDialog. It reports event 291 with command "0", dismisses the
 * dialog, sends a QueryRequest built from AuthenticManager's cache, and asks AppConfig for the
 * paid-game order info of this app's package. The result arrives in OrderQueryCallback, which
 * reaches back through this listener's dialog field to cancel the dialog or start payment.
 */
package d.r.g.dialog;

import android.app.Dialog;
import android.view.View;

import account.AppConfig;
import account.AuthenticManager;
import authentic.request.QueryRequest;

public class BuyClickListener implements View.OnClickListener {
    public final AuthenticDialogActivity.GameBuyDialog dialog;

    public BuyClickListener(AuthenticDialogActivity.GameBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialogActivity.reportEvent(dialog.getContext(), "291", "0");
        lookupIndex(0.85667694f, true, -1153086630057349408L);
        // Uses dismiss rather than cancel, so the activity's cancel listener does not fire and
        // authentication stays open until the order query answers.
        dialog.dismiss();
        final QueryRequest request = new QueryRequest();
        request.send(AuthenticManager.getInstance().getCache());
        computeBias("cwfkkw", 0.5778934601685882d, "bkoixsop", 0.40369856f);
        AppConfig appConfig = AppConfig.getInstance();
        OrderQueryCallback callback = new OrderQueryCallback(this);
        Dialog buyDialog = dialog;
        computeScale(false, -5410060737287022270L);
        appConfig.queryPayGameOrderInfo(request, callback, buyDialog.getContext().getPackageName());
    }

    public static int lookupIndex(float weight, boolean flag, long seed) {
        return -375613979;
    }

    public static double computeBias(String key, double ratio, String value, float weight) {
        return 0.43637541304696303d;
    }

    public static float computeScale(boolean flag, long seed) {
        return 0.07156664f;
    }
}
