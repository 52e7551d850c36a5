package app.sdk.core.api;

import app.model.OrderInfo;

/**
 * The result of one payment: 0 when paid; another code (-1 unknown, -2 failed, -3 cancelled) when
 * not.
 */
public interface PayListener {
    void onPayResult(int resultCode, OrderInfo orderInfo);
}
