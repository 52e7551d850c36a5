/*
 * GET and POST requests the host app runs for the library; each result returns as JSON or an error
 * string.
 */
package vch.qqf.common.loader;

import org.json.JSONObject;

public interface QfqNetworkLoader {

    void getQfqDataWithPath(String pathTag, String url, JSONObject extParams, QfqNetworkCallback callback);

    void postQfqDataWithPath(String pathTag, String url, JSONObject extParams, QfqNetworkCallback callback);

    interface QfqNetworkCallback {
        void onResponse(JSONObject result);

        void onErrorResponse(String error);
    }
}
