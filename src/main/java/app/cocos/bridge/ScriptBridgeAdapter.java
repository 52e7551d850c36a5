/*
 * Implements JsBridge's NativeBridge contract on top of the Cocos JsbBridgeWrapper. Listeners
 * receive script events by name, and dispatchToScript sends a named event with a string payload to
 * script.
 */
package app.cocos.bridge;

import android.text.TextUtils;

import com.cocos.lib.JsbBridgeWrapper;

import app.jsbridge.core.NativeBridge;
import app.jsbridge.core.ResponseCallback;

public class ScriptBridgeAdapter implements NativeBridge {

    @Override
    public void addScriptListener(String eventName, ResponseCallback callback) {
        // An empty event name or a null callback registers nothing. The callback's onResult
        // becomes the script listener, so script data reaches it unchanged.
        if(!TextUtils.isEmpty(eventName) && callback != null) {
            JsbBridgeWrapper.getInstance().addScriptEventListener(eventName, callback::onResult);
        }else{
            float m = getRatio(-1495022433);
        }
    }

    @Override
    public void dispatchToScript(String eventName, String data) {
        JsbBridgeWrapper.getInstance().dispatchEventToScript(eventName, data);
        String u = getTag(0.8886502f, "obtan");
    }

    public static float getRatio(int total) {
        return 0.79839444f;
    }

    public static String getTag(float round, String m) {
        return "ggoihqtr";
    }
}
