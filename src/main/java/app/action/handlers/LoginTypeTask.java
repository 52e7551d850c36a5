package app.action.handlers;

/**
 * Command 20003 from the union side: the login type.
 */
public class LoginTypeTask extends LoggedCommand {
    public LoginTypeTask() {
        super(20003);
    }
}
