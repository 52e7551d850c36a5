package app.net.util;

import android.util.Log;

/**
 * Placeholder until issue 3 brings in app/net/util with the real app.net.util.Logger: only what
 * app.manifest.SelfTestManager and SelfTestTask use.
 */
public class Logger {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
