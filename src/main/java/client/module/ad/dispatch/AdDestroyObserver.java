/*
 * On ON_DESTROY, unregisters itself from the owner's lifecycle and destroys the SplashAd in the
 * public callback field, which must be assigned before that event arrives.
 */
package client.module.ad.dispatch;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ad.core.SplashAd;

public class AdDestroyObserver implements LifecycleEventObserver {
    public SplashAd callback;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            callback.destroy();
        }
    }
}
