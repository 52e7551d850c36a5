/*
 * Drives navigation for WebActivity. It shows and hides the progress bar around each load, swaps
 * in the error view when a main-frame load fails, applies a deferred history clear, and vets each
 * link before it loads. Network links must pass UrlDomainChecker and become the page's loadedUrl,
 * which the JavaScript bridge checks. Other schemes go to the system through an ACTION_VIEW
 * intent.
 */
package account.cookie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.net.util.Logger;
import app.net.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class WebPageClient extends WebViewClient {
    public final WebActivity page;

    public WebPageClient(WebActivity webActivity) {
        this.page = webActivity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        // The flag set by the bridge is consumed on the first history update after it is set, then
        // reset so later updates leave history alone.
        if (WebActivity.getNeedsClearHistory(page) && WebActivity.getWebView(page) != null) {
            WebActivity.setNeedsClearHistory(page, false);
            WebActivity.getWebView(page).clearHistory();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.debug("WebActivity", "onPageFinished" + url);
        WebActivity.getProgressBar(page).setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap facicon) {
        super.onPageStarted(view, url, facicon);
        WebActivity.getProgressBar(page).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Subresource failures are ignored. Only a main-frame failure blanks the page body through
        // JavaScript and shows the error view, which a tap then hides before reloading.
        if (!request.isForMainFrame()) { return; }
        // 加载空白页
        view.loadUrl("javascript:document.body.innerHTML=\" \"");
        // 显示错误页面
        WebActivity.getErrorView(page).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        Logger.debug("WebActivity", "shouldOverrideUrlLoading：" + url);
        boolean isNetworkUrl = URLUtil.isNetworkUrl(url);
        if (isNetworkUrl) {
            // A rejected network URL returns true, which cancels the navigation with nothing
            // loaded.
            if (!UrlDomainChecker.isTrustedDomain(url)) {
                Logger.warn("WebActivity", "shouldOverrideUrlLoading, not trust domain, refuse accessing..");
                return true;
            }
            // Recorded before loading, so the bridge's trust check follows the page the user is
            // moving to.
            WebActivity.setLoadedUrl(page, url);
            String lastUrl = view.getUrl();
            Logger.debug("WebActivity", "lastUrl=" + lastUrl);
            // With no current page there is no Referer to send. Otherwise the current URL without
            // its query string is sent as Referer, and the code falls back to a plain load if that
            // step throws.
            if (TextUtils.isEmpty(lastUrl)) {
                view.loadUrl(url);
            } else {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                try {
                    extraHeaders.put("Referer", UrlUtils.stripQuery(view.getUrl()));
                    view.loadUrl(url, extraHeaders);
                } catch (Exception e) {
                    Logger.error("WebActivity", "append referer exception", e);
                    view.loadUrl(url);
                }
            }
        } else {
            // Non-network schemes are handed to other apps; if no app handles the intent,
            // startActivity throws and the error is only logged.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                WebActivity.getActivityForIntent(page).startActivity(intent);
            } catch (Exception e) {
                Logger.debug("WebActivity", e.getMessage());
            }
        }
        // Returning true tells the WebView this method has already loaded, handed off or blocked
        // the URL itself.
        return true;
    }
}
