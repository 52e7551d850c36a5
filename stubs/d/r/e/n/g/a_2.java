package d.r.e.n.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the d.r.e reward-video SDK's loader (no SDK here): b() loads from no network and
 * answers ready; c() shows: shown, rewarded, closed. Answers are posted to the main looper. a() is
 * the price of the loaded ad.
 */
public class a_2 {
    private final b_2 listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public a_2(Activity activity, d.r.e.n.c.a_2 request, b_2 listener) {
        this.listener = listener;
    }

    public int a() {
        return 0;
    }

    public void b() {
        main.post(listener::onAdReady);
    }

    public void c(Activity activity) {
        main.post(() -> {
            listener.onAdShow();
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
