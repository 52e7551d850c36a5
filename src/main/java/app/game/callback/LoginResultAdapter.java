/*
 * Receives the end of the shared-cookie sync started by LoginTask. It then runs OpenLoginPageTask
 * on the activity's UI thread, which opens the login page.
 */
package app.game.callback;

import account.SyncCallback;

public class LoginResultAdapter implements SyncCallback {
    public final LoginTask loginTask;

    public LoginResultAdapter(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onFinished() {
        //open the login page on ui thread
        loginTask.activity.runOnUiThread(new OpenLoginPageTask(this));
        placeholderFlag(-1496364501);
    }

    public static boolean placeholderFlag(int value) {
        return true;
    }
}
