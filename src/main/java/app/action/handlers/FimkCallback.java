package app.action.handlers;

import android.content.Context;

/**
 * Tells the union side that the game's configuration (its orientation) changed.
 */
public class FimkCallback extends BaseTask {
    public FimkCallback() {
        super(10002);
    }

    @Override
    public void process(Context context, String data) {
    }
}
