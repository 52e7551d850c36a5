/*
 * Static notify helpers for click, error and show on an AdListener, each annotated for the main
 * thread; their bodies contain no statements, so no listener method is called.
 */
package app.ads.listener;

import androidx.annotation.MainThread;

public final class AdListenerUtils {
    
    @MainThread
    public static void notifyAdClick(AdListener adListener) {
    }
    
    @MainThread
    public static void notifyAdError(AdListener adListener, int code, String msg) {
    }
    
    @MainThread
    public static void notifyAdShow(AdListener adListener) {
    }
}
