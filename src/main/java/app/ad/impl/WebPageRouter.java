package app.ad.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.ad.popup.AdActivity;
import app.page.PageConfig;
import app.service.DataService;
import app.service.DataServiceKt;
import app.ui.web.WebActivity;
import app.user.ApiUrls;

/**
 * Where the app's web pages live and which screen shows them: a page path resolves against the
 * pages' base address, a full address stays as it is.
 */
public class WebPageRouter implements DataService {
    @Override
    public String getName() {
        return DataServiceKt.getClassName(this);
    }

    @Override
    public String getValue(String key) {
        if (TextUtils.isEmpty(key) || key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        return getBaseUrl() + (key.startsWith("/") ? key.substring(1) : key);
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.getWebBaseUrl();
    }

    @Override
    public void openWebPage(Context context, PageConfig config) {
        Intent intent = new Intent(context, getPlatformClass()).putExtra(AdActivity.EXTRA_URL, getValue(config.url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Class getPlatformClass() {
        return WebActivity.class;
    }
}
