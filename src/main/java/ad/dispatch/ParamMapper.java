/*
 * Holds analytics events until one device-info upload succeeds, then sends them through
 * EventLogger. reportDeviceInfo gathers a distinct id, network type, carrier name, SDK level and
 * OAID into JSON and posts it. The uploadRunning flag stops overlapping requests, and the
 * uploadBlocked flag is set after a successful response and stops any later upload. On success
 * flush sends and clears the queued events, while collect only appends to the queue.
 */
package ad.dispatch;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import ad.sdk.base.core.net.http.NetworkError;
import ad.sdk.base.core.net.http.ResponseCallbacks;
import ad.sdk.base.core.api.ApiClient;
import ad.core.util.EventLogger;
import ad.crypto.ByteDecryptor;
import ads.loader.StringUtils2;
import app.adsdk.init.AdSdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamMapper {
    public static AtomicBoolean uploadRunning = new AtomicBoolean(false);
    public static AtomicBoolean uploadBlocked = new AtomicBoolean(false);
    /**
     * Filled by collect and emptied by flushPendingEvents only after every entry has been logged.
     */
    public static List<PendingEvent> pendingEvents = new ArrayList<>();
    public static AtomicBoolean getUploadBlocked() {return uploadBlocked;}
    public static AtomicBoolean getUploadRunning() {
        return uploadRunning;
    }
    public static void flush() {
        flushPendingEvents();
    }
    public static void collect(String eventName,JSONObject event) {
        pendingEvents.add(new PendingEvent(eventName,event));
    }
    public static synchronized void flushPendingEvents() {
        if (pendingEvents == null || pendingEvents.size() == 0) {
            return;
        }
        // If logging any entry throws, the exception is swallowed and clear is skipped, so all
        // entries stay queued for the next flush, including those already logged.
        try {
            for (PendingEvent pendingEvent : pendingEvents) {
                EventLogger.logEvent(pendingEvent.name,pendingEvent.event);
            }
            pendingEvents.clear();
        } catch (Exception e) {

        }
    }

    public static AtomicBoolean getUploadBlockedState() {
        return uploadBlocked;
    }

    public synchronized static void reportDeviceInfo() {
        // Returns at once while a request is in flight or after one has succeeded; a failed
        // request only resets uploadRunning, so a later call can retry.
        if (uploadRunning.get() || uploadBlocked.get()) {
            return;
        }
        try {
            uploadRunning.set(true);
            JSONObject data = new JSONObject();
            data.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), SensorsDataAPI.sharedInstance().getDistinctId());
            data.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), StringUtils2.getNetworkType(AdSdkManager.getInstance().getContext()));
            data.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), StringUtils2.getCarrierName(AdSdkManager.getInstance().getContext()));
            data.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.valueOf(Build.VERSION.SDK_INT));
            data.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getOaid());
            ApiClient.getInstance().postJson(null, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), data, new ResponseCallbacks.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Success marks the upload done for the rest of the process, then sends the
                    // events collected meanwhile.
                    uploadRunning.set(false);
                    uploadBlocked.set(true);
                    flush();
                }
            }, new ResponseCallbacks.ErrorListener() {
                @Override
                public void onError(NetworkError error) {
                    uploadRunning.set(false);
                }
            });

        } catch (JSONException e) {
            // A JSON failure before posting resets the running flag so a later call can try again.
            uploadRunning.set(false);
        }
    }

    public static class PendingEvent {
        public String name;
        public JSONObject event;
        public PendingEvent(String name,JSONObject event) {
            this.name = name;
            this.event = event;
        }

    }
}
