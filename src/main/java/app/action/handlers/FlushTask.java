package app.action.handlers;

/**
 * Command 10005 from the union side: a flush of queued reports.
 */
public class FlushTask extends LoggedCommand {
    public FlushTask() {
        super(10005);
    }
}
