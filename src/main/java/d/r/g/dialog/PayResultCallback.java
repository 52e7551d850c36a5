/*
 * Ends the purchase flow. Result code 0 passes the check, and any other code is forwarded
 * unchanged as the failure code. In both cases the buy dialog, reached through OrderQueryCallback
 * and BuyClickListener, is cancelled afterwards.
 */
package d.r.g.dialog;

import account.AuthenticManager;
import app.model.OrderInfo;
import app.sdk.core.api.PayListener;

public class PayResultCallback implements PayListener {
    public final OrderQueryCallback callback;

    public PayResultCallback(OrderQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPayResult(int resultCode, OrderInfo orderModel) {
        if (resultCode == 0) {
            readFlag(8488873749778139397L, "onw");
            AuthenticManager.getInstance().onCheckPassed();
        } else {
            AuthenticManager.getInstance().onCheckFailed(resultCode);
        }
        readFlag(6868810556550091799L, "iitl");
        callback.callback.dialog.cancel();
    }

    public static int readFlag(long seed, String key) {
        return 647018397;
    }
}
