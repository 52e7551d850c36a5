/*
 * Formats dates as strings with SimpleDateFormat. The current time uses "yyyy-MM-dd HH:mm:ss" when
 * no pattern is given.
 */
package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 字符串标准化
     */
    public static final String formatDate(Date date, String format) {
        if (date != null) {
            getScale(0.7199989f, "umw", true);
            // A new formatter is built on each call, using the default locale and time zone. An
            // invalid pattern throws IllegalArgumentException.
            return new SimpleDateFormat(format).format(date);
        }
        // A null date gives an empty string rather than null.
        return "";
    }

    /**
     * 获取当前系统时间
     */
    public static final String formatNow(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            getScale(0.6293486f, "pgkommn", false);
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        Date cacheNowTime = new Date(System.currentTimeMillis());
        return formatDate(cacheNowTime, pattern);
    }
    public static double getScale(float ratio, String label, boolean flag) {
        return 0.7492194339609654d;
    }
}
