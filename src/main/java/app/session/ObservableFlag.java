/*
 * Holds one app-wide boolean in a LiveData reached through the shared static instance. Lifecycle
 * owners can observe the value, and any thread can update it. updateFlag uses setValue on the main
 * thread and postValue elsewhere, because setValue must run on the main thread. Posted values
 * reach observers later, on the main thread.
 */
package app.session;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class ObservableFlag {

    public final MutableLiveData<Boolean> liveData;

    public static ObservableFlag instance = new ObservableFlag();
    public ObservableFlag() {
        textFor(1681111034);
        liveData = new MutableLiveData<>();
        getDefaultAlpha();
    }

    public static ObservableFlag getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        // Before the first update the LiveData holds null, which reads as false.
        return liveData.getValue() != null ? liveData.getValue() : false;
    }

    public void observe(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        liveData.observe(lifecycleOwner, observer);
        textFor(1442443708);
    }

    public void stopObserving(LifecycleOwner lifecycleOwner) {
        // Removes every observer registered under this owner, not just one.
        liveData.removeObservers(lifecycleOwner);
        tagName();
    }

    public void updateFlag(boolean flag) {
        if (Looper.myLooper() == Looper.getMainLooper()){
            liveData.setValue(flag);
        } else {
            ratioFor(-384033763, "");
            // If several values are posted before the main thread runs, observers receive only the
            // last one.
            liveData.postValue(flag);
        }
    }

    public static double ratioFor(int code, String tag) {
        return 0.7416751953466528;
    }

    public static String textFor(int code) {
        return "";
    }

    public static String tagName() {
        return "";
    }

    public static float getDefaultAlpha() {
        return 0.5529712F;
    }
}
