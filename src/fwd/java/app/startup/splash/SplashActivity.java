// Placeholder until issue 10 brings app/startup/splash/SplashActivity: only the members that
// sdk.launch.core.splash.SplashActivity overrides and calls.
package app.startup.splash;

import androidx.fragment.app.FragmentActivity;

public abstract class SplashActivity extends FragmentActivity {
    @Override
    public abstract int getRequestedOrientation();

    public void startSplash(boolean isRetry) {
    }

    public abstract void onLoginSuccess();

    public abstract void onLoginStateChanged(boolean isLoginSuccess);

    public abstract void onSplashReady();
}
