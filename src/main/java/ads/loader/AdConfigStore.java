/*
 * Reads and writes int counters in one private SharedPreferences file. The file is opened on each
 * call through the SDK manager's context, so that context must be set before first use.
 */
package ads.loader;

import android.content.Context;
import android.content.SharedPreferences;

import app.adsdk.init.AdSdkManager;

/** The ad SDK's persistent counters (rotation positions of the ad units). */
public class AdConfigStore {
    private static SharedPreferences prefs() {
        return AdSdkManager.getInstance().getContext().getSharedPreferences("ad_config_store", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        // A key never written reads as 0, so a rotation starts at position 0.
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk in the background; a read right after still sees the new value in
        // memory.
        prefs().edit().putInt(key, value).apply();
    }
}
