package app.launch.base;

import app.startup.SplashLoadListener;

/**
 * A splash listener that also hears how the ad shown after the splash ended: dismissed, or done
 * with a reason.
 */
public interface AdHostListener extends SplashLoadListener {
    void onDismissed(boolean success);

    void onAdDone(boolean success, String reason);
}
