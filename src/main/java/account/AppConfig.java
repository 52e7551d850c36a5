/*
 * Keeps one shared AppConfig that holds the union SDK's central state. After a sign-in, startInit
 * fills AuthenticManager's fields from AccountManager's account and starts a LocalServiceConfig;
 * onAuthenticEnd marks the SDK as started. A payment held in the three pending fields is replayed
 * by processPending through SdkStartTask, and onActivityReady triggers this. Pay results from the
 * union side come in through onPaySuccess, onPayCancel, onPayFailure or submitResult. All of them
 * end in deliverPay, which picks a listener from payListeners by order number and clears
 * currentPayInfo. The static accessors take the instance as a parameter and each reads or writes a
 * single field.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.action.handlers.CommandManager;
import app.model.OrderInfo;
import app.net.util.DeviceUtils;
import app.net.util.Logger;
import app.payment.LocalServiceConfig;
import app.sdk.core.account.SdkManager;
import app.sdk.core.api.ExitListener;
import app.sdk.core.api.PayListener;
import app.union.core.model.SdkConfig2;
import app.zenvario.AccountInfo;
import authentic.callback.OrderInfoListener;
import authentic.request.QueryRequest;
import sdk.plugin.feature.reorder.ReOrderHelper;
import sdk.union.core.model.CompletionListener;
import sdk.union.core.model.StateListener;
import sdk.union.core.model.TokenCallback;

/**
 * The union SDK's hub: its start and check state, the game's pay and exit listeners, the values
 * that union-side commands hand in, and the payment's pending request.
 */
public class AppConfig {
    /**
     * Eager instance; getUserId reads the account through it directly.
     */
    private static final AppConfig instance = new AppConfig();

    /** Pay result codes that reach the game's PayListener. */
    public static final int PAY_SUCCESS = 0;
    /**
     * The failure and cancel codes are negative, so any nonzero code is not a success.
     */
    public static final int PAY_FAILURE = -2;
    public static final int PAY_CANCEL = -3;

    public Context context;
    public Activity activity;
    public String appId;
    public boolean debug;
    public String fingerCode;
    public AccountInfo accountInfo;
    public int state;
    public int initState;
    public boolean initialized;
    public int payState;
    /**
     * Stays -1 until something sets it.
     */
    public int payType = -1;
    public String sessionId;
    public boolean realName;
    public int age;
    public String realNameType;
    public int secretaryUnread;
    public boolean secretaryEnabled;
    public boolean communityReady;
    public String communityNickname;
    public String communityAvatar;
    public CompletionListener completionListener;
    public StateListener stateListener;
    public TokenCallback tokenCallback;
    public ExitListener exitListener;
    public PayListener payListener;
    /**
     * Keyed by order number; deliverPay removes the entry it uses, so each listener gets at most
     * one result.
     */
    public final Map<String, PayListener> payListeners = new HashMap<>();
    public app.sdk.core.api.AppConfig currentPayInfo;
    public Activity pendingActivity;
    public app.sdk.core.api.AppConfig pendingPayInfo;
    public PayListener pendingPayListener;
    /**
     * Null until setActivityListeners is called.
     */
    public Map<String, HashSet> activityListeners;
    public final List<Object> queue = new ArrayList<>();
    public final PayChecker payChecker = new PayChecker();
    /**
     * isConfigured reports true when this is non-null and otherwise returns the caller's fallback.
     */
    public ViewController viewController;
    public Overlay overlay;
    public EntryView entryView;

    /** The floating views of the union plug-in; this tree does not hold them, so none is set. */
    public interface ViewController {
        void release();

        void onConfigurationChanged(Configuration configuration);
    }

    public interface Overlay {
        void destroy();
    }

    public interface EntryView {
        boolean isVisible();

        void show();
    }

    /** Lets a payment start only from a live Activity and with a complete order. */
    public static class PayChecker {
        public boolean checkActivity(Activity activity) {
            // A finishing Activity is refused as well as a null one.
            return activity != null && !activity.isFinishing();
        }

        /** An order without its number or amount fails at once. */
        public boolean checkPay(Activity activity, app.sdk.core.api.AppConfig payInfo, PayListener listener, int payType) {
            // The failure is sent to the listener before false is returned, carrying only the
            // game's order number and code -2, so the caller only has to stop.
            if (!TextUtils.isEmpty(payInfo.getCpOrderNumber()) && !TextUtils.isEmpty(payInfo.getOrderAmount())) {
                return true;
            }
            listener.onPayResult(PAY_FAILURE, new OrderInfo.Builder().setCpOrderNumber(payInfo.getCpOrderNumber())
                    .setResultCode(PAY_FAILURE).build());
            return false;
        }
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public String getFingerCode() {
        return fingerCode;
    }

    public boolean isSelfTestEnabled() {
        return debug;
    }

    /** The check is over, whatever its outcome: the SDK counts as started. */
    public void onAuthenticEnd() {
        // isSdkInitialized also counts initState -1 as started, so this flag is one of two ways to
        // pass that check.
        initialized = true;
    }

    /** Runs the payment that waited for the start. */
    public void processPending() {
        // With nothing pending, nothing runs.
        if (pendingPayInfo == null) {
            return;
        }
        // The task takes the pending values first and the fields are cleared before it runs, so a
        // payment the run holds again is not wiped, and a second call does not replay the same
        // one.
        SdkStartTask task = new SdkStartTask(this, pendingPayInfo, pendingActivity, pendingPayListener);
        pendingActivity = null;
        pendingPayInfo = null;
        pendingPayListener = null;
        task.run();
    }

    public void setState(String value) {
        state = DeviceUtils.parseInt(value, state);
    }

    public void saveAccountInfo(AccountInfo info) {
        accountInfo = info;
    }

    public void notifyStatus(int status) {
        Logger.info("UnionManager", "notifyStatus " + status);
    }

    public void onPaySuccess(OrderInfo order, boolean pushBySdk) {
        deliverPay(order, PAY_SUCCESS);
    }

    public void onPayCancel(OrderInfo order, boolean pushBySdk, boolean byUser) {
        deliverPay(order, PAY_CANCEL);
    }

    public void onPayFailure(OrderInfo order, String reason, boolean pushBySdk) {
        Logger.info("UnionManager", "pay failed: " + reason);
        deliverPay(order, PAY_FAILURE);
    }

    /**
     * Hands the result to the listener of the order's number, else to the current payment's; an
     * order that the union side did not name is the current payment's.
     */
    private void deliverPay(OrderInfo order, int resultCode) {
        // Example: a result for order "A" goes to the listener stored under "A" if there is one;
        // otherwise the listener stored under currentPayInfo's order number is used.
        PayListener listener = order == null ? null : payListeners.remove(order.getOrderNumber());
        if (listener == null && currentPayInfo != null) {
            listener = payListeners.remove(currentPayInfo.getOrderNumber());
        }
        // A null order is rebuilt from currentPayInfo's game order number and amount, so the
        // listener still gets something to match.
        if (order == null && currentPayInfo != null) {
            order = new OrderInfo.Builder().setCpOrderNumber(currentPayInfo.getCpOrderNumber())
                    .setOrderAmount(currentPayInfo.getOrderAmount()).build();
        }
        // The order is rebuilt so that it carries this result code alongside its numbers and
        // amount.
        if (order != null) {
            order = new OrderInfo.Builder().setOrderNumber(order.getOrderNumber()).setCpOrderNumber(order.getCpOrderNumber())
                    .setOrderAmount(order.getOrderAmount()).setResultCode(resultCode).build();
        }
        // Cleared before the listener runs, so a new payment the listener starts keeps its own
        // currentPayInfo; it is cleared even when no listener is found.
        currentPayInfo = null;
        if (listener != null) {
            listener.onPayResult(resultCode, order);
        }
    }

    public void onExitConfirm(String packageName) {
        if (exitListener != null) {
            exitListener.onExitConfirm();
        }
    }

    public void onExitCancel(String packageName) {
        if (exitListener != null) {
            exitListener.onExitCancel();
        }
    }

    public void onAgreementResult(String resultCode, String agreementNo, String cpAgreementNo) {
        Logger.info("UnionManager", "agreement " + cpAgreementNo + " / " + agreementNo + ": " + resultCode);
    }

    public void setCommunityInfo(boolean success, String nickname, String avatar) {
        communityReady = success;
        communityNickname = nickname;
        communityAvatar = avatar;
    }

    public void submitAgreement(String orderNumber, boolean pushBySdk) {
        Logger.info("UnionManager", "agreement signed for order " + orderNumber);
    }

    /** Orders that the union side holds as paid but the game was not told of go to its pay listener. */
    public void submitOrderList(String orderList) {
        // Every recovered order is cast to OrderInfo and sent as a success to the single
        // payListener, not to the per-order map; with no payListener, the orders are dropped.
        new ReOrderHelper(context, orders -> {
            for (Object order : orders) {
                if (payListener != null) {
                    payListener.onPayResult(PAY_SUCCESS, (OrderInfo) order);
                }
            }
        }).reOrder(orderList);
    }

    public void submitPay(String orderNumber, boolean isSame, boolean pushBySdk) {
        Logger.info("UnionManager", "pay submitted for order " + orderNumber + ", same = " + isSame);
    }

    /** "0" is paid; any other code failed. */
    public void submitResult(String orderNumber, String resultCode, boolean pushBySdk) {
        // Example: code "0" goes to onPaySuccess, while any other code, null included, goes to
        // onPayFailure with that code as the reason.
        OrderInfo order = new OrderInfo.Builder().setCpOrderNumber(orderNumber).build();
        if ("0".equals(resultCode)) {
            onPaySuccess(order, pushBySdk);
        } else {
            onPayFailure(order, resultCode, pushBySdk);
        }
    }

    public void setRealNameInfo(boolean isRealName, int age) {
        this.realName = isRealName;
        this.age = age;
    }

    public void setRealName(String packageName, String type) {
        realNameType = type;
    }

    public void setSecretaryUnread(int count) {
        secretaryUnread = count;
    }

    public void setSecretaryEnabled(boolean enabled, int value) {
        secretaryEnabled = enabled;
    }

    /** The order of a paid game; its answer comes back as command 50204. */
    public void queryPayGameOrderInfo(QueryRequest request, OrderInfoListener listener, String packageName) {
        // Kept on CommandManager and replacing any earlier listener, so overlapping queries share
        // the latest one.
        CommandManager.getInstance().orderInfoListener = listener;
        AuthenticManager.getInstance().dispatchCommand(packageName, request);
    }

    public static String getUserId() {
        // Null until saveAccountInfo has stored an account.
        return instance.accountInfo == null ? null : instance.accountInfo.getOpenId();
    }

    public static Map<String, HashSet> getActivityListeners(AppConfig config) {
        return config.activityListeners;
    }

    public static void setActivityListeners(AppConfig config, Map<String, HashSet> listeners) {
        config.activityListeners = listeners;
    }

    public static ViewController getViewController(AppConfig config) {
        return config.viewController;
    }

    public static Overlay getOverlay(AppConfig config) {
        return config.overlay;
    }

    public static EntryView getEntryView(AppConfig config) {
        return config.entryView;
    }

    public static boolean isConfigured(AppConfig config, boolean fallback) {
        return config.viewController != null || fallback;
    }

    public static Context getContext(AppConfig config) {
        return config.context;
    }

    public static Collection getQueue(AppConfig config) {
        return config.queue;
    }

    public static int getState(AppConfig config) {
        return config.state;
    }

    public static boolean isSdkInitialized(AppConfig config) {
        // initState -1 counts as started even before the check sets initialized.
        return config.initState == -1 || config.initialized;
    }

    public static void setInitState(AppConfig config, int initState) {
        config.initState = initState;
    }

    public static void setActivity(AppConfig config, Activity activity) {
        // The Activity must not be null; its application context becomes the context that
        // buildPayParams and startInit use.
        config.activity = activity;
        config.context = activity.getApplicationContext();
    }

    public static void setListener(AppConfig config, CompletionListener listener) {
        config.completionListener = listener;
    }

    public static void setConfig(AppConfig config, StateListener listener) {
        config.stateListener = listener;
    }

    public static void setTokenCallback(AppConfig config, TokenCallback callback) {
        config.tokenCallback = callback;
    }

    /**
     * Starts the union SDK for the game: its app id is the manifest's VIVO_UNION_APPID meta-data,
     * and SwitchPolicyManager picks H5 or APK mode.
     */
    public static void startSdk(AppConfig config, Activity activity) {
        setActivity(config, activity);
        String appId = null;
        // An app without a meta-data bundle throws NullPointerException at getString, and a
        // missing package throws NameNotFoundException; either way appId stays null and initSdk
        // still runs.
        try {
            appId = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("VIVO_UNION_APPID");
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            Logger.warn("UnionManager", "startSdk, no VIVO_UNION_APPID meta-data");
        }
        SwitchPolicyManager.getInstance().initSdk(activity, appId, config.debug, new app.sdk.core.api.DegradeConfig());
    }

    public static SdkManager getSdkManager(AppConfig config) {
        return SdkManager.getInstance();
    }

    public static void reportEvent(AppConfig config, String sessionId, long value, String label) {
        Logger.info("UnionManager", "session " + sessionId + ": " + label + " " + value);
    }

    public static String getSessionId(AppConfig config) {
        return config.sessionId;
    }

    public static boolean isInitialized(AppConfig config) {
        return config.initialized;
    }

    public static void setInitialized(AppConfig config, boolean initialized) {
        config.initialized = initialized;
    }

    public static void setPayState(AppConfig config, int payState) {
        config.payState = payState;
    }

    public static boolean isDebug(AppConfig config) {
        return config.debug;
    }

    public static PayChecker getPayChecker(AppConfig config) {
        return config.payChecker;
    }

    public static int getPayType(AppConfig config) {
        return config.payType;
    }

    public static void onPayStart(AppConfig config) {
        Logger.info("UnionManager", "pay start");
    }

    public static Map<String, PayListener> getPayListeners(AppConfig config) {
        return config.payListeners;
    }

    public static SdkManager getPayManager(AppConfig config) {
        return SdkManager.getInstance();
    }

    /** The order's parameters with its extra values and the game's package. */
    public static Map buildPayParams(AppConfig config, app.sdk.core.api.AppConfig payInfo) {
        // Extra values are put after the order's own map, so they overwrite keys of the same name,
        // and packageName goes in last so no extra can replace it; the context must already be
        // set.
        Map<String, String> params = payInfo.toMap();
        params.putAll(payInfo.getExtraInfo());
        params.put("packageName", config.context.getPackageName());
        return params;
    }

    public static void setCurrentPayInfo(AppConfig config, app.sdk.core.api.AppConfig payInfo) {
        config.currentPayInfo = payInfo;
    }

    public static void setPayListener(AppConfig config, PayListener listener) {
        config.payListener = listener;
    }

    public static void setPendingActivity(AppConfig config, Activity activity) {
        config.pendingActivity = activity;
    }

    public static void setPendingPayInfo(AppConfig config, app.sdk.core.api.AppConfig payInfo) {
        config.pendingPayInfo = payInfo;
    }

    public static void setPendingPayListener(AppConfig config, PayListener listener) {
        config.pendingPayListener = listener;
    }

    /**
     * Starts the real-name and paid-game check for the signed-in account: AuthenticManager runs it
     * once the union plug-in's service answers (or is found missing). A failed check ends the game.
     */
    public static void startInit(AppConfig config, Activity activity) {
        // The account comes from AccountManager, not from this config's accountInfo; without one,
        // the session id and key are null.
        AccountInfo account = AccountManager.getInstance().accountInfo;
        AuthenticManager check = AuthenticManager.getInstance();
        check.activity = activity;
        check.appKey = activity == null ? null : activity.getPackageName();
        check.appSecret = config.appId;
        check.sessionId = account == null ? null : account.getOpenId();
        check.sessionKey = account == null ? null : account.getToken();
        check.config = new SdkConfig2() {
            @Override
            public void onSuccess() {
                Logger.info("UnionManager", "real-name and paid-game check passed");
            }

            @Override
            public void onFailure(int code) {
                Logger.warn("UnionManager", "real-name and paid-game check failed: " + code);
                // A failed check ends the game through DeviceUtils.exitGame.
                DeviceUtils.exitGame();
            }
        };
        // AuthenticManager itself is handed in with the app id; with no Activity, the stored
        // context is used, which is null if neither init nor setActivity has run.
        check.serviceConnection = new LocalServiceConfig(activity == null ? config.context : activity, config.appId, 0, check);
        // Started only after every field above is set, so the check finds them filled.
        check.serviceConnection.execute();
    }

    public static void onActivityReady(AppConfig config, Activity activity) {
        // Runs any held payment by way of processPending.
        config.processPending();
    }
}
