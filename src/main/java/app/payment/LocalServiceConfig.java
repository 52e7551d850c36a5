/*
 * Binds the plug-in's service in execute() and keeps the binder in service once onServiceConnected
 * runs. It then registers this app's client, reports 0 and sends every queued task through
 * CommandManager. Tasks added with enqueue before the connection wait in pending until then.
 * onServiceDisconnected clears service, so isReady is false again. retry counts one more attempt
 * and calls execute() again.
 */
package app.payment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.action.handlers.BaseTask;
import app.action.handlers.CommandManager;
import app.net.util.DeviceUtils;
import app.net.util.Logger;
import app.plugin.aidl.ExecuteService;

/**
 * The worker that binds the union plug-in's service and carries the commands over it. It reports
 * 0 once connected and -1 when the plug-in is missing or refuses the binding; tasks sent before
 * the connection wait in a queue.
 */
public class LocalServiceConfig extends BaseWorker implements ServiceConnection {
    public static final String PLUGIN_PACKAGE = "com.vivo.sdkplugin";
    /** Plug-ins below this version speak the older, compatible command API. */
    public static final int COMPAT_VERSION = 1500;

    public ExecuteService service;
    public int retryCount;
    public int payType = -1;
    public final Queue<BaseTask> pending = new ConcurrentLinkedQueue<>();
    private final Handler handler;

    public LocalServiceConfig(Context context, String name, int code, ResultCallback resultCallback) {
        super(context, name, code, resultCallback);
        handler = new Handler(appContext.getMainLooper());
    }

    @Override
    public void execute() {
        Logger.i(Logger.Level.SDKTOAPK);
        Intent intent = new Intent("com.vivo.plugin.aidl.ExecuteServiceAIDL").setPackage(PLUGIN_PACKAGE);
        // getApkVersion is -1 when the plug-in is not installed, and the || then skips bindService
        // entirely.
        if (getApkVersion(this) < 0 || !appContext.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            Logger.warn("SdkToApkInvoker", "execute, the union plug-in cannot be bound");
            report(-1);
            return;
        }
        // ApkInitTask runs on the main looper 3000 ms after a successful bind request.
        handler.postDelayed(new ApkInitTask(this), 3000L);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ExecuteService.ExecuteServiceStub.asInterface(binder);
        try {
            service.setClient(new StatusForwarder(this), appContext.getPackageName(), getName(), getCode(), 4741);
        } catch (RemoteException e) {
            // A failed setClient is only logged; the connection is still reported as 0 below.
            Logger.exception("SdkToApkInvoker", "setClient exception: ", e);
        }
        report(0);
        // The queue is drained after report(0), so tasks queued earlier reach the plug-in in their
        // queued order.
        for (BaseTask task; (task = pending.poll()) != null; ) {
            CommandManager.getInstance().sendCommand(appContext.getPackageName(), task);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    private void report(int result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public ExecuteService getService() {
        return service;
    }

    public void enqueue(BaseTask task) {
        pending.add(task);
    }

    /** Connected to a plug-in of the compatible API, which takes only its own commands. */
    public boolean isBound() {
        // For example, connected to plug-in version 1400 gives true, while 1600 gives false.
        return service != null && getApkVersion(this) < COMPAT_VERSION;
    }

    public int getProcessCode() {
        return getCode();
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public static boolean isReady(LocalServiceConfig config) {
        return config.service != null;
    }

    public static int getApkVersion(LocalServiceConfig config) {
        return DeviceUtils.getVersionCode(config.appContext, PLUGIN_PACKAGE);
    }

    public static int getRetryCount(LocalServiceConfig config) {
        return config.retryCount;
    }

    /**
     * Each call adds one to retryCount before binding again; nothing here caps the count.
     */
    public static void retry(LocalServiceConfig config) {
        config.retryCount++;
        config.execute();
    }
}
