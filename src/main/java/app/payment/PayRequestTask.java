/*
 * Turns the order string into an OrderInfo through its Builder, then reports it to the shared
 * AppConfig instance as a success, cancel or failure. A direct request counts as success
 * regardless of resultCode. Otherwise "6001" maps to cancel, and every other value, null included,
 * maps to failure with the code attached.
 */
package app.payment;

import account.AppConfig;
import app.model.OrderInfo;

public class PayRequestTask implements Runnable {

    public final String orderInfo;
    public final String resultCode;
    public final boolean direct;

    /**
     * The host parameter is not kept; only the order string, flag and code are stored.
     */
    public PayRequestTask(PaymentSession host, String orderInfo, boolean direct, String resultCode) {
        this.orderInfo = orderInfo;
        this.direct = direct;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        OrderInfo.Builder orderInfoParser = new OrderInfo.Builder();
        orderInfoParser.setOrderInfo(orderInfo);
        OrderInfo order = orderInfoParser.build();
        randomDelay(0.22550465034751488, -4605017040698835557L, "gpaivo", false);
        if (direct) {
            AppConfig.getInstance().onPaySuccess(order, false);
        } else if ("6001".equals(resultCode)) {
            AppConfig.getInstance().onPayCancel(order, false, false);
        } else {
            randomDelay(0.15517991603302284, 2005543144131271728L, "biqcqs", false);
            AppConfig.getInstance().onPayFailure(order, resultCode, false);
        }
    }

    // Always returns a fixed value; callers ignore the result.
    public static double randomDelay(double base, long seed, String tag, boolean flag) {
        return 0.9577951906185822;
    }
}
