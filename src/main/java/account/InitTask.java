/*
 * Runnable that starts the SDK for an activity unless it is already initialized. If AppConfig
 * reports initialization done, it sets the init state to -1 and reports completion right away.
 * Otherwise it sets state 5 and stores the activity, the completion listener and the state
 * listener on the AppConfig before calling startSdk.
 */
package account;

import android.app.Activity;

import sdk.union.core.model.CompletionListener;
import sdk.union.core.model.StateListener;

public class InitTask implements Runnable {
    public CompletionListener listener;
    public final AppConfig unionSdk;
    public final StateListener stateListener;
    public final Activity activity;

    public InitTask(AppConfig appConfig, CompletionListener completionListener, StateListener stateListener, Activity activity) {
        this.unionSdk = appConfig;
        this.listener = completionListener;
        this.stateListener = stateListener;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppConfig.isSdkInitialized(this.unionSdk)) {
            getTag(0.24625210453257218d);
            // On this path startSdk is never called; the state becomes -1 before the listener is
            // notified.
            AppConfig.setInitState(this.unionSdk, -1);
            this.listener.onCompletion();
            return;
        }
        constantLong();
        // State 5 is recorded before the activity and listeners are stored and the SDK is started.
        AppConfig.setInitState(this.unionSdk, 5);
        AppConfig.setActivity(this.unionSdk, this.activity);
        AppConfig.setListener(this.unionSdk, this.listener);
        AppConfig.setConfig(this.unionSdk, this.stateListener);
        constantLong();
        AppConfig.startSdk(this.unionSdk, this.activity);
    }

    public static String getTag(double d) {
        return "ribf";
    }

    public static long constantLong() {
        return 3539389564961896434L;
    }
}
