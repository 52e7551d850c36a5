package app.sdk.core.account;

import android.app.Activity;
import android.content.Context;

import account.ActivityRegistrar;
import account.AppConfig;
import account.ConnectDegradeManager;
import account.SdkStartTask;
import app.action.handlers.CommandManager;
import app.net.util.Logger;
import app.payment.LocalServiceConfig;
import app.sdk.core.api.ActivityListener;
import app.sdk.core.api.DegradeConfig;
import app.sdk.core.api.ExitListener;
import app.sdk.core.api.PayListener;

/**
 * APK mode: the game's calls go to the union plug-in over the bound service, and its answers come
 * back as commands.
 */
public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private LocalServiceConfig worker;

    public static SdkManager getInstance() {
        return instance;
    }

    /** Binds the plug-in's service; the degrade command falls back to H5 mode with these values. */
    public void init(Context context, String appId, boolean landscape, DegradeConfig config) {
        AppConfig.getInstance().appId = appId;
        AppConfig.getInstance().context = context.getApplicationContext();
        ConnectDegradeManager.getInstance().init(context, appId, config);
        CommandManager.getInstance().init(context);
        worker = new LocalServiceConfig(context, appId, config.getLevel(),
                result -> Logger.info("SdkManager", "union plug-in service: " + result));
        CommandManager.getInstance().setService(worker);
        worker.execute();
    }

    public void resume(Activity activity) {
        AppConfig.setActivity(AppConfig.getInstance(), activity);
    }

    public void login(Activity activity, ActivityListener listener) {
        new ActivityRegistrar(AppConfig.getInstance(), activity, listener).run();
    }

    /** The plug-in shows the exit dialog; its answer (command 20005) reaches the listener. */
    public void exit(Activity activity, ExitListener listener) {
        AppConfig.getInstance().exitListener = listener;
    }

    public void pay(Activity activity, app.sdk.core.api.AppConfig payInfo, PayListener listener) {
        new SdkStartTask(AppConfig.getInstance(), payInfo, activity, listener).run();
    }

    public void reinit() {
        if (worker != null) {
            worker.execute();
        }
    }

    public LocalServiceConfig getWorker() {
        return worker;
    }
}
