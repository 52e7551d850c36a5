/*
 * Keeps one running total under the key playTime in its own private preferences file: savePlayTime
 * adds to it, getPlayTime reads it and clearPlayTime removes it.
 */
package app.channel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Play time saved but not yet reported, in milliseconds. Saved segments add up until cleared.
 */
public class PlayTimeStore {
    private final SharedPreferences preferences;

    private PlayTimeStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("union_sdk_play_time", Context.MODE_PRIVATE);
    }

    public static PlayTimeStore getInstance(Context context) {
        // Each call builds a new wrapper, but every wrapper reads the same file.
        return new PlayTimeStore(context);
    }

    public long getPlayTime(long fallback) {
        return preferences.getLong("playTime", fallback);
    }

    public void savePlayTime(long elapsed) {
        // Reading with fallback 0 makes the first save after a clear start from zero. Saving 3000
        // and then 2000 leaves 5000.
        preferences.edit().putLong("playTime", getPlayTime(0L) + elapsed).apply();
    }

    public void clearPlayTime() {
        preferences.edit().remove("playTime").apply();
    }
}
