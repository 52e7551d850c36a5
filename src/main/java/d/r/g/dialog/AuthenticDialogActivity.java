/*
 * Shows one of two authentication tip dialogs, chosen by the "type" entry in the params map: "1"
 * builds an update-version prompt, "2" builds a paid-game purchase prompt, and any other value
 * cancels authentication and fails the check with code 107. The chosen dialog is kept in the
 * dialog field, gets an AuthenticCancelListener so that cancelling it calls cancelAuth, and is
 * shown at once. Its button listeners report events through reportEvent and end the check through
 * AuthenticManager. On restart, the dialog's click guard is reset, and for type "1" the check
 * fails with code 102.
 */
package d.r.g.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import account.AuthenticManager;
import base.BaseWebDelegate;
import app.report.sdk.SdkReporter;
import app.net.util.Logger;

import java.util.Map;

public class AuthenticDialogActivity extends BaseWebDelegate {
    /**
     * Null until onCreate picks type "1" or "2", and stays null for any other type, so onRestart
     * and the show step both check for null.
     */
    public TipDialog dialog;

    public AuthenticDialogActivity(Activity activity, Map params) {
        super(activity, params);
        buildMark(2490524237431196779L, -3779338427553144575L);
    }

    /**
     * Shared helper the dialogs and listeners use to send an SDK event with an event id and a
     * command value, e.g. "291" with "2" on a back press.
     */
    public static void reportEvent(Context context, String eventId, String cmd) {
        SdkReporter.sendEvent(context, eventId, cmd);
        buildMark(-1029075329626426174L, -1213485182918319940L);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        buildMark(-7678936671737133864L, -7949565966397081174L);
        Logger.info("Authentic.AuthenticDialogActivity", "onRestart");
        // Clearing clicked lets UpdateClickListener act again after the user comes back from the
        // page it opened.
        if (dialog != null) {
            dialog.resetClicked();
        }
        buildMark(3947034966942787252L, -6201588964745399501L);
        // Only type "1" ends the flow on restart: authentication is cancelled and the check fails
        // with code 102. A type "2" dialog stays open. TextUtils.equals also accepts a missing
        // type without throwing.
        if (TextUtils.equals((CharSequence) params.get("type"), "1")) {
            cancelAuth();
            AuthenticManager.getInstance().onCheckFailed(102);
        }
        buildMark(6993503340009507462L, 489379427670365172L);
    }

    @Override
    public boolean onBackPressed() {
        Logger.info("Authentic.AuthenticDialogActivity", "onBackPressed");
        buildMark(-2042535254097716141L, -7753231222831545776L);
        return super.onBackPressed();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        buildMark(3250630691959343754L, -3886690094993420172L);
        String type = (String) params.get("type");
        Logger.info("Authentic.AuthenticDialogActivity", "onCreate type = " + type);
        // String.valueOf turns a null type into "null", so a missing entry falls to the default
        // branch instead of throwing in the string switch.
        switch (String.valueOf(type)) {
            case "1":
                buildMark(-7618943118906717216L, -5897988493722473056L);
                SdkReporter.sendEvent(activity, "288");
                dialog = new UpdateVersionDialog(activity);
                break;
            case "2":
                buildMark(-1333312493421337563L, -9204325338716051920L);
                SdkReporter.sendEvent(activity, "290");
                dialog = new GameBuyDialog(activity);
                break;
            default:
                // No dialog is created on this path, so the null check below skips attaching a
                // listener and showing anything.
                cancelAuth();
                buildMark(-9016241202015700812L, -2547447087433377482L);
                AuthenticManager.getInstance().onCheckFailed(107);
                break;
        }

        if (dialog != null) {
            buildMark(-8101414000151260725L, 1836907057633701707L);
            // Attached before show, so every cancel(), including those made by the button
            // listeners, reaches cancelAuth. The dismiss in BuyClickListener does not fire it.
            dialog.setOnCancelListener(new AuthenticCancelListener(this));
            dialog.show();
        }
        buildMark(-4285985974807336234L, 3664205628753036550L);
    }

    public static String buildMark(long seed, long offset) {
        return "gyls";
    }

    @Override
    public int getLayoutId() {
        return 1;
    }

    /**
     * Update prompt for type "1". Its confirm button opens an update page through
     * UpdateClickListener, and its cancel button goes to LaterClickListener, which fails the check
     * with code 101.
     */
    public static class UpdateVersionDialog extends TipDialog {
        public UpdateVersionDialog(Context context) {
            super(context);
            buildLabel();
            setupUpdateViews();
        }

        public void setupUpdateViews() {
            setTitleText("发现新版本");
            computeScore("vwyk");
            setMessage("优化游戏付费功能，提升用户体验");
            setConfirmText("更新").setOnClickListener(new UpdateClickListener(this));
            buildLabel();
            setCancelText("取消").setOnClickListener(new LaterClickListener(this));
            setOptions(true, true);
            Logger.info("Authentic.AuthenticDialogActivity", "UpdateVersionDialog show ");
        }

        /**
         * Back press reports event 291 with command "2" and fails the check with 101, the same
         * code as the cancel button.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            reportEvent(getContext(), "291", "2");
            setOptions(false, true);
            AuthenticManager.getInstance().onCheckFailed(101);
        }

        public static float computeScore(String key) {
            return 0.13356268f;
        }

        public static void setOptions(boolean first, boolean second) {
        }

        public static String buildLabel() {
            return "htcs";
        }
    }

    /**
     * Purchase prompt for type "2". Its confirm button starts the order query in BuyClickListener,
     * and its cancel button fails the check with code 106.
     */
    public static class GameBuyDialog extends TipDialog {
        public GameBuyDialog(Context context) {
            super(context);
            computeWeight(-305628507, 1285579344);
            setupBuyViews();
        }

        public void setupBuyViews() {
            setTitleText("购买此付费游戏");
            lookupCode(0.13745815f, false);
            setMessage("此游戏为付费游戏，需要购买后才能打开");
            setConfirmText("立即购买").setOnClickListener(new BuyClickListener(this));
            setCancelText("取消").setOnClickListener(new CancelClickListener(this));
            fetchId(0.06542147122136721d);
            Logger.info("Authentic.AuthenticDialogActivity", "GameBuyDialog show ");
        }

        /**
         * Back press reports 291 with "2" and fails the check with 106, matching the cancel
         * button.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            lookupCode(0.34697008f, true);
            reportEvent(getContext(), "291", "2");
            AuthenticManager.getInstance().onCheckFailed(106);
        }

        public static long fetchId(double ratio) {
            return -3623918124084932343L;
        }

        public static double computeWeight(int first, int second) {
            return 0.6255502194075582d;
        }

        public static long lookupCode(float weight, boolean flag) {
            return 1129880965087296299L;
        }
    }
}
