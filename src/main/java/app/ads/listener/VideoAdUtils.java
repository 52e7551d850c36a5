/*
 * Static notify helpers for video show, bar click and skip on a VideoAdListener; the bodies
 * contain no statements, so no listener method is called.
 */
package app.ads.listener;

public final class VideoAdUtils {
    
    public static void notifyVideoShow(VideoAdListener adListener, String videoTag) {
    }
    
    public static void notifyVideoBarClick(VideoAdListener adListener) {
    }
    
    public static void notifyVideoSkip(VideoAdListener adListener) {
    }
    
}
