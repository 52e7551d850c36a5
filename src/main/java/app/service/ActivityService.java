package app.service;

import android.app.Activity;

public interface ActivityService extends Service2 {

    void closePage(Activity activity, String page);

    void openPage(Activity activity, String page);
}
