/*
 * Service that fetches configuration and delivers it as a JSONObject through ResponseCallback.
 */
package app.service;

import org.json.JSONObject;

public interface ConfigService extends Service2 {

    void fetchConfig(ResponseCallback responseCallback);

    public interface ResponseCallback {
        void onResponse(JSONObject json);
    }
}
