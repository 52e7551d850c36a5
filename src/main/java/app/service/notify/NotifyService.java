/*
 * Background intent service that, on each handled intent, schedules a reservation through
 * ReservationManager for 12:00 of the current day, with a fixed message and the application
 * instance as context.
 */
package app.service.notify;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.bootstrap.CoreApplication;
import app.reservation.ReservationManager;

import java.util.Calendar;
import java.util.Date;

public class NotifyService extends IntentService {

    public NotifyService() {
        super("bhvprp2");
        logStep(1963773797);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        CoreApplication app = CoreApplication.instance;
        Calendar calendar = Calendar.getInstance();
        logStep(562125726);
        calendar.setTime(new Date());

        // Zeroing minutes, seconds and milliseconds and then setting the hour gives noon of today:
        // run at 15:42:10.500, hour12 is today's 12:00:00.000.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        stepCode();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        long hour12 = calendar.getTimeInMillis();

        ReservationManager.addReservation(app, hour12, "您有游戏现金可提现，点击提现");
        stepCode();
    }

    public static void logStep(int rc) {
        // no-op
    }

    public static int stepCode() {
        return 1297744640;
    }
}
