/*
 * Shows a web page inside this activity with a toolbar, title, progress bar and back, close and
 * refresh buttons. onCreate reads a JSON config string and a start URL from the saved state or, on
 * first launch, from the intent; Gson turns the JSON into WebPageConfig, which applyConfig uses to
 * set the status bar, toolbar and button visibility. initViews must run before applyConfig and
 * loadUrl because both use the view fields it fills. Its WebViewClient keeps a header value seen
 * on outgoing requests and sends it again on loads it takes over, and hands URLs with other
 * prefixes to external activities.
 */
package app.ad.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import ad.crypto.ByteDecryptor;
import ads.loader.StatusBarUtil;
import ads.loader.StringUtils2;

import app.ad.popup.base.OrientationActivity;

import java.util.HashMap;
import java.util.Map;

import app.ad.sdk.R;
import app.ads.popup.WebPageView;
import ad.config.WebPageConfig;

public class WebViewActivity extends OrientationActivity {
    public RelativeLayout toolbar;
    public TextView titleView;

    public ImageView backButton;
    public ProgressBar progressBar;
    public ImageView closeButton;

    public WebPageView webView;
    public ImageView refreshButton;

    public String url;
    public String referer;
    /**
     * Lets the anonymous listeners and clients below pass the activity as a Context without
     * writing WebViewActivity.this.
     */
    public Context context = this;

    public WebPageConfig config;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // overridePendingTransition is called here, before the first frame is drawn, so the enter
        // and exit animations apply to this activity's launch.
        applyOpenAnimation();
        setContentView(R.layout.qfq_activity_ext_web);
        // Default status bar colour; applyConfig may replace it when the config names its own
        // colour.
        StatusBarUtil.applyStatusBarColor(this, getResources().getColor(R.color.qfq_colorSdkBg), 0);
        initViews();

        String params;

        // Saved state is read first, so after recreation the saved copies are used instead of the
        // intent. If params is empty, config stays null and applyConfig returns at once, leaving
        // the layout defaults.
        if (savedInstanceState != null) {
            params = savedInstanceState.getString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            url = savedInstanceState.getString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        } else {
            params = getIntent().getStringExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            url = getIntent().getStringExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }

        if (!StringUtils2.isEmpty(params)) {
            config = new Gson().fromJson(params, WebPageConfig.class);
        }

        applyConfig(config);
        webView.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the intent's original JSON, not the parsed config, and the field url, which is
        // only set in onCreate. A restored activity therefore reloads the start URL, not the page
        // the user navigated to.
        outState.putString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), getIntent().getStringExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));
        outState.putString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), url);
        super.onSaveInstanceState(outState);
    }

    public final void initViews() {
        webView = findViewById(R.id.tbsWebview);
        backButton = findViewById(R.id.back_iv);
        closeButton = findViewById(R.id.close_iv);
        titleView = findViewById(R.id.title_tv);
        progressBar = findViewById(R.id.tbsProgress);
        refreshButton = findViewById(R.id.refresh_iv);
        toolbar = findViewById(R.id.toolbar_rl);

        // The error view is attached to the WebPageView before any load starts, so showLoadError
        // has a view to show.
        webView.errorView = findViewById(R.id.netErrorView);
        webView.errorView.reloadButton.setOnClickListener(createReloadListener() );
        refreshButton.setOnClickListener(createRefreshListener());
        backButton.setOnClickListener(createBackListener());
        closeButton.setOnClickListener(createCloseListener());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                // Hiding the error view on every page start clears it once a reload after a
                // failure begins.
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Remember the header so later page loads can send it again
                Map<String , String> headers = request.getRequestHeaders();
                if(headers.containsKey( ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))){
                    referer =headers.get( ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }

                // The default implementation returns null, so the WebView still performs the
                // request itself.
                return  super.shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never loads a URL on its own here.
                // URLs with either prefix are reloaded by hand with the extra header map. When
                // referer is empty, that map is empty, so the page loads with no added header.
                if (url.startsWith(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))
                        || url.startsWith( ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put( ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), referer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                } else {
                    // Other schemes are handed to an external app
                    Intent intent = new Intent( ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector means only the action, data and BROWSABLE
                    // category choose the target. If nothing resolves, the URL is dropped silently
                    // but still counts as handled.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        // NEW_TASK opens the external app in its own task rather than on top of
                        // this activity's stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                    return true;
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Fires for failed subresources as well as the main page, so showLoadError
                // receives the request's own URL and error code.
                webView.showLoadError(context, error.getErrorCode(), request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.showLoadError(context, errorCode, failingUrl);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces any title set from the config once the page reports one.
                titleView.setText(title);
            }
        });
    }

    public final View.OnClickListener createBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through WebView history first. Only when there is no history does it
                // finish the activity and run the exit transition.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                    applyExitTransition();
                }
            }
        };
    }

    public final View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes at once, whatever the history, and without the exit transition that the
                // back button runs.
                WebViewActivity.this.finish();
            }
        };
    }

    public final View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates the tapped icon as visual feedback while the current page reloads.
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(anim);
                webView.reload();

            }
        };
    }

    public final View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used only by the error view's reload button. The reload's onPageStarted hides
                // that error view again.
                webView.reload();
            }
        };
    }


    public void applyConfig(WebPageConfig config) {
        // A null config, such as when no JSON was passed, keeps the layout as inflated.
        if (config == null) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException on a malformed string such as "12ab".
        // The catch logs it, and every step after the failing one is skipped, so a bad status bar
        // colour leaves the toolbar and buttons unchanged.
        try {
            if (config.getStatusbar() != null) {
                if (!StringUtils2.isEmpty(config.getStatusbar().getStatusbarColor())) {
                    StatusBarUtil.applyStatusBarColor(this, Color.parseColor(config.getStatusbar().getStatusbarColor()), 0);
                }
            }

            if (config.getToolbar() != null) {
                // An empty toolbar colour falls back to the SDK background colour resource. A
                // value like "#1A2B3C" is parsed and used as given.
                if (StringUtils2.isEmpty(config.getToolbar().getToolbarBgColor())) {
                    toolbar.setBackgroundColor(this.getResources().getColor(R.color.qfq_colorSdkBg));
                } else {
                    toolbar.setBackgroundColor(Color.parseColor(config.getToolbar().getToolbarBgColor()));
                }
                if (!StringUtils2.isEmpty(config.getToolbar().getTitle())) {
                    titleView.setText(config.getToolbar().getTitle());
                    titleView.setVisibility(View.VISIBLE);
                }
            }

            if (config.getButtonInfo() != null) {
                if (config.getButtonInfo().isHasBack()) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the RelativeLayout,
                    // so the title and other views keep their positions.
                    backButton.setVisibility(View.INVISIBLE);
                }

                if (config.getButtonInfo().isHasClose()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.INVISIBLE);
                }

                if (config.getButtonInfo().isHasRefresh()) {
                    refreshButton.setVisibility(View.VISIBLE);
                } else {
                    refreshButton.setVisibility(View.INVISIBLE);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void applyOpenAnimation() {
        // The new activity slides in from the right while the previous one fades out.
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }
}
