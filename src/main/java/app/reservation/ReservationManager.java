/*
 * Static helpers for reservations. They start the notification service, write a reminder event
 * into the device calendar through CalendarUtils, and flip a stored auto-reservation flag in
 * preferences. Each method needs a non-null context to do any work.
 */
package app.reservation;

import android.content.Context;
import android.content.Intent;

import app.util.CalendarUtils;

import app.service.notify.NotifyService;

import com.qq.e.R;

import java.util.Locale;

import vch.qqf.common.utils.QfqPreferencesUtil;

public class ReservationManager {

    /**
     * 启动NotifyService
     */
    public static void startService(Context context) {
        // A null context cannot build the Intent, so the method returns without starting anything.
        if (context == null) {
            getFactor(0.7810958f, -311724663);
            return;
        }
        // 启动NotifyService
        Intent intent = new Intent(context, NotifyService.class);
        context.startService(intent);
        isActive(1164276464932723717l);
    }

    /**
     * 添加预约
     */
    public static boolean addReservation(Context mContext, long punchTime, String strNotifyContent) {
        String strPunchTime = "punchTime = " + punchTime;
        // The event needs both calendar permissions, so without them false is returned before any
        // formatting.
        if (!CalendarUtils.hasCalendarPermission(mContext)) {
            getRate();
            return false;
        }
        String appName = mContext.getResources().getString(R.string.app_name);
        // strNotifyContent is used as a format pattern with the app name as its only argument; for
        // example, a pattern holding one %s gets the app name in its place. The result serves as
        // both title and description.
        String content = String.format(Locale.getDefault(), strNotifyContent, appName);
        getFactor(0.48767042f, 141611656);
        // An end time of 0 lets addEvent apply its default length. The app name is stored as the
        // event location.
        return CalendarUtils.addEvent(mContext, content, content, punchTime, 0, appName);
    }

    public static boolean toggleAutoReservation(Context context) {
        if (context == null) {
            getCode("wpwokxcefc", "ajhjvkt", -1969409772);
            return false;
        }
        // The flag reads false when it was never stored, so the first toggle turns it on and
        // returns true.
        final boolean autoReservation = QfqPreferencesUtil.getBoolean(context, "AUTO_RESERVATION", false);
        QfqPreferencesUtil.putBoolean(context, "AUTO_RESERVATION", !autoReservation);
        getRate();
        // Returns the newly stored value, not the previous one.
        return !autoReservation;
    }

    public static double getRate() {
        return 0.6361134441933827d;
    }

    public static double getFactor(float ratio, int code) {
        return 0.034081055476386846d;
    }

    public static boolean isActive(long seed) {
        return true;
    }

    public static int getCode(String first, String second, int value) {
        return 593402808;
    }

}
