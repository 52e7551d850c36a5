package app.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.provider.CalendarContract;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.service.notify.NotifyService;

/**
 * The calendar reminder: ReservationManager starts NotifyService, which books the reminder
 * through addReservation into the device calendar with an alert at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void grantCalendar() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    @Test
    public void reservationGoesIntoTheFoundCalendarWithAnAlertOnce() {
        grantCalendar();
        FakeCalendarProvider calendar = Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        ContentValues existing = new ContentValues();
        existing.put(CalendarContract.Calendars._ID, 7);
        app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, existing);

        long noon = 1_700_000_000_000L;
        assertTrue(ReservationManager.addReservation(app, noon, "%s: cash to withdraw"));
        assertTrue(ReservationManager.addReservation(app, noon, "%s: cash to withdraw"));

        List<ContentValues> events = calendar.tables.get("events");
        assertEquals(1, events.size());
        assertEquals(7L, (long) events.get(0).getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals("Program: cash to withdraw", events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(noon + 59 * 60 * 1000, (long) events.get(0).getAsLong(CalendarContract.Events.DTEND));
        ContentValues reminder = calendar.tables.get("reminders").get(0);
        assertEquals(1L, (long) reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, (int) reminder.getAsInteger(CalendarContract.Reminders.METHOD));
        assertEquals(0, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void withoutCalendarPermissionNothingIsBooked() {
        FakeCalendarProvider calendar = Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        assertFalse(ReservationManager.addReservation(app, 1_700_000_000_000L, "%s"));
        assertTrue(calendar.tables.isEmpty());
    }

    @Test
    public void startServiceStartsNotifyService() {
        ReservationManager.startService(app);
        assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void autoReservationTogglesTheStoredFlag() {
        assertTrue(ReservationManager.toggleAutoReservation(app));
        assertFalse(ReservationManager.toggleAutoReservation(app));
        assertFalse(ReservationManager.toggleAutoReservation(null));
    }
}
