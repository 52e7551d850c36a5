package app.ads.callback;

/** The outcome of an ad load handed to an AdListenerSetter. */
public interface ResultCallback {
    void onSuccess();

    void onError(int code, String message);
}
