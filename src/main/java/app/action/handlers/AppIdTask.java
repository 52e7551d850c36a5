package app.action.handlers;

/**
 * Command 40002 from the union side: the app id.
 */
public class AppIdTask extends LoggedCommand {
    public AppIdTask() {
        super(40002);
    }
}
