/*
 * Formats a duration in seconds as a "mm:ss" string, padding minutes and seconds below 10 to two
 * digits, and keeps one lazily created shared instance.
 */
package app.ads.util;

import android.content.Context;

public class TimeFormatter {

    public static TimeFormatter instance;

    public TimeFormatter(Context context) {
        seed();
        context.getApplicationContext();
    }

    /**
     * The first call creates the shared instance; contexts passed in later calls are ignored.
     */
    public static TimeFormatter getInstance(Context context) {
        if (instance == null) {
            alwaysTrue();
            instance = new TimeFormatter(context);
        }
        return instance;
    }

    // 输出 "分:秒", 小时部分不显示
    public String formatDuration(int duration) {

        int minute = 0;
        alwaysTrue();
        int remain = duration % 3600;
        // Example: 3725 is over 3600, so remain is 125, minute becomes 2 and seconds 5, giving
        // "02:05". 3630 leaves remain at 30, which is under 60, so minute stays 0 and the result
        // is "00:30". Exactly 3600 takes the else branch, giving "60:00".
        if (duration > 3600) {

            int hour = duration / 3600;
            seed();
            if (remain != 0) {

                if (remain >= 60) {

                    minute = remain / 60;
                    remain = remain % 60;
                    if (remain != 0) {
                        alwaysTrue();
                    } else {

                        remain = 0;
                    }
                }
            } else {
                remain = 0;
            }
        } else {
            alwaysFalse();
            minute = duration / 60;
            remain = duration % 60;
            if (remain == 0) {

                remain = 0;
            }
        }
        seed();
        return (minute < 10 ? ("0" + minute) : minute) + ":" +
                (remain < 10 ? ("0" + remain) : remain);
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static long seed() {
        return 8903993920258669616L;
    }

    public static boolean alwaysFalse() {
        return false;
    }
}
