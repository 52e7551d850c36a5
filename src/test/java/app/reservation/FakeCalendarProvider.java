/*
 * Each table is a list of copied rows, keyed by the URI's first path segment and made on first
 * use. insert gives a row an id from the table size when it has none, and query answers only the
 * ids of rows whose columns equal the selection's arguments. delete and update change nothing and
 * report zero rows.
 */
package app.reservation;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory calendar provider for the tests: rows per table (calendars, events, reminders);
 * a query matches the "column = ?" terms of its selection and answers the row ids.
 */
public class FakeCalendarProvider extends ContentProvider {

    /**
     * Public so a test can read or seed the rows directly.
     */
    public final Map<String, List<ContentValues>> tables = new HashMap<>();

    public List<ContentValues> table(Uri uri) {
        // The list is created empty on first use, so a query of a table never written answers no
        // rows.
        return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new ArrayList<>());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = table(uri);
        // The values are copied, so later changes to the caller's ContentValues do not reach the
        // stored row.
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("_id")) {
            // Ids count from the size before adding: a table of two rows gives the next row id 3;
            // a given _id is kept as it is.
            row.put("_id", rows.size() + 1);
        }
        rows.add(row);
        // The query part is dropped before the id is appended, so events?x=1 with id 3 comes back
        // as events/3.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> columns = new ArrayList<>();
        // Only terms written exactly as column, space, equals, space, question mark are read, in
        // order; a null selection finds none and every row matches.
        Matcher terms = Pattern.compile("(\\w+) = \\?").matcher(selection == null ? "" : selection);
        while (terms.find()) {
            columns.add(terms.group(1));
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        for (ContentValues row : table(uri)) {
            boolean match = true;
            for (int i = 0; i < columns.size(); i++) {
                // The i-th argument goes with the i-th column found and is compared as text, so a
                // stored integer 5 matches the argument "5".
                match &= args[i].equals(row.getAsString(columns.get(i)));
            }
            if (match) {
                // Only the id column is answered, whatever projection was asked for.
                cursor.addRow(new Object[]{row.get("_id")});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
