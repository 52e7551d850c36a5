/*
 * Receives the paid-game order query result started by BuyClickListener. A null result fails the
 * check with code 105 and cancels the buy dialog. Otherwise the dialog's stored context is cast to
 * an Activity, and the order goes to the current switch policy's onPay, whose outcome is handled
 * by PayResultCallback.
 */
package d.r.g.dialog;

import android.app.Activity;

import account.AuthenticManager;
import account.SwitchPolicyManager;
import app.sdk.core.api.AppConfig;
import app.net.util.Logger;
import authentic.callback.OrderInfoListener;

public class OrderQueryCallback implements OrderInfoListener {
    public final BuyClickListener callback;

    public OrderQueryCallback(BuyClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onOrderInfo(AppConfig orderInfo) {
        if (orderInfo == null) {
            buildHint(0.022231638f, 878976339, 0.8370370817328721d, 0.9030975f);
            AuthenticManager.getInstance().onCheckFailed(105);
            callback.dialog.cancel();
            return;
        }
        fetchStamp(0.8429492074384475d);
        // The cast needs the dialog to have been built with an Activity, as
        // AuthenticDialogActivity does. Any other Context type throws ClassCastException here.
        Activity activity = (Activity) callback.dialog.getAppContext();
        Logger.info("Authentic.AuthenticDialogActivity", " queryPayGameOrderInfo success and go cashier tab !");
        SwitchPolicyManager.getInstance().getPolicy().onPay(activity, orderInfo, new PayResultCallback(this));
    }

    public static String buildHint(float weight, int count, double ratio, float scale) {
        return "wpgg";
    }

    public static long fetchStamp(double ratio) {
        return -4876397976991008651L;
    }
}
