/*
 * Sends each WebView download to DeviceUtils.openUrl with the host activity instead of downloading
 * inside the page. If the download URL is the WebView's current URL, the WebView goes back so it
 * does not stay on that entry.
 */
package account.cookie;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import app.net.util.DeviceUtils;

public class WebDownloadListener implements DownloadListener {
    public final WebActivity page;

    public WebDownloadListener(WebActivity webActivity) {
        this.page = webActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DeviceUtils.openUrl(WebActivity.getActivityForDownload(page), url);
        if (TextUtils.equals(url, WebActivity.getWebView(page).getUrl())) {
            WebActivity.getWebView(page).goBack();
        }
    }
}
