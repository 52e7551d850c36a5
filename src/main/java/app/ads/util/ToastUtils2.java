/*
 * Shows text toasts from any thread by posting to the main looper when called elsewhere. One
 * shared Toast is reused, so a new message replaces the one on screen. Null or empty messages are
 * ignored.
 */
package app.ads.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils2 {

    /**
     * Created once from the application context. Gravity and yOffset are applied only when it is
     * created, so later calls keep the first placement.
     */
    public static Toast toast;
    public static int yOffset = 0;

    public static void showToast(Context context, CharSequence message, int duration, int gravity) {
        try {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), message, duration);
                toast.setGravity(gravity, 0, yOffset);
            }
            // Duration and text are updated on every call, including when the toast is reused.
            toast.setDuration(duration);
            toast.setText(message);
            toast.show();
        } catch (Exception ignore) {
        }
    }

    public static void showShort(Context context, CharSequence message) {
        showWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, CharSequence message, int duration) {
        showOnMainThread(context, message, duration, Gravity.CENTER);
    }

    public static void showOnMainThread(final Context context, final CharSequence message, final int duration, final int gravity) {
        if (message == null || message.length() == 0)
            return;

        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToast(context, message, duration, gravity);
        } else {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, message, duration, gravity);
                }
            });
        }
    }

    public static void showBottom(Context context, CharSequence message) {
        // Converts 100dp to pixels with rounding, for example density 2.75 gives 275. This only
        // takes effect if the toast hasn't been created yet.
        yOffset = (int) (100 * context.getResources().getDisplayMetrics().density + 0.5f);
        showOnMainThread(context, message, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
