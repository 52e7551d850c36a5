package app.action.handlers;

/**
 * Command 10006 from the union side: a sync.
 */
public class SyncTask extends LoggedCommand {
    public SyncTask() {
        super(10006);
    }
}
