package sdk.plugin.core.order;

import java.util.List;

/**
 * Receives the orders that the union side redelivers (app.model.OrderInfo each).
 */
public interface ReOrderCallback {
    void onOrderList(List orderList);
}
