package app.channel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The union code's own preferences: the channel, its mode, the config values and flags.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("union_sdk_config", Context.MODE_PRIVATE);
    }

    public static PreferenceStore of(Context context) {
        return new PreferenceStore(context);
    }

    public static PreferenceStore getInstance(Context context) {
        return of(context);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String fallback) {
        return preferences.getString(key, fallback);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String loadChannelInfo() {
        return getString("channelInfo", "");
    }

    public void saveChannelInfo(String channelInfo) {
        putString("channelInfo", channelInfo);
    }

    public int loadMode() {
        return preferences.getInt("channelMode", 0);
    }

    public void saveMode(int mode) {
        preferences.edit().putInt("channelMode", mode).apply();
    }

    public long getLastUpdateTime() {
        return preferences.getLong("configUpdateTime", 0L);
    }

    public void setLastUpdateTime(long time) {
        preferences.edit().putLong("configUpdateTime", time).apply();
    }
}
