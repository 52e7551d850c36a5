package app.action.handlers;

/**
 * Command 20001 from the union side: an upgrade.
 */
public class UpgradeCommand extends LoggedCommand {
    public UpgradeCommand() {
        super(20001);
    }
}
