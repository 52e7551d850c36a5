/*
 * Clears the WebView's back history when posted to the WebView, so the call runs on the view's own
 * thread rather than on the JavaScript bridge thread.
 */
package account.cookie;

public class ClearHistoryRunnable implements Runnable {
    public final WebActivity.JsBridge jsBridge;

    public ClearHistoryRunnable(WebActivity.JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void run() {
        WebActivity.getWebView(jsBridge.webActivity).clearHistory();
    }
}
