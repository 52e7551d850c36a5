/*
 * Forwards the shared network-loader GET and POST calls to one static NetworkHelper, wrapping the
 * caller's callback so that a null callback is tolerated. Each request passes pathTag, url and the
 * extra JSON unchanged, and success and error results are relayed as they arrive.
 */
package host.client.shell.loader;

import ad.core.service.NetworkClient;
import app.ads.sdk.core.network.NetworkHelper;

import org.json.JSONObject;

import vch.qqf.common.loader.QfqNetworkLoader;

public class NetworkLoaderImpl implements QfqNetworkLoader {

    @Override
    public void getQfqDataWithPath(String pathTag, String url, JSONObject extParams, QfqNetworkCallback callback) {
        // The adapter relays each outcome only if the caller gave a callback; otherwise the
        // request still runs.
        Singleton.INSTANCE.get(pathTag, url, extParams, new NetworkClient.NetworkCallback() {
            @Override
            public void onResponse(JSONObject result) {
                if (callback != null) {
                    callback.onResponse(result);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });
    }

    @Override
    public void postQfqDataWithPath(String pathTag, String url, JSONObject extParams, QfqNetworkCallback callback) {
        Singleton.INSTANCE.post(pathTag, url, extParams, new NetworkClient.NetworkCallback() {
            @Override
            public void onResponse(JSONObject result) {
                if (callback != null) {
                    callback.onResponse(result);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });
    }

    /**
     * The static field is created when the class is first used, so every GET and POST shares one
     * NetworkHelper.
     */
    public static class Singleton {
        public static NetworkHelper INSTANCE = new NetworkHelper();

        private Singleton() {}
    }
}
