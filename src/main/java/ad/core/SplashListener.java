/*
 * Given to AdSdkFacade.init, which passes it on to SdkInitializer.init; it has error and success
 * callbacks.
 */
package ad.core;

public interface SplashListener {
    void onError(String errorInfo);
    void onInitSuccess();
}
