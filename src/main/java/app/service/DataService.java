/*
 * Service that gives string values by key and a base URL, opens a web page from a PageConfig, and
 * names a platform class.
 */
package app.service;

import android.content.Context;

import app.page.PageConfig;

public interface DataService extends Service2 {

    String getValue(String key);

    String getBaseUrl();

    void openWebPage(Context context, PageConfig config);

    Class getPlatformClass();

}
