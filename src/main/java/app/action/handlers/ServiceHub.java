package app.action.handlers;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.net.util.Logger;
import app.plugin.aidl.Client;

/**
 * The SDK-to-SDK path of the commands, for a worker that is no bound service: clients register
 * here by package, and commands are handed to the union peer. No union peer runs in this process,
 * so a sent command is logged and goes no further.
 */
public class ServiceHub {
    private static ServiceHub instance;
    private final Context context;
    private final Map<String, Client.ClientStub> clients = new HashMap<>();

    private ServiceHub(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ServiceHub forContext(Context context) {
        if (instance == null) {
            instance = new ServiceHub(context);
        }
        return instance;
    }

    public static Context contextOf(ServiceHub hub) {
        return hub.context;
    }

    public void register(String packageName, Client.ClientStub client, String name, int code, int version) {
        clients.put(packageName, client);
        Logger.info("ServiceHub", "register " + packageName + " as " + name + " (" + code + ", " + version + ")");
    }

    public void send(int type, String data, String key, int version) {
        Logger.warn("ServiceHub", "send, no union peer for command " + type + " of " + key);
    }
}
