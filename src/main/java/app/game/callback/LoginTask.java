/*
 * Runnable posted by ExitGameCallback.onResume. When run, it asks the CookieShareManager built
 * from the owner's stored context to sync shared cookies, and hands it a LoginResultAdapter that
 * later opens the login page on this activity.
 */
package app.game.callback;

import android.app.Activity;

import account.CookieShareManager;

public class LoginTask implements Runnable {
    public final ExitGameCallback owner;
    public final Activity activity;

    public LoginTask(ExitGameCallback exitGameCallback, Activity activity) {
        this.owner = exitGameCallback;
        this.activity = activity;
    }

    @Override
    public void run() {
        CookieShareManager.getInstance(ExitGameCallback.getContext(owner)).syncShareCookie(new LoginResultAdapter(this));
        placeholderFlag(-714608568);
    }

    public static boolean placeholderFlag(int value) {
        return true;
    }
}
