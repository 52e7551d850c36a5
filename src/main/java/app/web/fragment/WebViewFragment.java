/*
 * Hosts a web page in a WebView inside a fragment, wiring toolbar buttons, pull-to-refresh, a file
 * chooser, local broadcast receivers and ad and reward dialog callbacks around it. onAttach stores
 * the activity, and onCreate reads the url and JSON page config from saved state or arguments.
 * onCreateView then creates the script bridge objects and scheduler, binds views and clients,
 * applies the config, registers receivers, adds preload listeners and finally loads the page once
 * a user account exists. The url is persisted in MMKV so a later load without a config can reuse
 * it. The ready and loadCount fields decide when onShow and onVisible push a fixed load into the
 * page, and loaded keeps loadPage from loading twice.
 */
package app.web.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import ad.config.UserAccount;
import ad.config.WebPageConfig;
import ad.core.AdSdkFacade;
import ad.core.NativeAd2;
import ad.crypto.ByteStrings;
import ad.dispatch.AdLoadManager;
import ad.dispatch.DelayedRunner;
import ad.dispatch.LogHelper;
import ads.loader.ConfigBinder;
import ads.loader.ParamBuilder;
import ads.loader.StringUtils2;
import app.ads.util.ToastUtils2;
import ads.loader.UrlConfig;
import app.R;
import app.ad.model2.CallbackInfo;
import app.ad.model2.CoinDialogData;
import app.ad.model2.PullDialogData;
import app.ads.callback.AdHost;
import app.ads.popup.CustomWebView;
import app.ads.ui2.AdUiCallback;
import app.adsdk.init.AdSdkManager;
import app.bridge3.AdHelper;
import app.bridge3.JsBridge;
import app.reward.dialog.CoinDialog;
import app.reward.dialog.PullGiftDialog;
import ad.core.util.ConfigProvider;
import app.web.receiver.ReceiverFactory;

import ui.anim.drawable.BaseAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
public class WebViewFragment extends Fragment implements AdUiCallback, AdHost {

    /**
     * Set in bindViews, so it is null before onCreateView runs; it also carries the error view and
     * the swipe-refresh coupling.
     */
    public CustomWebView webView;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout toolbarLayout;

    /**
     * Comes from saved state, the arguments or loadUrlWithConfig; its md5 also keys the preload
     * listeners.
     */
    public String url;

    /**
     * Set by loadPage after its first load so later calls do nothing; only loadUrlWithConfig
     * clears it.
     */
    public boolean loaded;
    /**
     * Raised by each onVisible and reset to 0 by loadUrlWithConfig; onShow pushes its load only
     * when this is above zero.
     */
    public int loadCount = 0;

    /**
     * Both are registered in registerReceivers and unregistered in onDestroyView.
     */
    public ReceiverFactory.ReloadReceiver webReceiver;
    public ReceiverFactory.PageReceiver pageReceiver;

    /**
     * Pending file chooser answers: uploadCallback for openFileChooser, filePathCallback for
     * onShowFileChooser; each is nulled once its result is delivered.
     */
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> filePathCallback;

    public ImageView loadingView;
    /**
     * Created on the first visible loading state and reused after that.
     */
    public BaseAdapter loadingDrawable;

    public ImageView backButton, closeButton, refreshButton;

    /**
     * Created in onCreateView; runs the five-second loading timeout and the delayed video ads in
     * onAdError.
     */
    public DelayedRunner scheduler;

    /**
     * MMKV key for the last url, shared by readArguments, loadUrlWithConfig and getInitialUrl.
     */
    public static final String urlKey = ByteStrings.decode(new byte[]{}, new byte[]{});

    /**
     * md5 of url, set only when preloadResources sees a non-empty url; unregisterCallbacks uses it
     * to remove the same listeners.
     */
    public String cacheKey;
    public Activity activity;
    public AdHelper adHelper;
    public JsBridge jsBridge;
    public WebPageConfig config;
    /**
     * Captured from request headers in shouldInterceptRequest, together with that request's host,
     * and sent again as an extra header only on navigations to the same host.
     */
    public String cookie;
    public String cookieHost;
    /**
     * Set once by onShow; it gates the loads in onVisible and the WebView pause and resume calls.
     */
    public boolean ready = false;
    /**
     * Last CallbackInfo given to bindListener, bound again when a request-code-17 result comes
     * back.
     */
    public CallbackInfo pendingConfig;

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public WebView getWebView() {
        return webView;
    }

    public final View inflateView(LayoutInflater inflater) {
        // A null root leaves the inflated view detached; the fragment manager adds it to the
        // container after onCreateView returns.
        return inflater.inflate(R.layout.qfq_fragment_broswer, null);
    }

    /**
     * Saved state wins over arguments, so a recreated fragment keeps the url and config it had.
     * When there is no saved state, arguments must be set, since args is read without a null
     * check. A non-empty url is persisted at once; an empty or missing config leaves config null,
     * which makes loadPage use getInitialUrl instead of url.
     */
    public final void readArguments(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String configJson;
        if (savedInstanceState != null) {
            configJson = savedInstanceState.getString(ByteStrings.decode(new byte[]{}, new byte[]{}));
            url = savedInstanceState.getString(ByteStrings.decode(new byte[]{}, new byte[]{}));
        } else {
            configJson = args.getString(ByteStrings.decode(new byte[]{}, new byte[]{}));
            url = args.getString(ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
        if (!StringUtils2.isEmpty(url)) {
            MMKV.defaultMMKV().encode(urlKey, url);
        }
        if (!StringUtils2.isEmpty(configJson)) {
            config = new Gson().fromJson(configJson, WebPageConfig.class);
        }
    }

    /**
     * Exposes adHelper and jsBridge to page scripts under two names; since added objects appear on
     * the next page load, this must run before loadPage.
     */
    public void registerJsInterfaces() {
        webView.addJavascriptInterface(adHelper, ByteStrings.decode(new byte[]{}, new byte[]{}));
        webView.addJavascriptInterface(jsBridge, ByteStrings.decode(new byte[]{}, new byte[]{}));
    }

    public final void bindViews(View view) {
        toolbarLayout = view.findViewById(R.id.toolbar_rl);
        webView = view.findViewById(R.id.tbsWebview);
        backButton = view.findViewById(R.id.back_iv);
        closeButton = view.findViewById(R.id.close_iv);
        TextView titleView = view.findViewById(R.id.title_tv);
        refreshButton = view.findViewById(R.id.refresh_iv);
        loadingView = view.findViewById(R.id.loadingIv);

        refreshLayout = view.findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; applyConfig may turn it on.
        webView.setSwipeRefreshLayout(refreshLayout, false);

        // The error view and its reload button are hung on the WebView so its onReceivedError can
        // show them.
        webView.errorView = view.findViewById(R.id.netErrorView);
        webView.errorView.reloadButton = view.findViewById(R.id.reloadPageBtn);

        backButton.setOnClickListener(getBackClickListener());
        closeButton.setOnClickListener(getCloseClickListener());
        refreshButton.setOnClickListener(getRefreshClickListener());
        webView.errorView.reloadButton.setOnClickListener(getReloadClickListener());

        // On older systems the client is set on the inner system WebView, reached via reflection
        if (StringUtils2.getSdkVersion() <= Build.VERSION_CODES.N_MR1 && StringUtils2.needsWebViewFix()) {
            try {
                // Reads a declared field of the WebView subclass by name and uses it as a platform
                // WebView; if the lookup or cast throws, the catch swallows it and this branch
                // sets no client.
                Field webViewField = webView.getClass().getDeclaredField(ByteStrings.decode(new byte[]{}, new byte[]{}));
                webViewField.setAccessible(true);
                android.webkit.WebView tbsWebView = (android.webkit.WebView) webViewField.get(webView);
                tbsWebView.setWebViewClient(new android.webkit.WebViewClient() {
                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {
                        updateLoadingAnimation(View.GONE);
                        getRefreshLayout().setRefreshing(false);
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                        // A url that starts with neither of two prefixes goes to an external
                        // activity through an intent, or a toast when no activity resolves it;
                        // returning true stops the WebView from loading it itself.
                        if (!url.startsWith(ByteStrings.decode(new byte[]{}, new byte[]{})) && !url.startsWith(ByteStrings.decode(new byte[]{}, new byte[]{}))) {
                            Intent intent = new Intent(ByteStrings.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                                ToastUtils2.showShort(activity, ByteStrings.decode(new byte[]{}, new byte[]{}));
                            } else {
                                // NEW_TASK lets the external app open in its own task rather than
                                // on top of this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                            }
                            return true;
                        }

                        // Both branches load the url through loadUrl; the only difference is
                        // whether the map carries the cookie. For example, with a cookie captured
                        // from host A, a link to host A gets the header and a link to host B gets
                        // an empty map.
                        HashMap<String, String> extraHeaders = new HashMap<>();
                        if (!TextUtils.isEmpty(cookie) && TextUtils.equals(cookieHost, Uri.parse(url).getHost())) {
                            extraHeaders.put(ByteStrings.decode(new byte[]{}, new byte[]{}), cookie);
                            getWebView().loadUrl(url, extraHeaders);
                        } else {
                            getWebView().loadUrl(url, extraHeaders);
                        }
                        return true;
                    }
                });
            } catch (Exception ex) {
            }
        } else {
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    updateLoadingAnimation(View.GONE);
                    getRefreshLayout().setRefreshing(false);
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Showing the loader and hiding the error view on every start means a reload
                    // after a failure clears the old error screen.
                    updateLoadingAnimation(View.VISIBLE);
                    webView.errorView.setVisibility(View.GONE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webRequest, webResourceError);
                    // The parameter hides the field, so the outer instance is named to reach the
                    // fragment's own WebView with the error code and failing url.
                    WebViewFragment.this.webView.onReceivedError(activity, webResourceError.getErrorCode(), webRequest.getUrl().toString());
                }

                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onReceivedHttpError(WebView webView, WebResourceRequest webRequest, WebResourceResponse response) {
                    super.onReceivedHttpError(webView, webRequest, response);
                }

                @Override
                public void onReceivedError(WebView p1, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(p1, errorCode, description, failingUrl);
                    // The parameter is named p1 here, so webView refers to the fragment's field.
                    webView.onReceivedError(activity, errorCode, failingUrl);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    if (!url.startsWith(ByteStrings.decode(new byte[]{}, new byte[]{})) && !url.startsWith(ByteStrings.decode(new byte[]{}, new byte[]{}))) {
                        Intent intent = new Intent(ByteStrings.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                        if (intent.resolveActivity(activity.getPackageManager()) == null) {
                            ToastUtils2.showShort(activity, ByteStrings.decode(new byte[]{}, new byte[]{}));
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                        }
                        return true;
                    }

                    HashMap<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(cookie) && TextUtils.equals(cookieHost, Uri.parse(url).getHost())) {
                        extraHeaders.put(ByteStrings.decode(new byte[]{}, new byte[]{}), cookie);
                        // In this client webView is the parameter, so the load goes to the view
                        // that raised the navigation.
                        webView.loadUrl(url, extraHeaders);
                    } else {
                        webView.loadUrl(url, extraHeaders);
                    }
                    return true;
                }

                @Override
                @Nullable
                public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webRequest) {
                    webRequest.getUrl().toString();
                    Map<String, String> headers = webRequest.getRequestHeaders();
                    // Whenever a request carries the header, its value and the request host
                    // replace the stored pair, so only the latest host is kept; returning super
                    // leaves the request itself untouched.
                    if (headers.containsKey(ByteStrings.decode(new byte[]{}, new byte[]{}))) {
                        cookie = headers.get(ByteStrings.decode(new byte[]{}, new byte[]{}));
                        cookieHost = webRequest.getUrl().getHost();
                    }
                    return super.shouldInterceptRequest(webView, webRequest);
                }
            });
        }
        // Both file chooser entry points store their callback and open the same picker, whose
        // result comes back through onActivityResult.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                filePathCallback = valueCallback;
                openImagePicker();
                // Returning true tells the WebView the callback will be answered later.
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadCallback = valueCallback;
                openImagePicker();
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });

        registerJsInterfaces();
    }

    /**
     * Both receivers come from one factory holding webView and jsBridge, so this must run after
     * bindViews and after jsBridge exists. Each listens for its own single action through
     * LocalBroadcastManager, which delivers only in-process broadcasts.
     */
    public final void registerReceivers() {
        ReceiverFactory factory = new ReceiverFactory(webView, jsBridge);
        webReceiver = factory.new ReloadReceiver();
        IntentFilter ifr = new IntentFilter();
        ifr.addAction(ByteStrings.decode(new byte[]{}, new byte[]{}));
        LocalBroadcastManager.getInstance(activity).registerReceiver(webReceiver, ifr);

        pageReceiver = factory.new PageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ByteStrings.decode(new byte[]{}, new byte[]{}));
        LocalBroadcastManager.getInstance(activity).registerReceiver(pageReceiver, intentFilter);
    }

    /**
     * With a config the url field is loaded; without one getInitialUrl picks the persisted url or
     * a default. The loaded flag makes repeat calls return at once.
     */
    public final void loadPage() {
        if (loaded == true) {
            return;
        }
        if (config == null) {
            webView.loadUrl(getInitialUrl());
        } else {
            webView.loadUrl(url);
        }
        loaded = true;
    }

    /**
     * When no account is present, the platform is asked to load one and the page loads in
     * onAccount; onError is empty, so on failure the page is not loaded here.
     */
    public final void checkUserThenLoad() {
        if (AdSdkFacade.getAdPlatform().getUserAccount() == null) {
            AdSdkFacade.getAdPlatform().load(new NativeAd2.NativeAdListener() {
                @Override
                public void onError(String s) {
                }

                @Override
                public void onAccount(UserAccount userAccount, String s) {
                    loadPage();
                }
            });
        } else {
            loadPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 10000 is the code openImagePicker uses; a result with no pending callback is dropped.
        if (requestCode == 10000) {
            if (uploadCallback == null && filePathCallback == null) return;
            
            // A cancel or missing intent yields null, so a cancelled pick reaches uploadCallback
            // as null and the page sees no file.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            
            // filePathCallback takes precedence; uploadCallback is answered only when it is the
            // one pending.
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                // Nulling the callback lets the next chooser request register a fresh one.
                uploadCallback = null;
            }
        } else if (requestCode == 17) {
            // Binds the stored CallbackInfo again through bindListener.
            bindListener(pendingConfig);
        }
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 10000 || filePathCallback == null) {
            return;
        }
        
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        
        filePathCallback.onReceiveValue(results);
        // Cleared after every answer so the WebView can open another chooser.
        filePathCallback = null;
    }
    
    /**
     * Request code 10000 routes the picker result to onActivityResult; any exception while
     * starting the picker is swallowed, leaving the stored callback in place.
     */
    public final void openImagePicker() {
        try {
            Intent intent = new Intent();
            intent.setAction(ByteStrings.decode(new byte[]{}, new byte[]{}));
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ByteStrings.decode(new byte[]{}, new byte[]{}));
            startActivityForResult(intent, 10000);
        } catch (Exception e) {
        }
    }

    /**
     * Adds two AdLoadManager listeners keyed by the url's md5, one plain and one with a fixed
     * prefix. The first loads a string built from fixed parts, the reported file path and the page
     * url; the second loads a fixed string. An empty url skips both and leaves cacheKey null.
     */
    public final void preloadResources() {
        if (!StringUtils2.isEmpty(url)) {
            cacheKey = ParamBuilder.md5(url);
            AdLoadManager.getInstance().addListener(cacheKey, new AdLoadManager.ListenerCallback() {
                @Override
                public void onResult(String filePath) {
                    webView.loadUrl(ByteStrings.decode(new byte[]{}, new byte[]{}) + filePath + ByteStrings.decode(new byte[]{}, new byte[]{}) + url + ByteStrings.decode(new byte[]{}, new byte[]{}));
                }
            });

            AdLoadManager.getInstance().addListener(ByteStrings.decode(new byte[]{}, new byte[]{}) + cacheKey, new AdLoadManager.ListenerCallback() {
                @Override
                public void onResult(String filePath) {
                    webView.loadUrl(ByteStrings.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    public final void unregisterCallbacks() {
        // Same guard and same two keys as preloadResources, so only listeners that were added get
        // removed.
        if (cacheKey != null && !StringUtils2.isEmpty(url)) {
            AdLoadManager.getInstance().removeListener(cacheKey);
            AdLoadManager.getInstance().removeListener(ByteStrings.decode(new byte[]{}, new byte[]{}) + cacheKey);
        }
    }

    /**
     * Visibility is set first and then read back, so only a view that really became visible starts
     * the drawable. Each show also schedules a hide after 5000 ms, posted to the UI thread. For
     * example, a page that starts at 0 s and finishes at 2 s is hidden at 2 s, and the timeout at
     * 5 s hides it again with no effect. A page that never finishes is hidden at 5 s. Exceptions,
     * such as a call before bindViews, are only printed.
     */
    public final void updateLoadingAnimation(final int visibility) {
        try {
            loadingView.setVisibility(visibility);
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new BaseAdapter(getResources(), R.drawable.qfq_loading);
                }
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                scheduler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateLoadingAnimation(View.GONE);
                            }
                        });
                    }
                }, 5000L);
            } else {
                if (loadingDrawable != null) {
                    loadingDrawable.stop();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A persisted url wins. Otherwise fallbackUrl is used when an app config exists and
     * isSslAllowed is true, and defaultUrl in every other case, including a null app config.
     */
    public final String getInitialUrl() {
        String storedUrl = MMKV.defaultMMKV().decodeString(urlKey);
        if (!StringUtils2.isEmpty(storedUrl)) {
            return storedUrl;
        }
        String defaultUrl = UrlConfig.defaultUrl;
        return AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isSslAllowed() ? UrlConfig.fallbackUrl : defaultUrl;
    }

    /**
     * Loads a new url together with its JSON page config.
     */
    public void loadUrlWithConfig(String argUrl, String configStr) {
        // Both values must be non-empty; otherwise a toast is shown and no field changes.
        if (TextUtils.isEmpty(argUrl) || TextUtils.isEmpty(configStr)) {
            Toast.makeText(getContext(), ByteStrings.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }

        Gson gson = new Gson();
        // config is assigned before the null check, so if the JSON parses to null the field is
        // already null when the method returns; malformed JSON throws out of this method.
        config = gson.fromJson(configStr, WebPageConfig.class);
        if (config == null) {
            Toast.makeText(getContext(), ByteStrings.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }

        // Zeroing loadCount means the next onVisible starts the count again; ready is left as it
        // is.
        loadCount = 0;

        url = argUrl;
        MMKV.defaultMMKV().encode(urlKey, url);
        // Clearing loaded lets loadPage run again, and since config is now set it loads the new
        // url.
        loaded = false;

        loadPage();
    }

    public void reload2() {
        if (webView != null) {
            // Loads a fixed string, and does nothing before the view exists.
            webView.loadUrl(ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    public final View.OnClickListener getCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity, not just this fragment.
                activity.finish();
            }
        };
    }

    public final View.OnClickListener getRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button spins once while the current page reloads.
                Animation loadAnimate = AnimationUtils.loadAnimation(activity,
                        R.anim.qfq_360_anim_rotate);
                v.startAnimation(loadAnimate);
                webView.reload();
            }
        };
    }

    public final View.OnClickListener getReloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the current page; onPageStarted then hides the error view.
                webView.reload();
            }
        };
    }

    public static void logStep() {
    }

    public void applyConfig(WebPageConfig config) {
        // A null config changes nothing. Otherwise the status bar is set, then the toolbar's top
        // margin is set to the cutout height in immersive mode or the status bar height otherwise.
        // Button info controls the refresh button and pull-to-refresh; without it both keep their
        // layout defaults. A null refreshLayout returns before the pull-to-refresh step, and any
        // exception is printed, so a failure can leave the toolbar half configured.
        if (config == null) {
            return;
        }
        try {
            logStep();
            applyStatusBar();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
            layoutParams.topMargin = ConfigProvider.isImmersive(activity) ?
                    ConfigProvider.getCutoutHeight(activity) : ConfigProvider.getStatusBarHeight(activity);
            toolbarLayout.setLayoutParams(layoutParams);
            logStep();
            if (config.getButtonInfo() != null) {
                if (config.getButtonInfo().isHasRefresh()) {
                    refreshButton.setVisibility(View.VISIBLE);
                } else {
                    refreshButton.setVisibility(View.GONE);
                }
                if (refreshLayout == null) {
                    return;
                }
                if (config.getButtonInfo().hasPullToRefresh()) {
                    // Enables swiping on the WebView and makes a pull load a fixed string instead
                    // of a normal reload.
                    webView.setSwipeRefreshLayout(refreshLayout, true);
                    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            webView.loadUrl(ByteStrings.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                } else {
                    logStep();
                    webView.setSwipeRefreshLayout(refreshLayout, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void applyStatusBar() {
        // Reads the field config, not a parameter, and uses its dark flag for the status bar mode.
        if (config != null) {
            if (config.getStatusbar() != null) {
                StringUtils2.setStatusBarMode(getActivity(), true, null, config.getStatusbar().isDark());
            }
        }
    }

    public void onVisible() {
        // The count is raised before the test, so the load happens whenever webView exists and
        // ready is set.
        loadCount++;
        logStep();
        if (webView != null && ready && loadCount > 0) {
            webView.loadUrl(ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void bindListener(CallbackInfo callbackInfo) {
        // Stored first so a later request-code-17 result can bind it again.
        pendingConfig = callbackInfo;
        ConfigBinder.bind(callbackInfo, this);
    }

    @Override
    public void onClose() {
        // Passes the WebView to LogHelper.logEmptyMarker.
        LogHelper.logEmptyMarker(webView);
    }

    @Override
    public void onAction(String type, String txt) {
        // Passes the WebView, type and text to LogHelper.logKeyValue.
        LogHelper.logKeyValue(webView, type, txt);
    }

    @Override
    public void onTitle(String title) {

    }

    @Override
    public Activity getActivity3() {
        // The activity stored in onAttach.
        return activity;
    }

    @Override
    public void onShow() {
        // Only the first call acts. Together with onVisible, whichever of the two runs second
        // pushes the load: onVisible then onShow makes onShow load, and onShow then onVisible
        // makes onVisible load.
        if (!ready) {
            ready = true;
            if (loadCount > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(ByteStrings.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public void showMessage(final String msg, int distance) {
        // Joins fixed parts with msg and distance; for example, distance 3 adds the text 3. The
        // load is posted to the UI thread.
        final String message = ByteStrings.decode(new byte[]{}, new byte[]{}) + msg + ByteStrings.decode(new byte[]{}, new byte[]{}) + distance + ByteStrings.decode(new byte[]{}, new byte[]{});
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(message);
            }
        });
    }

    @Override
    public Activity getActivity2() {
        return null;
    }

    @Override
    public void onAdError(int step, String data) {
        // Step 1 parses coin dialog data and step 2 parses pull gift dialog data; other steps are
        // ignored. Each step opens its dialog activity with the parsed data, then after
        // adConfig.time seconds shows a video ad through adHelper, so a time of 3 gives a 3000 ms
        // delay. A parse error or missing adConfig is swallowed; by then the dialog may already be
        // open.
        if (step == 1) {
            if (!StringUtils2.isEmpty(data)) {
                try {
                    JSONObject dataJson = new JSONObject(data);
                    final CoinDialogData data1 = new CoinDialogData();
                    data1.jsonToObject(dataJson);

                    if (!StringUtils2.isEmpty(data)) {
                        Intent intent = new Intent();
                        intent.putExtra(ByteStrings.decode(new byte[]{}, new byte[]{}), data1);
                        intent.setClass(getActivity(), CoinDialog.class);
                        startActivity(intent);
                    }

                    scheduler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adHelper.showVideoAdWithType(data1.adConfig.adType, data1.adConfig.adCode, null);
                        }
                    }, data1.adConfig.time * 1000);

                } catch (Exception ex) {

                }
            }
        } else if (step == 2) {
            if (!StringUtils2.isEmpty(data)) {
                try {
                    JSONObject dataJson = new JSONObject(data);
                    final PullDialogData data1 = new PullDialogData();
                    data1.jsonToObject(dataJson);

                    if (!StringUtils2.isEmpty(data)) {
                        Intent intent = new Intent();
                        intent.putExtra(ByteStrings.decode(new byte[]{}, new byte[]{}), data1);
                        intent.setClass(getActivity(), PullGiftDialog.class);
                        startActivity(intent);
                    }

                    scheduler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adHelper.showVideoAdWithType(data1.adConfig.adType, data1.adConfig.adCode, null);
                        }
                    }, data1.adConfig.time * 1000);
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public void onReward() {
        // Passes the WebView to LogHelper.logFallback.
        LogHelper.logFallback(webView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity and used by listeners, receivers and the file chooser.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so config is set before onCreateView applies it.
        readArguments(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // jsBridge and adHelper must exist before bindViews, which exposes them to the page and
        // hands jsBridge to the receivers.
        jsBridge = new JsBridge(this);
        logStep();
        adHelper = new AdHelper(this);
        adHelper.attach(this);
        // The scheduler must exist before any page start shows the loading animation.
        scheduler = new DelayedRunner();
        logStep();
        View view = inflateView(inflater);
        bindViews(view);
        applyConfig(config);

        // A restored fragment with no token finishes its activity, but the rest of setup still
        // runs and the view is returned.
        if (savedInstanceState != null && AdSdkManager.getInstance().getToken2() == null) {
            activity.finish();
        }

        logStep();

        registerReceivers();

        preloadResources();

        // Loading comes last, after clients, receivers and preload listeners are all in place.
        checkUserThenLoad();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Balances the two registrations made in onCreateView.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(webReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(pageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes the preload listeners added in onCreateView.
        unregisterCallbacks();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed only after onShow has set ready.
        if (ready && webView != null) {
            webView.onPause();
        }
        logStep();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ready && webView != null) {
            webView.onResume();
        }
        logStep();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
