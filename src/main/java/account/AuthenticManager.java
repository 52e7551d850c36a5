/*
 * Runs an authentication check and routes commands either through a bound service or through the
 * command manager. A process-wide instance comes from a holder class. Once activity, keys, session
 * and config are set, onResult runs an interceptor chain built from them. onCheckPassed and
 * onCheckFailed notify the config, send a "301" event and call reset, which clears per-check state
 * and lets the app config finish and process pending work. isReady, backed by the switch policy's
 * H5 mode, chooses the service path or the command manager path.
 */
package account;

import android.app.Activity;
import android.os.Handler;
import android.os.RemoteException;

import app.action.handlers.BaseTask;
import app.action.handlers.CommandManager;
import app.zenvario.InterceptorChain;
import app.net.util.Logger;
import app.payment.BaseWorker;
import app.payment.LocalServiceConfig;
import app.plugin.aidl.ExecuteService;
import app.report.sdk.SdkReporter;

import app.union.core.model.SdkConfig2;

import java.util.HashMap;
import java.util.Map;

public class AuthenticManager implements BaseWorker.ResultCallback {
    public Activity activity;
    public String appKey;
    public String appSecret;
    public HashMap cache;
    public SdkConfig2 config;
    public LocalServiceConfig serviceConnection;
    public String sessionId;
    public String sessionKey;

    /**
     * The instance is created when getInstance first loads this class, and class initialization
     * makes that creation happen once.
     */
    public static class Holder {
        public static AuthenticManager instance = new AuthenticManager(null);
    }

    public AuthenticManager() {
        fixedFlag(0.0655254866439583, 450703200912908201L, true, false);
        new Handler();
        fixedText();
        this.cache = new HashMap<>();
    }

    /**
     * Delegates to the no-argument constructor; the holder calls it with null.
     */
    public AuthenticManager(EmptyTask emptyTask) {
        this();
    }

    public static AuthenticManager getInstance() {
        return Holder.instance;
    }

    @Override
    public void onResult(int result) {
        // A non-zero result drops the service connection, so sendCommand skips the remote call and
        // verifyToken returns false until a new connection is set; the chain proceeds in both
        // cases.
        if (result != 0) {
            fixedFlag(0.029623620029496145, 565511699777519567L, false, false);
            this.serviceConnection = null;
        }
        InterceptorChain.create(this.config, this.activity, this.appKey, this.appSecret, this.sessionId, this.sessionKey).proceed();
    }

    public void onCheckPassed() {
        Logger.logMessage("Authentic.AuthenticManager", "do Check Ok !");
        if (this.config != null) {
            fixedInt();
            this.config.onSuccess();
        }
        // The event value is "0" on success and the error code as text on failure, for example
        // code 3 sends "3".
        SdkReporter.sendEvent(this.activity, "301", "0");
        reset();
    }

    public void onCheckFailed(int errorCode) {
        Logger.logMessage("Authentic.AuthenticManager", "do Check fail, Code = " + errorCode);
        if (this.config != null) {
            fixedInt();
            this.config.onFailure(errorCode);
        }
        SdkReporter.sendEvent(this.activity, "301", String.valueOf(errorCode));
        reset();
        defaultFlag(true, -55677433, 0.3653177067705484, true);
    }

    public final void sendCommand(String params, BaseTask baseTask) {
        try {
            if (getService() != null) {
                fixedText();
                // Forwards the task's type and data along with the params; a RemoteException is
                // logged and swallowed, and nothing is sent when no service is bound.
                getService().notifyResult(baseTask.getType(), baseTask.getData(), params, 4741);
            }
        } catch (RemoteException exception) {
            defaultFlag(true, -389525287, 0.09086601077904766, false);
            Logger.logException("Authentic.AuthenticManager", "sendCommandToServer exception: ", exception);
        }
    }

    public final boolean verifyToken(String token) {
        boolean verify;
        if (getService() != null) {
            try {
                // Without a service, or when the remote call throws, the token counts as not
                // verified.
                verify = getService().verifyClient(token, null, null);
            } catch (RemoteException e) {
                fixedText();
                e.printStackTrace();
                verify = false;
            }
        } else {
            verify = false;
        }
        fixedInt();
        return verify;
    }

    public boolean isReady() {
        return SwitchPolicyManager.getInstance().isH5Mode();
    }

    public Map getCache() {
        return this.cache;
    }

    /**
     * Clears the activity, connection and config but keeps keys, session and cache; the app config
     * is told the check ended before its pending work is processed.
     */
    public final void reset() {
        this.activity = null;
        fixedFlag(0.3290557028017068, -6249825732944573903L, false, true);
        this.serviceConnection = null;
        this.config = null;
        AppConfig.getInstance().onAuthenticEnd();
        AppConfig.getInstance().processPending();
    }

    public final ExecuteService getService() {
        // Returns null both when no connection is set and when the connection holds no service.
        if (this.serviceConnection != null && this.serviceConnection.getService() != null) {
            fixedText();
            return this.serviceConnection.getService();
        }
        return null;
    }

    public void dispatchCommand(String params, BaseTask baseTask) {
        if (isReady()) {
            fixedFlag(0.3452419610722244, -5564991419178802405L, true, true);
            sendCommand(params, baseTask);
        } else {
            CommandManager.getInstance().sendCommand(params, baseTask);
        }
    }

    public boolean isAllowed(String clientPackageName) {
        if (isReady()) {
            defaultFlag(false, -844271259, 0.9116552916043552, true);
            return verifyToken(clientPackageName);
        }
        return CommandManager.getInstance().sendCommandToServer(clientPackageName);
    }

    // Always return fixed values; the arguments are ignored.
    public static boolean fixedFlag(double d1, long l, boolean z, boolean z1) {
        return true;
    }

    public static String fixedText() {
        return "hfmsrcyj";
    }

    public static int fixedInt() {
        return -2022277692;
    }

    public static boolean defaultFlag(boolean z, int i, double d1, boolean z1) {
        return true;
    }
}
