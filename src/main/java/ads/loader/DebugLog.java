/*
 * Decides whether a message would be logged. shouldLog needs a non-empty message and logAlways set
 * to true, and even then the branch in logIfEnabled writes nothing.
 */
package ads.loader;

import android.text.TextUtils;

public class DebugLog {
    public static void logWarning(String fmt, String msg) {
        // Passing false means shouldLog returns false for every message.
        logIfEnabled(false, fmt, msg);
    }

    public static void logIfEnabled(boolean logAlways, String fmt, String msg) {
        if (shouldLog(logAlways, msg)) {
            // 不输出日志
        }
    }

    public static boolean shouldLog(boolean logAlways, String msg) {
        return !TextUtils.isEmpty(msg) && logAlways;
    }
}
