/*
 * Forwards login results to SplashManager: onResult passes the held Application and the success
 * flag to initLifecycle, and onFailure hands this listener and the id to CallbackDispatcher.
 */
package app.startup;

import android.app.Application;

import app.callback2.CallbackDispatcher;
import app.callback2.ResultListener;

import sdk.launch.core.splash.SplashManager;

public final class StartupCallback implements ResultListener {
    public final Application application;
    public final SplashManager splashManager;

    public StartupCallback(SplashManager splashManager, Application application) {
        this.splashManager = splashManager;
        this.application = application;
    }

    @Override
    public final void onResult(boolean success) {
        this.splashManager.initLifecycle(this.application, success);
    }

    @Override
    public void onFailure(String id) {
        CallbackDispatcher.dispatchResult(this, id);
    }
}
