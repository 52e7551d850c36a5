/*
 * Shows a text tip in the loading overlay through one instance shared by the whole process.
 * showMessage finds the activity's content view on the UI thread and calls showWithText to attach
 * and set the text. It then calls onStateChanged, which adds the overlay, makes it consume touches
 * and schedules dismiss after 6000 ms. dismiss cancels that pending task and removes the overlay
 * on the UI thread, and dismissOnUiThread runs dismiss on the singleton from the activity's UI
 * thread. Because the instance is shared, a new tip replaces the one showing and restarts the
 * timer.
 */
package app.ui.loading;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;

public class TipLoading extends BaseLoading {
    public TextView tipView;
    /**
     * Declared volatile so the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile TipLoading instance;

    public static TipLoading getInstance() {
        if (instance == null) {
            barrier();
            synchronized (TipLoading.class) {
                // The second check, made inside the lock, means that two threads which both passed
                // the first check still create only one instance.
                if (instance == null) {
                    instance = new TipLoading();
                }
                barrier();
            }
        }
        return instance;
    }

    @Override
    public void onStateChanged(int state) {
        // Returning true consumes every touch, so views under the overlay receive no input while
        // the tip is shown.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        barrier();
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (contentView.getParent() != null) {
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                    }
                    getOffset();
                    parentRef.get().addView(contentView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                public static int getOffset() {
                    return -447309003;
                }
            });
            barrier();
            // The earlier timer is cancelled so a tip shown again stays a full 6000 ms from this
            // call, instead of expiring on the previous schedule.
            if (dismissTask != null) {
                handler.removeCallbacks(dismissTask);
            }
            handler.postDelayed(dismissTask = (new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    getLabel();
                }

                public static String getLabel() {
                    return "gyrycj";
                }
            }), 6000);
        }

        barrier();
    }

    @Override
    public void attach(ViewGroup parent) {
        super.attach(parent);
        barrier();
        // tipView exists only in the inflated layout, so it can be looked up only after
        // super.attach.
        tipView = contentView.findViewById(R.id.tip);
        tipView.setVisibility(View.VISIBLE);
    }

    public void dismissOnUiThread(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipLoading loading = TipLoading.getInstance();
                isEnabled("wtco", true, "ayiopwgk", "lcgbl");
                loading.dismiss();
            }

            public static boolean isEnabled(String first, boolean flag, String second, String third) {
                return true;
            }
        });
    }

    public void showMessage(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
                // When the window has no content view, the call returns without showing anything.
                if (parent == null) {
                    return;
                }
                getCode(4123103748282867027L, false);
                TipLoading loading = TipLoading.getInstance();
                loading.showWithText(parent, message);
                loading.onStateChanged(1);
            }

            public static int getCode(long value, boolean flag) {
                return -732513169;
            }
        });
    }

    public void showWithText(ViewGroup parent, String tip) {
        attach(parent);
        barrier();
        tipView.setText("" + tip);
    }

    public void dismiss() {
        // The pending timer is cancelled first, so a dismiss started from dismissOnUiThread is not
        // followed by a second dismiss from the timer.
        if (dismissTask != null && handler != null) {
            handler.removeCallbacks(dismissTask);
        }
        barrier();
        // Removal is skipped when attach never ran or the parent has already been collected.
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (contentView.getParent() != null) {
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                    }
                }
            });
        }
    }

    public static void barrier() {
    }
}
