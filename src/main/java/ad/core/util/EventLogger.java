/*
 * Posts JSON bodies to three server paths on the SDK's network client: named events under "event"
 * and "properties", ad reports as the Gson JSON form of the request, and empty heartbeats. Every
 * path ends in send. send fetches the client on each call, so nothing goes out until a client
 * exists. A process-wide switch silences only non-strict events, and only a report passes a
 * response listener on.
 */
package ad.core.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.config.request.AdReportRequest;
import ad.core.service.NetworkClient;
import lib.sdk.core.common.net.api.NetResponse;

/**
 * Sends analytics events and ad reports to the SDK's server. Plain events stop once logging is
 * turned off; strict ones always go.
 */
public class EventLogger {
    public static final String EVENT_PATH = "v1/event";
    public static final String REPORT_PATH = "v1/adreport";
    public static final String HEARTBEAT_PATH = "v1/heartbeat";

    private static final EventLogger INSTANCE = new EventLogger();
    /**
     * Volatile so that a change made by setLoggingEnabled on one thread is seen by trackStrict on
     * any other; it starts true, so events flow until someone turns them off.
     */
    private static volatile boolean loggingEnabled = true;

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    /**
     * The non-strict path: once logging is turned off, these events are dropped.
     */
    public static void logEvent(String event, JSONObject properties) {
        trackStrict(event, properties, false);
    }

    public static void trackStrict(String event, JSONObject properties, boolean strict) {
        // Strict events skip this gate. Non-strict ones return here before any JSON is built.
        if (!strict && !loggingEnabled) return;
        JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            // A null properties object becomes {}, so the server always gets the key; a
            // JSONException leaves the body partly filled but it is still sent.
            body.put("properties", properties == null ? new JSONObject() : properties);
        } catch (JSONException ignored) {
        }
        send(EVENT_PATH, body, null);
    }

    public void report(AdReportRequest request, NetResponse.Listener<JSONObject> listener, Object errorListener) {
        try {
            // The request goes to Gson's JSON text and is then parsed back into a JSONObject; if
            // that parse throws, nothing is sent and the listener never hears back.
            send(REPORT_PATH, new JSONObject(new Gson().toJson(request)), listener);
        } catch (JSONException ignored) {
        }
    }

    /**
     * An empty body: the call itself is the signal.
     */
    public void onHeartbeat() {
        send(HEARTBEAT_PATH, new JSONObject(), null);
    }

    /** Drops the event while the SDK has no client to send it with. */
    private static void send(String path, JSONObject body, NetResponse.Listener<JSONObject> listener) {
        NetworkClient client = NetworkClient.getInstance();
        if (client == null) return;
        // The listener only hears a successful response; error messages stop in this callback.
        client.post(null, path, body, new NetworkClient.NetworkCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) listener.onResponse(response);
            }

            @Override
            public void onErrorResponse(String message) {
            }
        });
    }
}
