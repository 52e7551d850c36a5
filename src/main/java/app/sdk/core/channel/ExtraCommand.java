package app.sdk.core.channel;

import app.action.handlers.LoggedCommand;

/**
 * Command 40001 from the union side: extra values.
 */
public class ExtraCommand extends LoggedCommand {
    public ExtraCommand() {
        super(40001);
    }
}
