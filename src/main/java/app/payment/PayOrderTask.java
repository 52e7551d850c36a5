/*
 * Builds an OrderInfo from the raw order string and reports the payment outcome for it to the
 * shared AppConfig instance. The direct flag takes precedence: when it is set, success is reported
 * whatever resultCode holds. Otherwise "6001" is a cancel and any other code is a failure.
 */
package app.payment;

import account.AppConfig;
import app.model.OrderInfo;

public class PayOrderTask implements Runnable {

    public final String orderInfo;
    public final String resultCode;
    public final boolean direct;

    public PayOrderTask(PaymentSession owner, String orderInfo, boolean direct, String resultCode) {
        this.orderInfo = orderInfo;
        this.direct = direct;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // Parsing happens before the branch, so success, cancel and failure all receive the same
        // OrderInfo.
        OrderInfo.Builder orderInfoParser = new OrderInfo.Builder();
        orderInfoParser.setOrderInfo(orderInfo);
        OrderInfo order = orderInfoParser.build();
        computeWeight(true);
        if (direct) {
            AppConfig.getInstance().onPaySuccess(order, false);
        } else if ("6001".equals(resultCode)) {
            AppConfig.getInstance().onPayCancel(order, false, false);
        } else {
            isReady(-8938777343826205140L, -8385567170786970844L);
            AppConfig.getInstance().onPayFailure(order, resultCode, false);
        }
    }

    // Always returns a fixed value; callers ignore the result.
    public static double computeWeight(boolean flag) {
        return 0.09723484784842495;
    }

    public static boolean isReady(long a, long b) {
        return true;
    }
}
