/*
 * Builds a per-activity controller that places a centered ProgressBar over the activity's content
 * view and takes it off again. The controller keeps at most one spinner, so repeated prepare calls
 * show nothing extra. Every other call hides it the same way and is harmless when nothing is
 * showing. Calls must come from the thread that owns the activity's views.
 */
package adevent.sdk.api.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Makes the loading indicator that an ad shows over its activity while it loads. */
public class AdEventManager {
    private static final AdEventManager INSTANCE = new AdEventManager();

    public static AdEventManager getInstance() {
        return INSTANCE;
    }

    public AdEventCallback createController(Activity activity) {
        return new AdEventCallback(activity);
    }

    /** A spinner over the activity's content: prepare() shows it, every other call hides it. */
    public static class AdEventCallback {
        private final Activity activity;
        /**
         * Non-null exactly while a spinner is attached; it guards both adding and removing.
         */
        private ProgressBar spinner;

        public AdEventCallback(Activity activity) {
            this.activity = activity;
        }

        public void prepare() {
            // A second prepare while showing adds no second spinner, and a null activity shows
            // nothing.
            if (spinner != null || activity == null) return;
            spinner = new ProgressBar(activity);
            // The content view is a FrameLayout, so FrameLayout params with CENTER gravity put the
            // spinner in the middle of the screen.
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public void close() {
            if (spinner == null) return;
            ((ViewGroup) spinner.getParent()).removeView(spinner);
            // Cleared so that a later prepare can show a fresh spinner.
            spinner = null;
        }

        public void dismiss() {
            close();
        }

        public void onEvent() {
            close();
        }

        public void b() {
            close();
        }
    }
}
