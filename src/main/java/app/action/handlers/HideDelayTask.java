package app.action.handlers;

import android.content.Context;

/**
 * Asks an older plug-in to drop its connection; sent only on the compatible path.
 */
public class HideDelayTask extends BaseTask {
    public HideDelayTask() {
        super(5);
    }

    @Override
    public void process(Context context, String data) {
    }
}
