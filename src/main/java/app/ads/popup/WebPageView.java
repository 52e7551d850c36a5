/*
 * WebView used for ad pages. At construction it configures its settings and installs a download
 * handler. It loads URLs handed to it through StringListener on the UI thread, and shows an error
 * panel for selected load failures. It keeps a linked SwipeRefreshLayout enabled only while the
 * page is scrolled to the top. The host must assign errorView before any error is reported, and
 * must call setSwipeRefreshLayout to link the refresh layout; both fields are otherwise left null.
 */
package app.ads.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ad.crypto.ByteDecryptor;
import app.ui.StringListener;
import ads.loader.ApkDownloader;
import ads.loader.NetworkChecker;

import app.R;

/**
 * WebView
 */
public class WebPageView extends WebView implements StringListener {

    public WebPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires the context to be an Activity; with any other context the constructor
        // throws ClassCastException.
        Activity activity = (Activity) getContext();
        configureSettings();
    }

    public WebPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Activity activity = (Activity) getContext();
        configureSettings();
    }

    @Override
    public void onResult(final String url) {
        // Posting to the view's queue lets this callback arrive from any thread, while loadUrl
        // runs on the UI thread that WebView requires.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });
    }

    public final void setupDownloadListener() {
        setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Every download the page starts is passed to ApkDownloader with only the context
                // and URL, whatever its MIME type, user agent or size.
                ApkDownloader.downloadApk(getContext(), url);
            }
        });
    }

    public void showLoadError(Context context, int errorCode, String description) {
        // Acts only when the description string equals the URL that was first requested. Any other
        // call returns without touching the error panel.
        if (!TextUtils.equals(description, getOriginalUrl())) {
            return;
        }
        // When offline, the network error image is shown. When online, only authentication,
        // timeout, connect and IO errors show the server error image, and any other code leaves
        // the panel unchanged.
        if (!NetworkChecker.isNetworkAvailable(context)) {
            //网络异常
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            errorView.errorTitle.setText(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        } else {
            //服务器一场
            if (errorCode == WebViewClient.ERROR_AUTHENTICATION || errorCode == WebViewClient.ERROR_TIMEOUT
                    || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_IO) {
                errorView.setVisibility(VISIBLE);

                errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
                errorView.errorTitle.setText(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Called by both constructors, so every instance gets these settings and the download listener
     * before it loads anything.
     */
    public final void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setBlockNetworkImage(false);
        setupDownloadListener();
    }

    // WebView 滚动监听
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Returns when no refresh layout is linked. Otherwise, refreshing is allowed only at
        // scroll offset 0 and when the caller enabled it, so a pull-down in the middle of the page
        // scrolls the page instead of refreshing.
        if (refreshLayout == null) {
            return;
        }
        // 添加对webview是否处于滚动顶部位置的判断，避免和refreshing手势发生冲突。
        refreshLayout.setEnabled(getScrollY() == 0 && refreshEnabled);
    }

    public boolean refreshEnabled;

    /**
     * 设置滑动刷新
     *
     * @param layout
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout layout, boolean refreshEnabled) {
        // layout must not be null, since it is enabled or disabled right away. onScrollChanged
        // then keeps it in step with the scroll position.
        this.refreshLayout = layout;
        this.refreshEnabled = refreshEnabled;
        layout.setEnabled(refreshEnabled);
    }

    public SwipeRefreshLayout refreshLayout;

    public NetworkErrorView errorView;
}
