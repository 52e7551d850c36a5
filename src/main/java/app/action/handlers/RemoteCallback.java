/*
 * The binder stub that CommandManager registers with ServiceHub. Each notifyEvent passes the id
 * and data to onReceiveServerCommand with executeLocal set to false, so the command runs later on
 * the main thread.
 */
package app.action.handlers;

import app.plugin.aidl.Client;

public class RemoteCallback extends Client.ClientStub {
    public final CommandManager owner;

    public RemoteCallback(CommandManager owner2) {
        this.owner = owner2;
    }

    @Override
    public void notifyEvent(int commandId, String data) {
        this.owner.onReceiveServerCommand(commandId, data, false);
        double gain = RemoteCallback.scale(0.5591053134139038D, -8792282409024492608L);
    }

    public static double scale(double multiplier, long length) {
        return 0.17239797962749093D;
    }
}
