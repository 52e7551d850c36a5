// Stand-in for the vendor union SDK's account entry points (package as the app names it). No
// account service runs here: the device's account is the one in the static fields, which a sign-in
// hands to the registered callback on the main looper; with no openId the sign-in is cancelled.
// The exit dialog is confirmed at once.
package channel.login.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ContextUtil {
    public static String userName = "union_user";
    public static String accountName = "union_account";
    public static String openId = "union_openid";

    public static ActivityListener accountCallback;
    public static Activity attached;

    public static void attach(Activity activity) {
        attached = activity;
    }

    public static void registerAccountCallback(Activity activity, ActivityListener listener) {
        accountCallback = listener;
    }

    public static void login(Activity activity) {
        ActivityListener listener = accountCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (openId == null) {
                listener.onLoginCancel();
            } else {
                listener.onLogin(userName, accountName, openId);
            }
        });
    }

    public static void exit(Activity activity, ExitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onConfirm);
    }
}
