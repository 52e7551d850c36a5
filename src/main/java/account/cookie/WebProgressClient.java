/*
 * Feeds the WebView's load progress, 0 to 100, into the page's horizontal progress bar;
 * WebPageClient shows the bar when a page starts and hides it when the page finishes.
 */
package account.cookie;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebProgressClient extends WebChromeClient {
    public final WebActivity page;

    public WebProgressClient(WebActivity webActivity) {
        this.page = webActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        WebActivity.getProgressBar(page).setProgress(newProgress);
        super.onProgressChanged(webView, newProgress);
    }
}
