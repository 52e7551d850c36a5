package vch.qqf.common.bottom_tab;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Carries a request to switch the bottom tab (a tab key or scheme) to the one screen that
 * observes it. Values are delivered on the main thread; a value put while no one observes is
 * kept and delivered to the next observer.
 */
public class BottomTabManager {

    public static final BottomTabManager INSTANCE = new BottomTabManager();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Consumer<String> observer;
    public String pendingValue;
    public boolean hasPending;

    public static BottomTabManager getInstance() {
        return INSTANCE;
    }

    public void putValue(String value) {
        mainHandler.post(() -> deliver(value));
    }

    public void observer(Consumer<String> consumer) {
        mainHandler.post(() -> {
            observer = consumer;
            if (hasPending) {
                hasPending = false;
                String value = pendingValue;
                pendingValue = null;
                consumer.accept(value);
            }
        });
    }

    public void removeObserver() {
        mainHandler.post(() -> observer = null);
    }

    private void deliver(String value) {
        if (observer != null) {
            observer.accept(value);
        } else {
            pendingValue = value;
            hasPending = true;
        }
    }
}
