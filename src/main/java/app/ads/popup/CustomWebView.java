/*
 * Configures a Tencent SDK WebView with JavaScript and DOM storage on and zoom off, and hands
 * every download URL to ApkDownloader. URLs delivered through StringListener are loaded on the
 * view's thread. A NetworkErrorView is shown for failures of the main page. An attached
 * SwipeRefreshLayout stays enabled only while the page sits at the top and refresh is allowed.
 */
package app.ads.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import ad.crypto.ByteDecryptor;

import ads.loader.ApkDownloader;
import ads.loader.NetworkChecker;

import app.ui.StringListener;

import app.R;

public class CustomWebView extends WebView implements StringListener {
    public boolean refreshEnabled;
    public SwipeRefreshLayout refreshLayout;
    public NetworkErrorView errorView;

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }


    @Override
    public void onResult(String url) {
        // post queues the load on the view's UI thread, so onResult can be called from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });
    }

    public final void setupDownloads() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                // Only the URL is forwarded; the other download details are not used.
                ApkDownloader.downloadApk(getContext(), url);
            }
        });
    }

    public void onReceivedError(Context context, int errorCode, String failedUrl) {
        // Errors for sub-resources are skipped, so only a failure of the page's original URL
        // changes the error view.
        if (!TextUtils.equals(failedUrl, getOriginalUrl())) return;

        // errorView must be assigned before an error arrives; error codes outside the four listed
        // leave the error view as it is.
        if (!NetworkChecker.isNetworkAvailable(context)) {
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            errorView.errorTitle.setText(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        } else if (errorCode == -4 || errorCode == -8 || errorCode == -6 || errorCode == -7) {
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            errorView.errorTitle.setText(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public final void configureSettings() {
        // Runs from both constructors, so the settings and the download listener are in place
        // before any page loads.
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(1);
        settings.setBlockNetworkImage(false);
        setupDownloads();
    }

    @Override
    public void onScrollChanged(int horizontal, int vertical, int oldHorizontal, int oldVertical) {
        super.onScrollChanged(horizontal, vertical, oldHorizontal, oldVertical);
        // Without an attached layout, scrolling changes nothing here.
        if (refreshLayout == null) return;
        // Pull-to-refresh only works at the top of the page
        refreshLayout.setEnabled(getScrollY() == 0 && refreshEnabled);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, boolean enableRefresh) {
        this.refreshLayout = refreshLayout;
        this.refreshEnabled = enableRefresh;
        // The flag alone enables the layout at once; later scroll events narrow this to the top of
        // the page.
        refreshLayout.setEnabled(enableRefresh);
    }
}
