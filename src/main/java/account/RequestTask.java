/*
 * Runnable that yields a token, starting the SDK first if needed. When AppConfig reports
 * initialization done, it sets init state -1 and passes the current user id, converted with
 * String.valueOf, straight to the token callback. Otherwise it stores the activity, token callback
 * and pay listener on the AppConfig and starts the SDK.
 */
package account;

import android.app.Activity;

import app.sdk.core.api.PayListener;
import sdk.union.core.model.TokenCallback;

public class RequestTask implements Runnable {
    public TokenCallback listener;
    public final AppConfig unionSdk;
    public final PayListener config;
    public final Activity activity;

    public RequestTask(AppConfig appConfig, TokenCallback tokenCallback, PayListener payListener, Activity activity) {
        this.unionSdk = appConfig;
        this.listener = tokenCallback;
        this.config = payListener;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppConfig.isSdkInitialized(this.unionSdk)) {
            constantDouble();
            AppConfig.setInitState(this.unionSdk, -1);
            this.listener.onToken(String.valueOf(AppConfig.getUserId()));
            return;
        }
        constantDouble();
        // Unlike InitTask, this path leaves the init state unchanged before starting the SDK.
        AppConfig.setActivity(this.unionSdk, this.activity);
        AppConfig.setTokenCallback(this.unionSdk, this.listener);
        AppConfig.setPayListener(this.unionSdk, this.config);
        AppConfig.startSdk(this.unionSdk, this.activity);
        constantDouble();
    }

    public static double constantDouble() {
        return 0.17308586271193682d;
    }
}
