/*
 * Lets a component receive a ResultCallback; the parameter is marked non-null, so callers must
 * pass one.
 */
package ad.core;

import androidx.annotation.NonNull;

import app.ads.callback.ResultCallback;

public interface AdListenerSetter {
    void setAdListener(@NonNull ResultCallback listener);
}
