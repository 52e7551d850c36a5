package app.union.core.model;

/**
 * The outcome of the real-name and paid-game check.
 */
public interface SdkConfig2 {
    void onSuccess();

    void onFailure(int code);
}
