/*
 * Delivers an SDK load error to the BannerListener when run, with code 2100 and the loader's
 * placement; AdListener.onError posts it to the container's UI thread.
 */
package ads.adapter;

public class ErrorRunnable implements Runnable {
    public final AdListener adListener;
    public final String message;

    public ErrorRunnable(AdListener adListener, String message) {
        this.adListener = adListener;
        this.message = message;
    }

    public static void logStep(float ratio, String event) {
    }

    @Override // java.lang.Runnable
    public void run() {
        this.adListener.listener.onError(2100, this.message, this.adListener.loader.getPlacement());
        logStep(0.3529687f, "");
    }
}
