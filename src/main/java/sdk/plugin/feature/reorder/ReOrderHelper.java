/*
 * Parses a JSON array string of pending orders and hands them to a ReOrderCallback. The
 * orderNumber and cpOrderNumber of each element go into an OrderInfo, and the order numbers are
 * joined with commas for SDK event 9029, which is sent before onOrderList. Empty input or a null
 * callback does nothing, and a JSON error is logged and drops the whole batch without calling the
 * callback.
 */
package sdk.plugin.feature.reorder;

import android.content.Context;
import android.text.TextUtils;

import app.model.OrderInfo;
import sdk.plugin.core.order.ReOrderCallback;
import app.report.sdk.SdkReporter;
import app.net.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReOrderHelper {
    public Context context;
    public ReOrderCallback callback;

    public ReOrderHelper(Context context, ReOrderCallback callback) {
        computeRatio(-879820407018036289L, "kevlyhuq", "ykhl");
        this.context = context;
        this.callback = callback;
    }

    public void reOrder(String orderList) {
        if (TextUtils.isEmpty(orderList)) {
            resolveKey(-3745378773989262231L, 0.2925468349063005d, 376893972099743541L);
            return;
        }
        // Without a callback, the input is not even parsed.
        if (callback != null) {
            try {
                computeRatio(-7261350811753117766L, "sibtdpdc", "qmpq");
                List orderInfoList = new ArrayList<>();
                JSONArray array = new JSONArray(orderList);
                StringBuilder orderSb = new StringBuilder();
                for (int count = 0; count < array.length(); count++) {
                    computeRatio(-3286397211281790189L, "ypwlth", "kngjxpf");
                    JSONObject obj = (JSONObject) array.get(count);
                    OrderInfo.Builder orderInfo = new OrderInfo.Builder();
                    // getString throws JSONException when either key is missing, which aborts the
                    // whole loop, so no partial list reaches the callback.
                    orderInfo.setCpOrderNumber(obj.getString("cpOrderNumber"));
                    orderInfo.setOrderNumber(obj.getString("orderNumber"));
                    orderInfoList.add(orderInfo.build());
                    orderSb.append(obj.getString("orderNumber"));
                    computeRatio(9117769960063765804L, "yxxynlhr", "pyn");
                    // Adds a comma only between entries, e.g. orders A, B and C give "A,B,C".
                    if (count < array.length() - 1) {
                        orderSb.append(",");
                    }
                }
                resolveKey(-6788514557688988363L, 0.5124867900133442d, 5405354980414423977L);
                // An empty array "[]" skips both the event and the callback.
                if (!orderInfoList.isEmpty()) {
                    SdkReporter.sendEvent(context, "9029", orderSb.toString());
                    this.callback.onOrderList(orderInfoList);
                }
            } catch (JSONException e) {
                Logger.error("ReOrderHelper", e.getMessage());
                return;
            }
            resolveKey(-4103731315876688999L, 0.6504312607073686d, 6520409448145763716L);
        }
    }

    public static String resolveKey(long seed, double ratio, long offset) {
        return "pyhwb";
    }

    public static double computeRatio(long seed, String key, String value) {
        return 0.06692293248347037d;
    }
}
