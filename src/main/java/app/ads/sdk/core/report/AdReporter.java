/*
 * A single shared instance turns each ad show or click into a JSON event for
 * EventLogger.trackStrict. Both events are built by event, which leaves out null fields and falls
 * back to an empty object if JSON building fails.
 */
package app.ads.sdk.core.report;

import org.json.JSONException;
import org.json.JSONObject;

import ad.core.util.EventLogger;

/** Reports an ad's show and click, with its request id, ad type, price and network. */
public class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public void reportShow(String requestId, int adType, String ecpm, String platform) {
        EventLogger.trackStrict("adShow", event(requestId, adType, ecpm, platform), true);
    }

    public void reportClick(String requestId, int adType, String platform) {
        // A click carries no price: ecpm is null, so putOpt omits it from the event.
        EventLogger.trackStrict("adClick", event(requestId, adType, null, platform), true);
    }

    private static JSONObject event(String requestId, int adType, String ecpm, String platform) {
        try {
            return new JSONObject().putOpt("requestId", requestId).put("adType", adType).putOpt("ecpm", ecpm).putOpt("platform", platform);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
