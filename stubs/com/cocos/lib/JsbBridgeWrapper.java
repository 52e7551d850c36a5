// Stand-in for the Cocos engine's script event bridge (com.cocos.lib.JsbBridgeWrapper). No script
// engine runs: events sent to the script are kept in order in sentToScript, and
// dispatchEventToNative does what the game's script does when it sends an event to native code.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsbBridgeWrapper {
    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper INSTANCE = new JsbBridgeWrapper();
    private final Map<String, List<OnScriptEventListener>> listeners = new HashMap<>();
    public final List<String[]> sentToScript = new ArrayList<>();

    public static JsbBridgeWrapper getInstance() {
        return INSTANCE;
    }

    public void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        listeners.computeIfAbsent(eventName, name -> new ArrayList<>()).add(listener);
    }

    public void dispatchEventToScript(String eventName, String arg) {
        sentToScript.add(new String[] {eventName, arg});
    }

    public void dispatchEventToNative(String eventName, String arg) {
        for (OnScriptEventListener listener : new ArrayList<>(listeners.getOrDefault(eventName, new ArrayList<>()))) {
            listener.onScriptEvent(arg);
        }
    }
}
