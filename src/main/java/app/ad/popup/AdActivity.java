package app.ad.popup;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.R;
import app.ad.model2.CallbackInfo;
import app.ads.util.ToastUtils2;

/**
 * The base of the app's web screens. Its content is a frame (id root, over which pages lay their
 * ads) around a column whose web container holds the page. onCreate runs the setupWebView and
 * initWebView hooks, which subclasses extend, then loads the URL the screen was started with.
 */
public class AdActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "ext_webView_from_url";

    public WebView webView;
    public FrameLayout webContainer;
    /** A page's check that the app it sent the user to ran long enough, answered on return. */
    public CallbackInfo pendingCheck;
    public long leftAt;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.root);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        webContainer = new FrameLayout(this);
        webView = new WebView(this);
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        column.addView(webContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        setupWebView();
        initWebView();
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    /** Runs the page's script with the DOM kept, and keeps its links inside the page. */
    public void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    /** A hook for subclasses, run after setupWebView. */
    public void initWebView() {
    }

    public WebView getWebView() {
        return webView;
    }

    public ViewGroup getWebContainer() {
        return webContainer;
    }

    public void checkAppRunning(CallbackInfo callbackInfo) {
        pendingCheck = callbackInfo;
        leftAt = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pendingCheck != null) leftAt = SystemClock.elapsedRealtime();
    }

    /** Back from the other app: tells the page whether it stayed away the seconds asked. */
    @Override
    public void onResume() {
        super.onResume();
        CallbackInfo check = pendingCheck;
        if (check == null || leftAt == 0) return;
        pendingCheck = null;
        boolean ran = SystemClock.elapsedRealtime() - leftAt >= check.timestamp * 1000L;
        if (!ran) ToastUtils2.showShort(this, check.opt);
        webView.evaluateJavascript("javascript:" + check.callback + "(" + ran + ")", null);
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
