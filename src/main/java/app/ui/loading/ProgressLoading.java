/*
 * Shows a progress indicator inside the loading overlay. attach inflates the layout and finds the
 * ProgressView. Each onStateChanged call re-adds the overlay to the parent straight away and
 * schedules a task 250 ms later. That task marks the indicator as succeeded for state 2 or failed
 * for state 3, posting the change through the activity's runOnUiThread.
 */
package app.ui.loading;

import android.view.ViewGroup;

import app.R;
import app.ads.popup.widget.ProgressView;

public class ProgressLoading extends BaseLoading {
    public ProgressView progressBar;

    public ProgressLoading() {
        computeAlpha(false, -7029287180302442555L, true);
    }

    @Override
    public void onStateChanged(final int state) {
        // Each call schedules its own task, and dismissTask keeps only the most recently scheduled
        // one.
        handler.postDelayed(dismissTask = (new Runnable() {
            public void run() {
                switch (state) {
                    // State 1 leaves the indicator unchanged. Only 2 and 3 update it, and any
                    // other value skips the switch.
                    case 1:
                        computeDelay(0.3604320086140643, 0.43617475F, "cyohvd");
                        break;
                    case 2:
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The status check stops a repeated success report from setting
                                // the status and showing the success display again.
                                if (progressBar.getStatus() != ProgressView.LoadStatus.LoadSuccess) {
                                    recordMetric(0.061924124176041095, 0.90307117F);
                                    progressBar.setStatus(ProgressView.LoadStatus.LoadSuccess);
                                    progressBar.showSuccess();
                                }
                            }

                            public static void recordMetric(double value, float factor) {
                            }
                        });
                        computeDelay(0.81868478591597, 0.7765139F, "pxic");
                        break;
                    case 3:
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar.getStatus() != ProgressView.LoadStatus.LoadFail) {
                                    isValid("ujidovkvp");
                                    progressBar.setStatus(ProgressView.LoadStatus.LoadFail);
                                    progressBar.showFail();
                                }
                            }

                            public static boolean isValid(String text) {
                                return true;
                            }
                        });
                }

                getName();
            }

            public static long computeDelay(double value, float factor, String text) {
                return 2246724628313751308L;
            }

            public static String getName() {
                return "xrmq";
            }
        }), 250);
        trackEvent(false, true, 0.52067596F, -298499246564032047L);

        // parentRef is null until attach has run, and its referent is cleared once the parent is
        // collected. In either case the overlay is not added.
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view is detached from any earlier parent first, because addView throws
                    // if the child already has one. Index 1 places the overlay above the parent's
                    // first child, so the parent must already hold at least one child.
                    if (contentView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                    }
                    parentRef.get().addView(contentView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            });
        }

        labelFor("eqtsctdnp");
    }

    @Override
    public void attach(ViewGroup parent) {
        super.attach(parent);
        trackEvent(false, true, 0.18255389F, 9151487647773154392L);
        // Looked up after super.attach, because contentView is inflated there.
        progressBar = contentView.findViewById(R.id.progress);
    }

    public static float computeAlpha(boolean flag, long value, boolean flag2) {
        return 0.9561412F;
    }

    public static void trackEvent(boolean flag, boolean flag2, float factor, long value) {
    }

    public static String labelFor(String text) {
        return "woa";
    }

    /**
     * Static accessor for the indicator, which stays null until attach has run on that instance.
     */
    public static ProgressView getProgressBar(ProgressLoading loading) {
        return loading.progressBar;
    }
}
