/*
 * Asks the server whether this window may be shown uncaptured, and adds FLAG_SECURE to the given
 * layout params unless the answer is yes. The outcome is passed to the optional callback as a
 * boolean. If the open-checker config is disabled, it reports true without a request. If the flag
 * is already set, it reports false.
 */
package app.ads.util;

import android.view.View;
import android.view.WindowManager;

import ad.core.service.AppOpenChecker;
import app.user.ApiUrls;
import app.callback.ResponseCallback;

import org.json.JSONObject;

public class ScreenWakeHelper {

    public static void requestScreenOn(final WindowManager.LayoutParams layoutParams, final ResponseCallback callback) {
        if (!((AppOpenChecker) null).getConfig().isEnabled()) {
            if (callback != null) {
                callback.onResponse(true);
            }
            return;
        }

        // The check is sent only when the window is not yet secure, as a GET, because create
        // builds a non-POST request.
        if ((layoutParams.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
            final ApiRequest request = ApiRequest.create();
            request.setBaseUrl(ApiUrls.getApiBaseUrl());
            request.setPath("channel/screen-status");
            request.execute(new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {
                @Override
                public void onErrorMessage(String message) {
                    super.onErrorMessage(message);
                    if (callback != null) {
                        callback.onResponse(false);
                    }
                    // Any server error leaves the window secure; the callback runs before the flag
                    // is added.
                    layoutParams.flags |= WindowManager.LayoutParams.FLAG_SECURE;

                }

                @Override
                public void onSuccess(JSONObject model) {
                    super.onSuccess(model);
                    // A missing "isScreen" counts as false, so the window becomes secure.
                    final boolean isScreenOn = model.optBoolean("isScreen", false);
                    if (callback != null) {
                        callback.onResponse(isScreenOn);
                    }
                    if (!isScreenOn) {
                        layoutParams.flags |= WindowManager.LayoutParams.FLAG_SECURE;
                    }
                }
            });
        } else if (callback != null) {
            callback.onResponse(false);
        }
    }

    public static void resetView(final View view) {
    }

}
