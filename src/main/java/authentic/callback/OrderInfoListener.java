/*
 * Receives order details packed into an AppConfig.
 */
package authentic.callback;

import app.sdk.core.api.AppConfig;

public interface OrderInfoListener {

    void onOrderInfo(AppConfig orderInfo);

}
