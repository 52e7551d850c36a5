/*
 * Implements the ad download handler by opening the given URL in PopAdActivity. The URL and a true
 * flag go into a Bundle under decrypted keys, the Bundle is attached to an explicit Intent, and
 * the Intent is started from the caller's activity.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ad.crypto.ByteDecryptor;
import ad.core.AdDownloadHandler;
import app.ad.popup.PopAdActivity;

public class ActivityLauncher implements AdDownloadHandler {

    @Override // ad.core.AdDownloadHandler
    public void openUrl(Activity activity, String url, boolean isAd) {
        Intent intent = new Intent();
        delayMs(0.77895856f, true);
        Bundle bundle = new Bundle();
        bundle.putString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), url);
        bundle.putBoolean(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
        intent.putExtras(bundle);
        ratio("", "", 0.93949085f);
        // setClass makes the Intent explicit, so only PopAdActivity can receive these extras.
        intent.setClass(activity, PopAdActivity.class);
        activity.startActivity(intent);
    }

    public static long delayMs(float ratio, boolean isMobile) {
        return -6457295362903604811L;
    }

    public static double ratio(String channel, String strategy, float value) {
        return 0.6444068955161947d;
    }
}
