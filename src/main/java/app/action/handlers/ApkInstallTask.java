package app.action.handlers;

/**
 * Command 4 from the union side: install the union plug-in.
 */
public class ApkInstallTask extends LoggedCommand {
    public ApkInstallTask() {
        super(4);
    }
}
