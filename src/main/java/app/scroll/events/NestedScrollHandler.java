package app.scroll.events;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.scroll.api.NestedScrollParent;
import app.scroll.model.ScrollMetrics;

/**
 * Interface for nested scrolling event handling.
 */
public interface NestedScrollHandler {
    /**
     * Handle nested scroll event.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onNestedEvent(@NonNull NestedScrollParent view, @NonNull ScrollMetrics oldMetrics, @NonNull ScrollMetrics newMetrics);
}
