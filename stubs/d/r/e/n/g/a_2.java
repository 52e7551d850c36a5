package d.r.e.n.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the d.r.e reward-video SDK's loader (no SDK here): b() loads from no network and
 * answers ready while {@link #fill} is set, else a no-fill error; c() shows: shown, rewarded,
 * closed. Answers are posted to the main looper. a() is the price of the loaded ad.
 */
public class a_2 {
    public static boolean fill = true;

    private final b_2 listener;

    public a_2(Activity activity, d.r.e.n.c.a_2 request, b_2 listener) {
        this.listener = listener;
    }

    public int a() {
        return 0;
    }

    public void b() {
        post(() -> {
            if (fill) listener.onAdReady();
            else listener.a(new d.r.e.n.c.b_2(20001, "no fill"));
        });
    }

    public void c(Activity activity) {
        post(() -> {
            listener.onAdShow();
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
