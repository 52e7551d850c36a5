package app.action.handlers;

/**
 * Command 20004 from the union side: an exit.
 */
public class ExitCommand extends LoggedCommand {
    public ExitCommand() {
        super(20004);
    }
}
