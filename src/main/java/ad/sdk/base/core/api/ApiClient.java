package ad.sdk.base.core.api;

import org.json.JSONObject;

import ad.core.service.NetworkClient;
import ad.sdk.base.core.net.http.NetworkError;
import ad.sdk.base.core.net.http.ResponseCallbacks;
import app.adsdk.init.AdSdkManager;

/** JSON requests to the SDK's server, through the SDK's network client. */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** Posts to the path of the server the tag names (null: the SDK's own). */
    public void postJson(Object tag, String path, JSONObject params, ResponseCallbacks.ResponseListener<JSONObject> listener,
                         ResponseCallbacks.ErrorListener errorListener) {
        NetworkClient.getInstance().post(tag == null ? null : tag.toString(), path, params, new NetworkClient.NetworkCallback() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response);
            }

            @Override
            public void onErrorResponse(String message) {
                errorListener.onError(new NetworkError(message));
            }
        });
    }

    /** Fetches the SDK's config from its server. */
    public void fetchConfig(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        postJson(null, AdSdkManager.AD_CONFIG_PATH, new JSONObject(), listener, errorListener);
    }
}
