/*
 * Shrinks the activity's first content child so it stays above the soft keyboard. A global-layout
 * listener compares the visible window frame with the content frame height after each layout pass.
 * While the keyboard appears to be shown, it sets the child's layout height to the visible part;
 * otherwise it restores -1 (MATCH_PARENT). removeLayoutListener detaches the listener.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardAdjuster {

    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    public int statusBarHeight = 0;
    /**
     * Last visible height seen. Passes with an unchanged height return early and touch nothing.
     */
    public int previousHeight = 0;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SoftKeyboardAdjuster(final Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);
        final FrameLayout layout = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = layout.getChildAt(0);

        // If the content frame is empty, no listener is attached and contentParams stays null.
        if (contentView == null) return;

        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                int rootHeight = layout.getRootView().getHeight();
                int layoutHeight = layout.getHeight();
                int visibleDisplayHeight = computeVisibleHeight();

                if (visibleDisplayHeight == previousHeight) {
                    return;
                }

                previousHeight = visibleDisplayHeight;
                int heightDiff = layoutHeight - visibleDisplayHeight;
                // In multi-window mode any positive gap is treated as the keyboard, without the
                // quarter-height threshold used below.
                if (Build.VERSION.SDK_INT >= 24 && activity.isInMultiWindowMode()) {
                    if (heightDiff > 0) {
                        setContentHeight(layoutHeight - heightDiff);
                    } else {
                        setContentHeight(-1);
                    }
                    return;
                }

                // Example: layoutHeight 1920 and visible 1000 give a diff of 920, which is over
                // 480, so on API 19+ the height becomes 1000 plus the status bar height. A gap of
                // 300 is below the threshold and restores -1.
                if (heightDiff > (layoutHeight / 4)) {
                    // keyboard probably just became visible
                    if (Build.VERSION.SDK_INT >= 19) {
                        setContentHeight(layoutHeight - heightDiff + statusBarHeight);
                    } else {
                        setContentHeight(layoutHeight - heightDiff);
                    }
                } else {
                    // keyboard probably just became hidden
                    setContentHeight(-1);
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static SoftKeyboardAdjuster create(Activity activity) {
        return new SoftKeyboardAdjuster(activity);
    }


    public static int getDimenByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getStatusBarHeight(Activity activity) {
        return getDimenByName(activity, "status_bar_height");
    }

    public final int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public void removeLayoutListener() {
        try {
            if (layoutListener != null && contentView != null && contentView.getViewTreeObserver() != null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        } catch (Exception ignore) {
        }
    }

    public final void setContentHeight(int height) {
        // Skips requestLayout when the height is unchanged, so the listener's own relayout doesn't
        // start another resize.
        if (contentParams.height != height) {
            contentParams.height = height;
            contentView.requestLayout();
        }
    }
}
