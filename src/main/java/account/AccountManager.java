/*
 * Keeps one shared account manager that holds the signed-in account, a map of accounts keyed by
 * package name, and the Activity in front with its resumed flag. init must run first: it keeps the
 * application context, hands the app id and context to AppConfig, starts CommandManager and
 * registers the tracker on the Application. A successful sign-in result stores the account and
 * then starts AppConfig's check with whichever Activity was last recorded as current. Static
 * accessors that take the manager as a parameter expose the front Activity, its resumed flag and
 * the callback and resumed-state maps.
 */
package account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.action.handlers.CommandManager;
import app.net.util.Logger;
import app.net.util.UrlUtils;
import app.sdk.core.api.ActivityListener;
import app.sdk.core.api.DegradeConfig;
import app.union.core.action.JumpUtils;
import app.zenvario.AccountInfo;

/**
 * The signed-in account of H5 mode, per package, and the game's screen in front (which
 * ActivityTracker follows). It opens the account and recharge pages in the openjump host.
 */
public class AccountManager {
    /**
     * Created eagerly, so getInstance never returns null and every caller shares the same maps and
     * flags.
     */
    private static final AccountManager instance = new AccountManager();

    public Context context;
    public AccountInfo accountInfo;
    public ActivityListener loginListener;
    /**
     * Keyed by package name; a later put for the same package replaces the earlier account, and a
     * package never stored reads back as null.
     */
    public final Map<String, AccountInfo> accounts = new HashMap<>();
    public Activity currentActivity;
    public boolean activityResumed;
    public final Map<String, Object> activityCallbacks = new HashMap<>();
    public final Map<String, Boolean> resumedStates = new HashMap<>();
    private final ActivityTracker tracker = new ActivityTracker(this);
    private Application trackedApplication;

    public static AccountManager getInstance() {
        return instance;
    }

    /** Keeps the app id and starts following the game's screens. */
    public void init(Context context, String appId, boolean landscape, DegradeConfig config) {
        // The application context is kept rather than the caller's Activity; the cast below
        // assumes this object is the Application.
        this.context = context.getApplicationContext();
        AppConfig.getInstance().appId = appId;
        AppConfig.getInstance().context = this.context;
        CommandManager.getInstance().init(this.context);
        // Compared by identity, so a repeated init with the same Application does not register the
        // tracker again, which would deliver each lifecycle event twice.
        if (trackedApplication != this.context) {
            trackedApplication = (Application) this.context;
            trackedApplication.registerActivityLifecycleCallbacks(tracker);
        }
    }

    /** Keeps the game's listener; the sign-in page opens when the game resumes. */
    public void login(Activity activity, ActivityListener listener) {
        loginListener = listener;
    }

    /** Code 0 is a sign-in, which the real-name and paid-game check follows; 1 is none. */
    public void onLoginResult(int code, AccountInfo info, int loginType) {
        Logger.info("AccountManager", "onLoginResult, code = " + code);
        // A nonzero code or a null info returns here without touching the stored account, so a
        // failed sign-in keeps the previous one.
        if (code != 0 || info == null) {
            return;
        }
        setAccountInfo(info);
        // currentActivity is null if no screen has been recorded yet; startInit then leaves appKey
        // null and falls back to AppConfig's context.
        AppConfig.startInit(AppConfig.getInstance(), currentActivity);
    }

    public void setAccountInfo(AccountInfo info) {
        accountInfo = info;
        // Before init the context is null, so the account lands only in accountInfo and not in the
        // per-package map.
        if (context != null) {
            accounts.put(context.getPackageName(), info);
        }
    }

    public void notifyCallbacks(String openId) {
        Logger.info("AccountManager", "account on this device: " + openId);
    }

    /** Opens url in the account page: pageType 0 is the sign-in page, 1 the recharge page. */
    public void openPage(Activity activity, String url, int pageType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("j_type", "1001");
        params.put("webUrl", url);
        params.put("pageType", String.valueOf(pageType));
        // The same three values go both into the openjump URL built by UrlUtils.appendParams and
        // into the separate map, so for example pageType 1 reaches the host as "1" either way.
        JumpUtils.jump(activity, UrlUtils.appendParams("appsdk://sdk.example/openjump", params), activity.getPackageName(), params);
    }

    public boolean isForeground() {
        return activityResumed;
    }

    public void register(String packageName, AccountInfo info, ActivityListener listener) {
        accounts.put(packageName, info);
    }

    public void updateAccount(String packageName, AccountInfo info, ActivityListener listener) {
        accounts.put(packageName, info);
    }

    public AccountInfo getAccountInfo(String packageName) {
        return accounts.get(packageName);
    }

    public static void setActivityResumed(AccountManager manager, boolean resumed) {
        manager.activityResumed = resumed;
    }

    public static Activity getCurrentActivity(AccountManager manager) {
        return manager.currentActivity;
    }

    public static void setCurrentActivity(AccountManager manager, Activity activity) {
        manager.currentActivity = activity;
    }

    public static Map<String, Object> getActivityCallbacks(AccountManager manager) {
        return manager.activityCallbacks;
    }

    public static Map<String, Boolean> getResumedStates(AccountManager manager) {
        return manager.resumedStates;
    }
}
