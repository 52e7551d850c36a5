package app.channel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Play time saved but not yet reported, in milliseconds. Saved segments add up until cleared.
 */
public class PlayTimeStore {
    private static PlayTimeStore instance;
    private final SharedPreferences preferences;

    private PlayTimeStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("union_sdk_play_time", Context.MODE_PRIVATE);
    }

    public static synchronized PlayTimeStore getInstance(Context context) {
        if (instance == null) {
            instance = new PlayTimeStore(context);
        }
        return instance;
    }

    public long getPlayTime(long fallback) {
        return preferences.getLong("playTime", fallback);
    }

    public void savePlayTime(long elapsed) {
        preferences.edit().putLong("playTime", getPlayTime(0L) + elapsed).apply();
    }

    public void clearPlayTime() {
        preferences.edit().remove("playTime").apply();
    }
}
