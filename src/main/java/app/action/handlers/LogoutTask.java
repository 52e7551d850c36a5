package app.action.handlers;

/**
 * Command 20002 from the union side: a logout.
 */
public class LogoutTask extends LoggedCommand {
    public LogoutTask() {
        super(20002);
    }
}
