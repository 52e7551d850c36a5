/*
 * Connects a CoordinatorLayout's app bars to a scroll-state callback. For a CoordinatorLayout, it
 * turns off nested scrolling on the BehaviorHost's layout. It then reports, on each AppBarLayout
 * offset change, whether the bar is fully expanded or fully collapsed.
 */
package app.scroll.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.scroll.api.BehaviorHost;
import app.scroll.events.ScrollStateCallback;

/**
 * Shared utility for CoordinatorLayout setup.
 */
public class CoordinatorLayoutHelper {


    public static void setupCoordinatorLayout(View view, BehaviorHost behaviorHost,
                                               ScrollStateCallback stateCallback) {
        // Any Throwable, including one from a null host or layout, is caught here, so setup never
        // throws to the caller.
        try {
            if (view instanceof CoordinatorLayout) {
                behaviorHost.getLayout().setNestedScrollEnabled(false);
                attachAppBarListeners((ViewGroup) view, stateCallback);
            }
        } catch (Throwable t) {
        }
    }

    public static void attachAppBarListeners(ViewGroup group, ScrollStateCallback callback) {
        // Only direct children are checked, from last to first. Each AppBarLayout found gets its
        // own listener, and calling this again adds more listeners.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View inner = group.getChildAt(i);
            if (inner instanceof AppBarLayout) {
                ((AppBarLayout) inner).addOnOffsetChangedListener(
                    new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                            // Offsets run from 0 when expanded to -totalScrollRange when
                            // collapsed. With a range of 200, offset 0 gives canUp true and
                            // canDown false, and offset -200 gives canUp false and canDown true.
                            boolean canUp = verticalOffset >= 0;
                            boolean canDown = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
                            callback.onScrollBoundaryChanged(canUp, canDown);
                        }
                    }
                );
            }
        }
    }
}
