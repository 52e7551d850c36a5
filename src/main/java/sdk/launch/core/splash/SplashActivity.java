/*
 * Default splash screen used when no custom splash class is configured, locked to portrait; once
 * login succeeds it starts the splash flow, while the login-state and splash-ready callbacks do
 * nothing here.
 */
package sdk.launch.core.splash;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 默认闪屏页面，固定竖屏
 */
public class SplashActivity extends app.startup.splash.SplashActivity {

    @Override
    public int getRequestedOrientation() {
        // Returning 1 reports portrait, the value of ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        return 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoginStateChanged(boolean success) {

    }

    @Override
    public void onLoginSuccess() {
        startSplash(true);
        sample(0.7718258F, 0.47672232792652924, 0.9364702580714556, -6284781748291668538L);
    }

    public static long sample(float weight, double first, double second, long value) {
        return -3857875774956133780L;
    }

    @Override
    public void onSplashReady() {

    }

}
