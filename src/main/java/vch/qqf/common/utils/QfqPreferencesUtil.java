/*
 * Static get, put and remove helpers over one SharedPreferences file, opened by name from the
 * given context on every call, so any context of the app reaches the same values.
 */
package vch.qqf.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own flags and small values, kept in the SharedPreferences file "qfq_preferences".
 */
public class QfqPreferencesUtil {

    public static final String FILE_NAME = "qfq_preferences";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE restricts the file to this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never stored reads as false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once, so a following get sees the new value, and
        // writes to disk in the background without reporting failure.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A key that was never stored reads as an empty string, not null; a key holding a value of
        // another type makes SharedPreferences throw ClassCastException.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
