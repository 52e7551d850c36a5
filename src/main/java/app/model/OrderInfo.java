/*
 * Holds one payment's result: the union side's order number, the game's order number, the amount
 * and a result code. The data is filled in through the nested Builder, either field by field or in
 * one step from the union side's JSON with setOrderInfo. build() then copies the values into an
 * immutable OrderInfo. A Builder can be reused and changed after build() without touching orders
 * already built.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.util.Logger;

/**
 * The result of a payment for one order.
 */
public class OrderInfo {
    private final String orderNumber;
    private final String cpOrderNumber;
    private final String orderAmount;
    private final int resultCode;

    private OrderInfo(Builder builder) {
        orderNumber = builder.orderNumber;
        cpOrderNumber = builder.cpOrderNumber;
        orderAmount = builder.orderAmount;
        resultCode = builder.resultCode;
    }

    public static class Builder {
        private String orderNumber;
        private String cpOrderNumber;
        private String orderAmount;
        private int resultCode;

        public Builder setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public Builder setCpOrderNumber(String cpOrderNumber) {
            this.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public Builder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /** Takes the order from the union side's JSON; text that is no JSON object sets nothing. */
        public Builder setOrderInfo(String json) {
            try {
                JSONObject order = new JSONObject(json);
                // transNo wins over orderNumber. For {"orderNumber":"A1"} the order number is
                // "A1"; with neither key it is null.
                orderNumber = order.optString("transNo", order.optString("orderNumber", null));
                cpOrderNumber = order.optString("cpOrderNumber", null);
                orderAmount = order.optString("orderAmount", null);
            } catch (JSONException | NullPointerException e) {
                Logger.warn("OrderInfo", "setOrderInfo, no order in " + json);
            }
            return this;
        }

        /**
         * resultCode stays 0 unless set, and PayListener reads 0 as paid.
         */
        public OrderInfo build() {
            return new OrderInfo(this);
        }
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getResultCode() {
        return resultCode;
    }
}
