package ad.dispatch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Passes results between pages by key: a page listens under its key, another notifies that key.
 * A saved result waits for its listener when none is there yet.
 */
public class AdLoadManager {
    public interface ListenerCallback {
        void onResult(String result);
    }

    private static final AdLoadManager INSTANCE = new AdLoadManager();

    private final Map<String, ListenerCallback> listeners = new ConcurrentHashMap<>();
    private final Map<String, String> saved = new ConcurrentHashMap<>();

    public static AdLoadManager getInstance() {
        return INSTANCE;
    }

    public void addListener(String key, ListenerCallback listener) {
        listeners.put(key, listener);
        String result = saved.remove(key);
        if (result != null) listener.onResult(result);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    public void notifyListener(String key, String result) {
        ListenerCallback listener = listeners.get(key);
        if (listener != null) listener.onResult(result);
    }

    public void save(String key, String result) {
        if (listeners.containsKey(key)) notifyListener(key, result);
        else {
            saved.put(key, result);
            if (listeners.containsKey(key)) {
                String pending = saved.remove(key);
                if (pending != null) notifyListener(key, pending);
            }
        }
    }
}
