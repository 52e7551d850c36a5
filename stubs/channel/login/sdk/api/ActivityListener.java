// Stand-in for the vendor union SDK's account callback (package as the app names it).
package channel.login.sdk.api;

public interface ActivityListener {
    void onLoginCancel();

    void onLogin(String userName, String accountName, String openId);

    void onLogout(int code);
}
