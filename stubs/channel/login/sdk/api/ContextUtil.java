// Stand-in for the vendor union SDK's account entry points (package as the app names it). No
// account service runs here: a sign-in hands the device's one account to the registered callback
// on the main looper, and the exit dialog is confirmed at once.
package channel.login.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ContextUtil {
    private static final String USER_NAME = "union_user";
    private static final String ACCOUNT_NAME = "union_account";
    private static final String OPEN_ID = "union_openid";

    private static ActivityListener accountCallback;

    public static void attach(Activity activity) {
    }

    public static void registerAccountCallback(Activity activity, ActivityListener listener) {
        accountCallback = listener;
    }

    public static void login(Activity activity) {
        ActivityListener listener = accountCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLogin(USER_NAME, ACCOUNT_NAME, OPEN_ID);
            }
        });
    }

    public static void exit(Activity activity, ExitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onConfirm);
    }
}
