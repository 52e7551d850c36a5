/*
 * Runnable that CommandManager.onReceiveServerCommand posts to the main handler. When run, it
 * calls the command's execute with the manager's context, the raw data text as key, and the
 * executeLocal flag, which is kept here as force.
 */
package app.action.handlers;

public class CommandRunnable implements Runnable {
    public final CommandManager manager;
    public final BaseCommand command;
    public final String key;
    public final boolean force;

    public CommandRunnable(CommandManager manager2, BaseCommand command2, String key2, boolean force2) {
        this.manager = manager2;
        this.command = command2;
        this.key = key2;
        this.force = force2;
    }

    @Override
    public void run() {
        this.command.execute(CommandManager.contextOf(this.manager), this.key, this.force);
    }
}
