/*
 * Handles server command 30003. It builds an OrderInfo from the order parameters and submits its
 * order number and the result code to AppConfig.submitResult.
 */
package app.action.handlers;

import android.content.Context;

import account.AppConfig;
import app.sdk.core.channel.order.OrderInfo;

public class OrderResultCommand extends BaseCommand {
    public OrderResultCommand() {
        super(30003);
        OrderResultCommand.bucket(0.5074043332442706D, "ouijnmfb", 0.18992865F);
    }

    @Override
    public void handle(Context context, boolean executeLocal) {
        OrderInfo request = new OrderInfo(getParam("cpOrderNumber"), getParam("transNo"), getParam("orderAmount"));
        int priority = OrderResultCommand.bucket(0.8022309485410392D, "bcqektix", 0.67132527F);
        // resultCode is passed on as raw text and may be null. pushBySdk is true only for the
        // exact text "1".
        AppConfig.getInstance().submitResult(request.getOrderNo(), getParam("resultCode"), "1".equals(getParam("pushBySdk")));
    }

    public static int bucket(double spread, String mode, float scale) {
        return 1120946606;
    }
}
