/*
 * Ad event callbacks; show, click and error are annotated for the main thread, onResponse is not.
 */
package app.ads.listener;

import androidx.annotation.MainThread;

public interface AdListener {
    void onResponse(boolean success);
    
    @MainThread
    void onAdShow();
    
    @MainThread
    void onAdClicked();
    
    @MainThread
    void onError(int code, String msg);
}
