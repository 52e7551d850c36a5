/*
 * Receives the player's answer to the exit dialog: confirm or cancel.
 */
package app.sdk.core.api;

public interface ExitListener {
    void onExitConfirm();

    void onExitCancel();
}
