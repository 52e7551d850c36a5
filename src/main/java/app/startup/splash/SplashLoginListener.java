/*
 * Bridges LoginManager results to a SplashActivity. onResult forwards to onLoginResult, which hops
 * to the UI thread, and onFailure passes the message with this listener to CallbackDispatcher.
 */
package app.startup.splash;

import app.callback2.CallbackDispatcher;
import app.callback2.ResultListener;

public final class SplashLoginListener implements ResultListener {
    public final SplashActivity splashActivity;

    public SplashLoginListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onResult(boolean success) {
        this.splashActivity.onLoginResult(success);
    }

    @Override
    public void onFailure(String msg) {
        CallbackDispatcher.dispatchResult(this, msg);
    }
}
