/*
 * Sends order lists to the command callback as event 30005 and checks what reaches the pay
 * listener set on AppConfig. Each test resets CommandManager's singleton and re-initialises it, so
 * the callback is fresh, then records every delivery as "code orderNumber cpOrderNumber".
 */
package sdk.plugin.feature.reorder;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import account.AppConfig;
import app.action.handlers.CommandManager;

@RunWith(RobolectricTestRunner.class)
public class ReOrderHelperTest {
    /**
     * Each delivery is kept as one string, so a whole run can be compared with a single list
     * equality.
     */
    private final List<String> delivered = new ArrayList<>();

    @Before
    public void registerPayListener() {
        // Clearing the singleton makes getInstance build a new manager, which init then sets up
        // with this test's application.
        CommandManager.instance = null;
        CommandManager.getInstance().init(RuntimeEnvironment.getApplication());
        AppConfig.setPayListener(AppConfig.getInstance(),
                (code, order) -> delivered.add(code + " " + order.getOrderNumber() + " " + order.getCpOrderNumber()));
    }

    private void sendOrderList(JSONArray orders) throws Exception {
        // The order list travels as a JSON string inside the event's JSON, not as a nested array.
        CommandManager.getInstance().callback.notifyEvent(30005, new JSONObject().put("orderList", orders.toString()).toString());
        // Deliveries are posted to the main looper, so it is idled before the test reads them.
        ShadowLooper.idleMainLooper();
    }

    private static JSONObject order(String orderNumber, String cpOrderNumber) throws Exception {
        return new JSONObject().put("orderNumber", orderNumber).put("cpOrderNumber", cpOrderNumber);
    }

    @Test
    public void pendingOrdersFromTheUnionSideReachTheGamesPayListenerAsPaid() throws Exception {
        sendOrderList(new JSONArray().put(order("T1", "cp-1")).put(order("T2", "cp-2")));

        // Both orders arrive in list order with code 0, which the test reads as paid.
        assertEquals(List.of("0 T1 cp-1", "0 T2 cp-2"), delivered);
    }

    @Test
    public void aListWithAnOrderMissingItsNumberDeliversNone() throws Exception {
        // The second order has no orderNumber, and the test expects not even the valid first order
        // to be delivered.
        sendOrderList(new JSONArray().put(order("T1", "cp-1")).put(new JSONObject().put("cpOrderNumber", "cp-2")));

        assertEquals(List.of(), delivered);
    }
}
