/*
 * Passes a boolean result on to FloatWindowManager.setVisible together with the held config, and
 * hands any failure reason to CallbackDispatcher with itself as the listener.
 */
package app.floatwindow;

import app.callback2.CallbackDispatcher;
import app.callback2.ResultListener;

public final class FloatCallback implements ResultListener {

    public final FloatWindowManager manager;
    public FloatConfig config;

    public FloatCallback(FloatWindowManager manager, FloatConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public final void onResult(boolean success) {
        manager.setVisible(config, success);
    }

    @Override
    public void onFailure(String reason) {
        CallbackDispatcher.dispatchResult(this, reason);
    }

}
