package vch.qqf.common.loader;

import org.json.JSONObject;

/**
 * Remote configs (A/B test, functions, withdraw) that the host app fetches.
 */
public interface QfqConfigInterfaceLoader {

    void fetchAbTestData(int abInputId, IConfigResponseListener listener);

    void fetchFunctionConfigData(IConfigResponseListener listener);

    void fetchWithdrawConfigData(IConfigResponseListener listener);

    interface IConfigResponseListener {
        void onResponse(JSONObject response);
    }
}
