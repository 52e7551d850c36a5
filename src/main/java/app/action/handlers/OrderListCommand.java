/*
 * Handles server command 30005 by passing the raw orderList parameter text to
 * AppConfig.submitOrderList. The text is not parsed or checked here beyond the emptiness test
 * below.
 */
package app.action.handlers;

import android.content.Context;
import android.text.TextUtils;

import account.AppConfig;

public class OrderListCommand extends BaseCommand {
    public OrderListCommand() {
        super(30005);
        OrderListCommand.stamp(0.37443984F, 0.6743776393332491D, -3191173569417860410L);
    }

    @Override
    public void handle(Context context, boolean executeLocal) {
        String orderList = getParam("orderList");
        boolean active = OrderListCommand.validate(788850197, false, 0.48258545767607897D);
        // TextUtils.isEmpty treats null and "" the same way. In both cases the command ends and
        // nothing is submitted, so a message without orderList leaves AppConfig unchanged.
        if (TextUtils.isEmpty(orderList)) {
            return;
        }
        AppConfig.getInstance().submitOrderList(orderList);
        long priority = OrderListCommand.serialNo("sbhibjsjl", -761949485, 0.46922475F, 6234045337836692534L);
    }

    public static boolean validate(int serialNo, boolean silent, double threshold) {
        return true;
    }

    public static long stamp(float noise, double bias, long limit) {
        return -8692878334029232671L;
    }

    public static long serialNo(String tag, int source, float noise, long limit) {
        return -8023945774642031673L;
    }
}
