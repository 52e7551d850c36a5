package sdk.lib.core.internal.event;

import ad.core.util.EventLogger;

import org.json.JSONObject;

/**
 * Reports an app event to the analytics tracker.
 */
public class EventReporter {

    public static void report(String event, JSONObject params) {
        EventLogger.logEvent(event, params);
    }
}
