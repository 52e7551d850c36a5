package app.action.handlers;

import android.content.Context;

import app.net.util.Logger;

/**
 * A union-side command whose handling this tree does not hold: its values are kept in the params
 * and logged.
 */
public class LoggedCommand extends BaseCommand {
    public LoggedCommand(int commandId) {
        super(commandId);
    }

    @Override
    public void handle(Context context, boolean executeLocal) {
        Logger.info("LoggedCommand", getClass().getSimpleName() + ": " + getParams());
    }
}
