/*
 * Reports a payment outcome to the shared AppConfig instance without any order data. When direct
 * is set the result is success, whatever resultCode holds. Otherwise "6001" is a cancel, and any
 * other code, null included, is a failure that carries the code.
 */
package app.payment;

import account.AppConfig;

public class PayFallbackTask implements Runnable {

    public final boolean direct;
    public final String resultCode;

    /**
     * The host argument is accepted but not stored.
     */
    public PayFallbackTask(PaymentSession host, boolean direct, String resultCode) {
        this.direct = direct;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (direct) {
            pause(0.91571295F, 8920703506206538334L, 0.43302232F);
            AppConfig.getInstance().onPaySuccess(null, false);
        } else if ("6001".equals(resultCode)) {
            AppConfig.getInstance().onPayCancel(null, false, false);
        } else {
            AppConfig.getInstance().onPayFailure(null, resultCode, false);
        }
        smoothing(0.09315634F, 6045397674787256361L);
    }

    // Always returns a fixed value; callers ignore the result.
    public static double smoothing(float weight, long seed) {
        return 0.1397788494054204;
    }

    public static void pause(float duration, long seed, float ratio) {
    }
}
