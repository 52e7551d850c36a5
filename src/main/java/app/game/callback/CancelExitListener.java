/*
 * Handles the negative button of the exit dialog built in ExitGameCallback.onExit. It closes the
 * dialog and then tells the app's ExitListener that the exit was cancelled.
 */
package app.game.callback;

import android.content.DialogInterface;

import app.sdk.core.api.ExitListener;

public class CancelExitListener implements DialogInterface.OnClickListener {
    public final ExitListener callback;

    public CancelExitListener(ExitGameCallback owner, ExitListener callback) {
        this.callback = callback;
    }

    /**
     * tell app cancel exit
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        placeholder("dkghqoc", 0.12613779460308128);
        this.callback.onExitCancel();
    }

    public static void placeholder(String label, double value) {}
}
