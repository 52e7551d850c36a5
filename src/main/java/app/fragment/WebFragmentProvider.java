/*
 * Builds the splash fragment for a web tab from the module's config, resolving its URL first.
 */
package app.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.tab.module.WebViewModule;

import app.ads.ui.SplashFragment;

import app.service.ServiceRegistry;

/**
 * 网页片段提供者
 */
public class WebFragmentProvider extends WebViewModule {

    @Override
    public Fragment createFragment() {
        // An empty URL yields no fragment; otherwise the URL is replaced by the data service's
        // value for it.
        if (TextUtils.isEmpty(config.getUrl())) {
            return null;
        }
        config.setUrl(ServiceRegistry.getDataService().getValue(config.getUrl()));
        return SplashFragment.newInstance(config);
    }
}
