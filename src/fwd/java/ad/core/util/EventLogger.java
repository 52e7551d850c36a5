// Placeholder until issue 4 writes ad.core.util.EventLogger: only the members that
// app.session2.ForegroundTracker and sdk.lib.core.internal.event.EventReporter use.
package ad.core.util;

import org.json.JSONObject;

public class EventLogger {

    public static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public static void logEvent(String event, JSONObject params) {
    }

    public void onHeartbeat() {
    }
}
