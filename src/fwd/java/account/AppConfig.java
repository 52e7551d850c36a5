package account;

/**
 * Placeholder until issue 13 brings in the real account.AppConfig: only what
 * app.manifest.SelfTestManager uses.
 */
public class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSelfTestEnabled() {
        return false;
    }
}
