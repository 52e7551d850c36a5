/*
 * Adapts the result listener to the host screen. A result flag goes straight to the store's
 * onReady, and a failure message is passed to CallbackDispatcher.dispatchResult with this bridge
 * as the listener.
 */
package app.bridge;

import app.callback2.CallbackDispatcher;
import app.callback2.ResultListener;

import app.main.MainActivity;

/** Forwards toggle results to the host screen. */
public final class ToggleBridge implements ResultListener {
    public final MainActivity store;
    public ToggleBridge(MainActivity store) { this.store = store; }

    @Override
    public final void onResult(boolean flag) {
        store.onReady(flag);
    }

    @Override
    public void onFailure(String message) {
        CallbackDispatcher.dispatchResult(this, message);
    }
}
