package app.action.handlers;

/**
 * Command 10003 from the union side: a config update.
 */
public class ConfigCommand extends LoggedCommand {
    public ConfigCommand() {
        super(10003);
    }
}
