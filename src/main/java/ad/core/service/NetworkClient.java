package ad.core.service;

import org.json.JSONObject;

import ad.core.AdSdkFacade;

/**
 * The ad SDK's client for the host's server: JSON requests, and the coin and cash balance that
 * the answers carry. A null base URL means the SDK's own server.
 */
public interface NetworkClient {
    interface NetworkCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String message);
    }

    void get(String baseUrl, String path, JSONObject params, NetworkCallback callback);

    void post(String baseUrl, String path, JSONObject params, NetworkCallback callback);

    void request(String baseUrl, String path, JSONObject params, NetworkCallback callback);

    void updateCoin(int coin);

    void updateCash(double cash);

    static NetworkClient getInstance() {
        return AdSdkFacade.getAdListener();
    }
}
