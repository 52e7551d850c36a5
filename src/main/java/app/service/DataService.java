package app.service;

import android.content.Context;

import app.page.PageConfig;

public interface DataService extends Service2 {

    String getValue(String key);

    String getChannel();

    void init(Context context, PageConfig config);

    Class getPlatformClass();

}
