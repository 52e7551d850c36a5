/*
 * Login and code verification for an Activity. Each reports a success flag and a message through
 * Callback, and ServiceRegistry.getAuthService fetches the service.
 */
package app.service;

import android.app.Activity;

public interface AuthService2 extends Service2 {

    void login(Activity activity, String account, Callback callback);

    void verify(Activity activity, int code, Callback callback);

    public interface Callback {

        void onResult(boolean success, String message);
    }
}
