package app.startup.splash;

import app.startup.SplashLoadListener;
import sdk.launch.core.splash.SplashManager;

/**
 * The splash steps between the base splash screen and the app's own: privacy agreed starts the
 * splash, the sign-in result goes to the screen, and when the splash ends (its ad closed or none
 * came) the real-name check runs first where the screen needs it, then the main screen.
 */
public abstract class BaseSplashActivity extends SplashActivity {
    public SplashLoadListener endListener;

    public abstract boolean needRealNameVerify();

    public abstract void launchSplash();

    public abstract void onInitFinished(boolean initResult);

    public abstract void startSplashFlow();

    public abstract void onSplashPrepared();

    @Override
    public void onLoginSuccess() {
        launchSplash();
    }

    @Override
    public void onLoginStateChanged(boolean isLoginSuccess) {
        onInitFinished(isLoginSuccess);
    }

    @Override
    public void onSplashReady() {
        onSplashPrepared();
        if (endListener == null) {
            endListener = new SplashLoadListener() {
                @Override
                public void onSuccess(String source, String taskId, String adPosition) {
                }

                @Override
                public void onFailure(int code) {
                    if (needRealNameVerify()) {
                        goToMain();
                    }
                }
            };
            SplashManager.getInstance().addListener(endListener);
        }
    }

    /** Ends the splash, which leaves for the main screen. */
    public void goToMain() {
        startSplashFlow();
    }
}
