/*
 * Holds one shared instance that wraps the channel login SDK. login registers an account callback,
 * which records the signed-in user's open ID and account name and forwards each event to the
 * caller's listener, and then starts the login flow. logout asks the SDK to exit.
 */
package app.login;

import android.app.Activity;

import channel.login.sdk.api.ActivityListener;
import channel.login.sdk.api.ContextUtil;
import channel.login.sdk.api.ExitListener;

public class VivoLoginManager {


    public static VivoLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * 退出登录
     */
    public void logout(Activity activity, ExitListener listener) {
        ContextUtil.exit(activity, listener);
    }

    public VivoLoginManager() {

    }

    public static final VivoLoginManager INSTANCE = new VivoLoginManager();

    public String userId;

    public String userName;

    public ActivityListener callback;

    public void login(final Activity activity, final ActivityListener listener) {
        this.callback = listener;
        // The wrapper is registered before ContextUtil.login starts the flow. A null listener only
        // turns off forwarding; userId and userName are still recorded.
        ContextUtil.registerAccountCallback(activity, new ActivityListener() {

            @Override
            public void onLoginCancel() {
                if(listener!=null){
                    listener.onLoginCancel();
                }
            }

            @Override
            public void onLogin(String userName, String accountName, String openId) {
                userId = openId;
                // The parameter userName shadows the field, so the field is reached through the
                // outer instance. The field stores accountName, not the userName argument.
                VivoLoginManager.this.userName = accountName;
                if(listener!=null){
                    listener.onLogin(userName,accountName,openId);
                }


            }

            @Override
            public void onLogout(int i) {
                if(listener!=null){
                    listener.onLogout(i);
                }
            }
        });
        ContextUtil.login(activity);
    }

}
