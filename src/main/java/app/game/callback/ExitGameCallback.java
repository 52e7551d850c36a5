/*
 * Implements GameCallback with its own account, payment and exit handling: init and login go to
 * AccountManager, payment goes to PayManager, and exit shows a confirmation dialog whose buttons
 * are CancelExitListener and ExitConfirmListener. On resume it posts a LoginTask, which syncs
 * shared cookies and then opens the login page through LoginResultAdapter and OpenLoginPageTask.
 * onInit stores the context and start time that these helpers read through the static getters. It
 * must therefore run before the resume task or an exit confirmation, because a null context fails
 * at getPackageName.
 */
package app.game.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import app.channel.ChannelWorker;
import account.AccountManager;
import app.sdk.core.api.ActivityListener;
import app.sdk.core.api.AppConfig;
import app.sdk.core.api.DegradeConfig;
import app.sdk.core.api.ExitListener;
import app.sdk.core.api.PayListener;
import app.pay.PayManager;
import app.report.sdk.SdkReporter;

import java.util.HashMap;

public class ExitGameCallback implements GameCallback {
    public Context context;
    public long startTime;

    /**
     * Static accessors through which LoginTask and ExitConfirmListener read the owner's stored
     * state.
     */
    public static Context getContext(ExitGameCallback callback) {
        return callback.context;
    }

    public static long getStartTime(ExitGameCallback callback) {
        return callback.startTime;
    }

    @Override
    public void onResume(Activity activity) {
        ChannelWorker.post(new LoginTask(this, activity));
    }

    @Override
    public void onLogin(final Activity activity, ActivityListener callback) {
        AccountManager.getInstance().login(activity, callback);
        placeholderCheck(0.19966838765348216, true, "rlltoym", true);
    }

    @Override
    public void onExit(final Activity activity, final ExitListener callback) {
        // check param validation
        if (activity == null || callback == null) {
            placeholderInt(0.06775350272064329);
            return;
        }

        // popup dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("确定要退出游戏吗？");
        builder.setNegativeButton("取消", new CancelExitListener(this, callback));
        ExitConfirmListener confirmListener = new ExitConfirmListener(this, callback);
        placeholderFlag("pwkhaxoi", 0.32082272F);
        builder.setPositiveButton("确认退出", confirmListener);
        // Together with setCanceledOnTouchOutside below, neither the back key nor an outside tap
        // closes the dialog, so the user has to pick one of the two buttons.
        builder.setCancelable(false);
        placeholderCheck(0.14466760219170127, false, "slbpmfqqs", false);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // show
        dialog.show();
    }

    @Override
    public void onPay(Activity activity, AppConfig paymentInfo, PayListener callback) {
        PayManager.getInstance().startPay(activity, paymentInfo, callback);
        placeholderFlag("byjmkb", 0.06669557F);
    }

    @Override
    public void onInit(Context context, final String appId, final boolean landscape, final DegradeConfig degradeConfig) {
        AccountManager.getInstance().init(context, appId, landscape, degradeConfig);
        placeholderInt(0.04436852898719568);

        this.context = context;
        new Handler(this.context.getMainLooper());
        placeholderCheck(0.5512123880976453, true, "suxxkfapy", true);

        // record start time
        this.startTime = System.currentTimeMillis();

        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("startTime", String.valueOf(startTime));
        reportMap.put("key", "108");
        placeholderCheck(0.1005757639293956, true, "nvwftnuatw", false);
        reportMap.put("value", "--");
        Context reportContext = this.context;
        SdkReporter.addBasicParams(reportMap, reportContext, 1, reportContext.getPackageName(), null);
    }

    public static boolean placeholderCheck(double value, boolean first, String label, boolean second) {
        return true;
    }

    public static boolean placeholderFlag(String label, float value) {
        return true;
    }

    public static int placeholderInt(double value) {
        return -2017587;
    }
}
