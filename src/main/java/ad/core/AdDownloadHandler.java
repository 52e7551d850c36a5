package ad.core;

import android.app.Activity;

public interface AdDownloadHandler {
    void download(Activity activity, String url, boolean isAuto);
}
