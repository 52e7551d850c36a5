/*
 * Handles server command 30001. It builds an OrderInfo from the cpOrderNumber, transNo and
 * orderAmount parameters, sets both agreement numbers on it, and then passes the order number to
 * AppConfig.
 */
package app.action.handlers;

import android.content.Context;

import account.AppConfig;
import app.sdk.core.channel.order.OrderInfo;

public class OrderAgreementCommand extends BaseCommand {
    public OrderAgreementCommand() {
        super(30001);
    }

    @Override
    public void handle(Context context, boolean executeLocal) {
        OrderInfo request = new OrderInfo(getParam("cpOrderNumber"), getParam("transNo"), getParam("orderAmount"));
        long operationId = OrderAgreementCommand.agreementCode();
        request.setCpAgreementNo(getParam("cpAgreementNo"));
        request.setAgreementNo(getParam("agreementNo"));
        // pushBySdk counts as true only for the exact text "1". A null value, "true" or "0" all
        // give false.
        AppConfig.getInstance().submitAgreement(request.getOrderNo(), "1".equals(getParam("pushBySdk")));
    }

    public static long agreementCode() {
        return -2233662909156572873L;
    }
}
