package app.action.handlers;

/**
 * Command 50103 from the union side: a mode toggle.
 */
public class ModeToggleTask extends LoggedCommand {
    public ModeToggleTask() {
        super(50103);
    }
}
