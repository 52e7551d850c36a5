/*
 * Each instance wraps one of two private preference files, chosen by the factory that built it,
 * with typed getters and setters. Every setter persists asynchronously through apply. Missing keys
 * read as false, the given fallback, 0 or 0L, and the channel info reads as "".
 */
package app.channel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The union code's preferences, in two files: of() holds the SDK's own state (the channel and
 * its mode, the model-list flags), getInstance() the server's config values under their own
 * names, which the flags share.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    /**
     * Using the application context means the wrapper never keeps an activity alive.
     */
    private PreferenceStore(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceStore of(Context context) {
        return new PreferenceStore(context, "union_sdk_state");
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context, "union_sdk_config");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background. Reads through the same SharedPreferences see the
        // new value at once.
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
        // This is 0 until saveMode has stored a mode.
        return preferences.getInt("channelMode", 0);
    }

    public void saveMode(int mode) {
        preferences.edit().putInt("channelMode", mode).apply();
    }

    /**
     * This is 0L until setLastUpdateTime runs, which reads as the epoch.
     */
    public long getLastUpdateTime() {
        return preferences.getLong("configUpdateTime", 0L);
    }

    public void setLastUpdateTime(long time) {
        preferences.edit().putLong("configUpdateTime", time).apply();
    }
}
