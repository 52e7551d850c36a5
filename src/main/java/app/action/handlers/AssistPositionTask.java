package app.action.handlers;

/**
 * Command 10004 from the union side: the assist view's position.
 */
public class AssistPositionTask extends LoggedCommand {
    public AssistPositionTask() {
        super(10004);
    }
}
