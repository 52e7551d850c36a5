package app.action.handlers;

/**
 * Command 7 from the union side: the signature check.
 */
public class SignCommand extends LoggedCommand {
    public SignCommand() {
        super(7);
    }
}
