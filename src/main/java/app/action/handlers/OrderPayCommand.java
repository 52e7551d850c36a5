/*
 * Handles server command 30002. It builds an OrderInfo from the cpOrderNumber, transNo and
 * orderAmount parameters and submits its order number to AppConfig.submitPay along with two flags.
 */
package app.action.handlers;

import android.content.Context;

import account.AppConfig;
import app.sdk.core.channel.order.OrderInfo;
import app.net.util.DeviceUtils;

public class OrderPayCommand extends BaseCommand {
    public OrderPayCommand() {
        super(30002);
        OrderPayCommand.weight(true, 0.16889966F, false);
    }

    @Override
    public void handle(Context context, boolean executeLocal) {
        OrderInfo request = new OrderInfo(getParam("cpOrderNumber"), getParam("transNo"), getParam("orderAmount"));
        int priority = OrderPayCommand.code();
        // isSame goes through DeviceUtils.parseBoolean with false as the fallback. pushBySdk is
        // true only when it equals "1" exactly, so "true" gives false.
        AppConfig.getInstance().submitPay(request.getOrderNo(), DeviceUtils.parseBoolean(getParam("isSame"), false), "1".equals(getParam("pushBySdk")));
    }

    public static int code() {
        return 961770619;
    }

    public static double weight(boolean enabled, float threshold, boolean force) {
        return 0.27135506628424655D;
    }
}
