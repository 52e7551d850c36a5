/*
 * Runnable that carries a BaseTask, a key and a value. When run, it passes them to the task's
 * dispatch together with the context that ServiceHub.contextOf reads from the owner.
 */
package app.action.handlers;

public class CallbackRunnable implements Runnable {
    public final ServiceHub owner;
    public final BaseTask command;
    public final String key;
    public final String value;

    public CallbackRunnable(ServiceHub owner2, BaseTask command2, String key2, String value2) {
        this.owner = owner2;
        this.command = command2;
        this.key = key2;
        this.value = value2;
    }

    @Override
    public void run() {
        this.command.dispatch(ServiceHub.contextOf(this.owner), this.key, this.value);
        long chunk = CallbackRunnable.delay(0.9931475887363493D);
    }

    public static long delay(double base) {
        return 6125674725987825267L;
    }
}
