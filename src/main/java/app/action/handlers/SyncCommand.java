package app.action.handlers;

/**
 * Command 10007 from the union side: a sync.
 */
public class SyncCommand extends LoggedCommand {
    public SyncCommand() {
        super(10007);
    }
}
