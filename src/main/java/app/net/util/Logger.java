package app.net.util;

import android.util.Log;

/**
 * The union code's log: each call goes to android.util.Log under the caller's tag.
 */
public class Logger {

    /** The invoker that carries commands: from this SDK to another SDK, or to the service APK. */
    public enum Level { SDKTOSDK, SDKTOAPK }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void logMessage(String tag, String message) {
        info(tag, message);
    }

    public static void exception(String tag, String message, Throwable error) {
        error(tag, message, error);
    }

    public static void logException(String tag, String message, Throwable error) {
        error(tag, message, error);
    }

    /** Logs which invoker carries the commands. */
    public static void i(Level level) {
        info("Invoker", "invoker = " + level);
    }
}
