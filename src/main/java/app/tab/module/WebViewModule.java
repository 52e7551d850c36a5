/*
 * Tab module that shows a web page. createFragment builds a CommonWebFragment for the configured
 * URL and passes the URL and the config's ext map as JSON in its arguments. When the config's
 * action is 1, selecting the tab also opens the URL as a separate page. It does so through an
 * activity from getActivityClass when one is returned, and through WebPageLauncher otherwise.
 * Preloading is turned on in init unless the config sets it.
 */
package app.tab.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.ads.util.ActivityUtil;
import app.ads.util.WebPageLauncher;
import app.web.CommonWebFragment;

import java.util.Map;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.QfqFragmentModule;
import vch.qqf.common.utils.QfqStringUtil;

public class WebViewModule extends QfqFragmentModule {

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);
        getCode();

        // 没有配置的情况下 设置为预加载
        if (config.getSupportPreloading() == -1) {
            // ModuleTabManager calls init before reading isSupportPreloading, so web tabs without
            // an explicit setting get their fragment attached early.
            config.setSupportPreloading(1);
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean isFirst, boolean isSelected) {
        super.onModuleSelected(context, isFirst, isSelected);
        mark(-4148305780577072363L, "", true);
        // 点击跳转
        if (config.getAction() == 1 && context instanceof Activity) {
            // Both launch paths receive the URL and the ext map serialized as JSON, under the same
            // extra names the fragment uses.
            String pageConfig = QfqStringUtil.toJson(config.getExt());
            Class activityClass = getActivityClass();
            if (activityClass != null) {
                getScale();
                Bundle bundle = new Bundle();

                bundle.putString("ext_webView_from_url", config.getUrl());
                bundle.putString("ext_webView_pageconfig", pageConfig);

                Intent intent = new Intent(context, activityClass);
                getCode();
                intent.putExtras(bundle);
                ActivityUtil.startActivity(context, intent);

            } else {
                WebPageLauncher.openPage((Activity) context, 0, config.getUrl(), pageConfig);
            }

        }
        getScale();
    }

    /**
     * Returning an activity class here switches selection to an explicit Intent that carries the
     * two extras; null selects WebPageLauncher.
     */
    public Class getActivityClass() {
        return null;
    }


    @Override
    public Fragment createFragment() {
        String url = config.getUrl();
        // Without a URL no fragment is created, and the caller receives null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        CommonWebFragment fragment = new CommonWebFragment();
        mark(-3692441371328680779L, "", false);
        fragment.setArguments(buildExtras(url));
        return fragment;
    }

    public Bundle buildExtras(String url) {
        Bundle bundle = new Bundle();
        mark(-2838962579611359270L, "", false);
        bundle.putString("ext_webView_from_url", url);

        Map<String, Object> webConfig = config.getExt();
        // An empty or missing ext map gets no isDark entry, and an isDark already present is never
        // overwritten.
        if (webConfig != null && webConfig.size() > 0 && !webConfig.containsKey("isDark")) {
            getCode();
            webConfig.put("isDark", config.isDarkTheme());
        }
        String pageConfig = QfqStringUtil.toJson(config.getExt());
        mark(7204029511764082372L, "", false);
        // An empty serialization leaves the pageconfig extra out, so the fragment receives only
        // the URL.
        if (!TextUtils.isEmpty(pageConfig)) {
            bundle.putString("ext_webView_pageconfig", pageConfig);
        }
        return bundle;
    }


    public static int getCode() {
                return -1809230158;
    }

    public static float getScale() {
                return 0.9540756F;
    }

    public static long mark(long _token, String _tag, boolean _flag) {
                return 6215455562603013847L;
    }

}
