/*
 * Hosts a web page fragment that adds a JavaScript bridge, ties pull-to-refresh to the page's
 * scroll position, applies text-zoom and mixed-content settings from the login config, and tracks
 * visibility. onResume, onPause and onHiddenChanged all feed updateVisible, which passes only real
 * changes on to onFragmentVisible. There, becoming visible calls onVisible and becoming hidden
 * calls reload2. Pull-to-refresh is switched on only while the web view sits at the top of the
 * page.
 */
package app.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback2.AdConfig2;
import app.ads.util.ScreenWakeHelper;

import com.obnelia.app.login.LoginManager;

import app.web.fragment.WebViewFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import ad.config.WebPageConfig;
import app.ads.popup.CustomWebView;

@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class CommonWebFragment extends WebViewFragment {
    public static final String TAG = CommonWebFragment.class.getSimpleName();

    /**
     * Last visibility passed on to onFragmentVisible; it starts false, so the first onResume
     * counts as a change.
     */
    public boolean fragmentVisible;

    @Override
    public void registerJsInterfaces() {
        super.registerJsInterfaces();
        // The bridge gets this fragment as well as the activity so that its reloadPage call can
        // reach loadUrlWithConfig here; page script reaches the bridge under the name "DRQFQ".
        getWebView().addJavascriptInterface(new WebJsBridge(getActivity(), this), "DRQFQ");
    }

    @Override
    public void applyConfig(WebPageConfig pageConfig) {
        super.applyConfig(pageConfig);

        // Refresh defaults to on when there is no config or no button info, so only an explicit
        // button setting can turn it off.
        boolean hasRefresh = true;
        if (pageConfig != null && pageConfig.getButtonInfo() != null) {
            hasRefresh = pageConfig.getButtonInfo().hasPullToRefresh();
        }

        if (getRefreshLayout() != null && hasRefresh) {
            // canScrollVertically(-1) is true when the page is not at the top, so refresh starts
            // disabled then; the cast requires the web view to be a CustomWebView.
            if (getWebView().canScrollVertically(-1)) {
                ((CustomWebView) getWebView()).setSwipeRefreshLayout(getRefreshLayout(), false);
            }

            // The listener is installed only when a refresh layout exists and refresh is wanted,
            // which onScrollChanged relies on since it uses getRefreshLayout() unchecked.
            getWebView().setOnScrollChangeListener(this::onScrollChanged);
        }
    }

    /**
     * Enables refresh at the top and disables it elsewhere; the isEnabled checks avoid repeating
     * the same call on every scroll event, and the position arguments are not used.
     */
    private void onScrollChanged(final View view, int i, int i2, int i3, int i4) {
        if (!getWebView().canScrollVertically(-1)) {
            if (!getRefreshLayout().isEnabled()) {
                ((CustomWebView) getWebView()).setSwipeRefreshLayout(getRefreshLayout(), true);
            }
        } else {
            if (getRefreshLayout().isEnabled()) {
                ((CustomWebView) getWebView()).setSwipeRefreshLayout(getRefreshLayout(), false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Starts true, so the text zoom is pinned when no config has been loaded.
        boolean enableFontScale = true;
        AdConfig2 config2 = LoginManager.getInstance().getConfig();
        if (config2 != null) {
            // Allow mixed content when the config turns it on
            if (config2.isEnabled()) {
                getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // optBoolean defaults to true, so a missing KEEP_WEB_FONT_SCALE keeps zoom pinned;
            // only an explicit false leaves the system text zoom in effect.
            if (config2.getParams() != null && !config2.getParams().optBoolean("KEEP_WEB_FONT_SCALE", true)) {
                enableFontScale = false;
            }
        }
        // Keep the page's own font size unless the config switches this off
        if (enableFontScale) {
            getWebView().getSettings().setTextZoom(100);
        }
        ScreenWakeHelper.resetView(getWebView());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible(!hidden);
    }

    /**
     * Drops repeated states, e.g. onResume followed by onHiddenChanged(false) notifies only once.
     */
    public final void updateVisible(boolean isVisible) {
        if (fragmentVisible != isVisible) {
            fragmentVisible = isVisible;
            onFragmentVisible(fragmentVisible);
        }
    }

    /**
     * Sets fragmentVisible itself so callers that skip updateVisible keep the flag in step; losing
     * visibility reloads through reload2.
     */
    public void onFragmentVisible(boolean visible) {
        fragmentVisible = visible;
        if (visible) {
            onVisible();
        } else {
            reload2();
        }
    }
}
