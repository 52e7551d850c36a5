/*
 * Checks that ReservationManager books a calendar reminder. startService queues an intent for
 * NotifyService, the test runs that intent's handling itself, and a fake calendar provider
 * collects the rows the code inserts. The first test grants calendar access, seeds one calendar
 * row, and checks the single event and its reminder. The second test grants no access and checks
 * that addReservation returns false and writes nothing.
 */
package app.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;

import java.util.Calendar;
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

    @Test
    public void theServiceBooksTodaysNoonReminderIntoTheFoundCalendarOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Robolectric sends every resolver call on the calendar authority to this provider, so its
        // tables map shows each row the code under test inserted.
        FakeCalendarProvider calendar = Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        ContentValues existing = new ContentValues();
        // The id is 7 rather than 1, which shows the event is attached to the calendar the code
        // found, not to a fixed id.
        existing.put(CalendarContract.Calendars._ID, 7);
        app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, existing);

        ReservationManager.startService(app);
        // Under Robolectric, startService only records the intent; nothing runs until the test
        // builds the service and calls onHandleIntent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
        NotifyService service = Robolectric.buildService(NotifyService.class, started).create().get();
        // The same intent is handled twice to check that a second run adds no second event: the
        // events table must still hold one row.
        service.onHandleIntent(started);
        service.onHandleIntent(started);

        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        List<ContentValues> events = calendar.tables.get("events");
        assertEquals(1, events.size());
        assertEquals(7L, (long) events.get(0).getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals("您有游戏现金可提现，点击提现", events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(noon.getTimeInMillis(), (long) events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        // The event lasts 59 minutes after today's 12:00:00.000 start: 59 * 60 * 1000 = 3,540,000
        // ms.
        assertEquals(noon.getTimeInMillis() + 59 * 60 * 1000, (long) events.get(0).getAsLong(CalendarContract.Events.DTEND));
        ContentValues reminder = calendar.tables.get("reminders").get(0);
        // The reminder must point at event id 1, the id the provider gave the single event row.
        assertEquals(1L, (long) reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, (int) reminder.getAsInteger(CalendarContract.Reminders.METHOD));
        // Zero minutes means the alert fires at the event's start.
        assertEquals(0, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void withoutCalendarPermissionNothingIsBooked() {
        FakeCalendarProvider calendar = Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        // No permission is granted in this test, so the booking is refused.
        assertFalse(ReservationManager.addReservation(app, 1_700_000_000_000L, "%s"));
        // An empty map means no table received any row.
        assertTrue(calendar.tables.isEmpty());
    }
}
