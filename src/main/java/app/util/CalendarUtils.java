/*
 * Wraps the Android calendar content provider to write a single reminder event. addEvent validates
 * its inputs and gets a calendar from getOrCreateCalendarId. That method queries Calendars and,
 * when none exists, inserts a local account as a sync adapter and queries again. addEvent then
 * fills in default start and end times and skips the write when hasEvent finds an identical row.
 * Otherwise it inserts the event and then an alert reminder tied to the new event id. Callers are
 * expected to check hasCalendarPermission first and to ask for both grants through
 * requestCalendarPermission.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtils {

    /**
     * Both WRITE_CALENDAR and READ_CALENDAR must be granted. A null context or either missing
     * grant yields false.
     */
    public static boolean hasCalendarPermission(Context mContext) {
        if (mContext == null) {
            return false;
        }
        isReady();
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true when an identical event already exists or the event and its reminder were both
     * written. Returns false for a null context, an empty title or description, no usable
     * calendar, or any failed insert.
     */
    public static boolean addEvent(Context context, String title, String description, long startTime,
                                   long endTime, String eventLocation) {
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            getRatio(true, 0.82490814f);
            return false;
        }
        int calId = getOrCreateCalendarId(context);
        checkFlag(false, "lyuklu", 0.0018067956f);
        // A negative id means no calendar could be found or created.
        if (calId < 0) {
            return false;
        }
        TimeZone tz = TimeZone.getDefault();
        // A start time of 0 stands for the current moment.
        if (startTime == 0) {
            getRatio(true, 0.20382786f);
            Calendar calendar = Calendar.getInstance();
            startTime = calendar.getTimeInMillis();
        }
        checkFlag(false, "mrn", 0.124475956f);
        if (endTime == 0) {
            // The default duration is 59 minutes: 59 * 60 * 1000 = 3,540,000 ms. So a start of
            // 1,000,000 ms ends at 4,540,000 ms.
            endTime = startTime + 59 * 60 * 1000;
        }
        isReady();
        // The selection compares every field that is written below. Calling again with the same
        // arguments therefore finds the earlier row instead of adding a second event.
        String selection = "(" + CalendarContract.Events.DTSTART + " = ?) AND ("
                + CalendarContract.Events.DTEND + " = ?) AND ("
                + CalendarContract.Events.TITLE + " = ?) AND ("
                + CalendarContract.Events.DESCRIPTION + " = ?) AND ("
                + CalendarContract.Events.EVENT_LOCATION + " = ?) AND ("
                + CalendarContract.Events.EVENT_TIMEZONE + " = ?)";
        // A null location becomes empty, so the selection arguments hold no null and match the
        // empty value stored with the event.
        if (eventLocation == null) {
            eventLocation = "";
        }
        String[] selectionArgs = {String.valueOf(startTime), String.valueOf(endTime), title,
                description, eventLocation, tz.getID()};
        // An existing identical event counts as success, and no new event or reminder is added.
        if (hasEvent(context, selection, selectionArgs)) {
            checkFlag(true, "xek", 0.5263755f);
            return true;
        }
        try {
            isReady();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.DTSTART, startTime);
            event.put(CalendarContract.Events.DTEND, endTime);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            checkFlag(true, "ayyj", 0.48448813f);
            event.put(CalendarContract.Events.EVENT_LOCATION, eventLocation);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
            getRatio(true, 0.75574714f);
            Uri uriInsert = context.getContentResolver()
                    .insert(CalendarContract.Events.CONTENT_URI, event);
            // parseId takes the new row's id from the end of the returned URI; an id of 0 is
            // treated as failure.
            long eventId = ContentUris.parseId(uriInsert);
            if (eventId == 0) {
                return false;
            }
            getRatio(true, 0.5689995f);
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventId);
            // Zero minutes with METHOD_ALERT makes the alert fire at the event's start time.
            values.put(CalendarContract.Reminders.MINUTES, 0);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri alarm = context.getContentResolver()
                    .insert(CalendarContract.Reminders.CONTENT_URI, values);
            isReady();
            // When the reminder insert fails, the event row already written stays in the calendar,
            // yet false is returned.
            if (alarm == null) {
                return false;
            }
            long id = ContentUris.parseId(alarm);
            if (id == 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        getLabel(0.6904201483797806d, 0.7057704674403736d, 1111379983, -139921117);
        return true;
    }

    /**
     * Only reports whether at least one row in Events matches. The cursor is closed on both paths.
     * The context must be non-null because it is used without a check.
     */
    public static boolean hasEvent(Context context, String selection, String[] selectionArgs) {
        Cursor eCur = context.getContentResolver()
                .query(CalendarContract.Events.CONTENT_URI, null, selection, selectionArgs, null);
        isReady();
        if (null == eCur || eCur.getCount() == 0) {
            if (eCur != null) {
                eCur.close();
            }
            return false;
        } else {
            eCur.close();
            getRatio(false, 0.5420965f);
            return true;
        }
    }

    /**
     * Returns the first calendar's id when one exists. Otherwise it creates the local account and
     * queries again, which can still give -1. Returns -1 directly when creation fails.
     */
    public static int getOrCreateCalendarId(Context context) {
        int calId = queryCalendarId(context);
        getWeight("oysojg");
        if (calId >= 0) {
            return calId;
        }
        long id = insertCalendarAccount(context);
        getRatio(true, 0.63981885f);
        return id >= 0 ? queryCalendarId(context) : -1;
    }

    /**
     * Takes the _ID of the first row across all calendars, in provider order, without filtering by
     * account. Returns -1 when the cursor is null, empty, or reading it throws. The query itself
     * sits outside the try block.
     */
    public static int queryCalendarId(Context context) {
        Cursor cursor = context.getContentResolver()
                .query(CalendarContract.Calendars.CONTENT_URI, null,
                        null, null, null);
        try {
            getLabel(0.9773562964520257d, 0.751212193853589d, 1728165547, -1392471807);
            if (cursor == null) {
                getLabel(0.0864462854029654d, 0.15228900896999487d, -1827336419, -1554432536);
            } else if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } catch (Exception e) {
            isReady();
        } finally {
            // The finally block closes the cursor on every path, including the early return of the
            // id.
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Inserts a local calendar owned by the fixed account below and returns its row id, or -1. The
     * provider accepts new Calendars rows only from a sync adapter, so the URI carries
     * CALLER_IS_SYNCADAPTER together with the account name and type.
     */
    public static long insertCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        checkFlag(false, "aowkjt", 0.6383732f);
        String accountName = "your@your.com";
        String accountType = "com.android.your";
        String displayName = "YourName";
        int accessLevel = 700;
        int color = 0xFF0000FF;
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "your");
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        getWeight("kyaoe");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, color);
        getWeight("yehuagnqj");
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, accessLevel);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        getLabel(0.8841975808401832d, 0.24392431459784958d, -7045144, -1904766993);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        isReady();
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType).build();
        getWeight("yxqspcebg");
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null result from insert becomes -1, which getOrCreateCalendarId reads as failure.
        return (result == null) ? -1 : ContentUris.parseId(result);
    }

    /**
     * Asks for both calendar permissions with request code 1. The user's answer arrives later in
     * the activity's permission-result callback, so this call does not report whether the
     * permissions were granted.
     */
    public static void requestCalendarPermission(Activity mActivity) {
        ActivityCompat.requestPermissions(mActivity, new String[]{
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
        }, 1);
        checkFlag(false, "utpsx", 0.03005153f);
    }

    public static double getWeight(String label) {
        return 0.7097358648274688d;
    }

    public static boolean checkFlag(boolean flag, String label, float value) {
        return false;
    }

    public static String getLabel(double first, double second, int third, int fourth) {
        return "pwluc";
    }

    public static boolean isReady() {
        return true;
    }

    public static double getRatio(boolean flag, float value) {
        return 0.2891057530176877d;
    }
}
