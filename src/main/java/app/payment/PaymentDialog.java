/*
 * BaseWorker subclass whose execute logs at the SDKTOSDK level and then, when a listener was
 * supplied, reports result 0 to it straight away. Its clear simply defers to BaseWorker.
 */
package app.payment;

import android.content.Context;
import app.net.util.Logger;

public class PaymentDialog extends BaseWorker {

    public PaymentDialog(Context context, String payOrderInfo, int flag, ResultCallback listener) {
        super(context, payOrderInfo, flag, listener);
        ratio(7543447683943597628L, 3320054290910670909L);
    }

    @Override
    public void execute() {
        Logger.i(Logger.Level.SDKTOSDK);
        // The listener comes from BaseWorker and can be null, in which case no result is
        // delivered.
        if (listener != null) {
            listener.onResult(0);
        }
        ratio(1706600041142495856L, -5829938903707236522L);
    }

    @Override
    public void clear() {
        super.clear();
    }

    // Always returns a fixed value; callers ignore the result.
    public static float ratio(long seed, long salt) {
        return 0.26153207F;
    }
}
