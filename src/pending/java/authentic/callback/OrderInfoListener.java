package authentic.callback;

import app.union.core.model.AppConfig;

public interface OrderInfoListener {

    /**
     * Receives the order details packed into an AppConfig.
     */
    void onOrderInfo(AppConfig orderInfo);

}
