/*
 * Handles command 12 by initialising SdkReporter with the given context, but only when the handle
 * flag is true. When it is false, nothing happens.
 */
package app.action.handlers;

import android.content.Context;

import app.report.sdk.SdkReporter;

public class PayCallback extends BaseCommand {
    public PayCallback() {
        super(12);
        checkPay(0.18854564f, true);
    }

    @Override
    public void handle(Context context, boolean b) {
        if (b) {
            payCode(true, -1466217707);
            SdkReporter.initSdk(context);
        }
    }

    public static String payCode(boolean isFimk, int coeff) {
        return "gehyr";
    }

    public static boolean checkPay(float seed, boolean flag) {
        return false;
    }

}
