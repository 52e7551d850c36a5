// Placeholder until issue 9 brings com/obnelia/app/login in: only the members that
// app.ui.withdraw.WithdrawTipDialog uses (the real getConfig() returns app.callback2.AdConfig2).
package com.obnelia.app.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return new Config();
    }

    public static class Config {

        public boolean isPrivacyCheckEnabled() {
            return false;
        }
    }
}
