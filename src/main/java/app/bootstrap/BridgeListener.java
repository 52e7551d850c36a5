/*
 * Adapts ResultListener callbacks for a BaseMainActivity: a visibility result goes straight to the
 * owner's onVisibilityChanged, and a failure message is handed to CallbackDispatcher along with
 * this listener.
 */
package app.bootstrap;

import app.callback2.CallbackDispatcher;
import app.callback2.ResultListener;

public final class BridgeListener implements ResultListener {
    public final BaseMainActivity owner;

    public BridgeListener(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean visible) {
        owner.onVisibilityChanged(visible);
    }

    @Override
    public void onFailure(String message) {
        CallbackDispatcher.dispatchResult(this, message);
    }
}
