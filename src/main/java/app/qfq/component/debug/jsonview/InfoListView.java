/*
 * Lays out a JSON object as a vertical list of TextView rows. showJson parses the text, and
 * showJsonObject clears the old rows. addObject and addValue then walk the tree recursively, and
 * addRow makes one indented row for each key. Object and array keys get an empty value row, with
 * their children one level deeper. Array items are keyed "[i]". Each row captures its key and
 * value for the click listener.
 */
package app.qfq.component.debug.jsonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.qfq.component.debug.jsonview.widget.ValueClickEvent;

/**
 * Shows a JSON object as one row per key ("key: value"), nested objects and arrays indented below
 * their key. A tap on a row hands its value to the listener.
 */
public class InfoListView extends LinearLayout {

    public interface OnValueClickListener {
        void onValueClick(ValueClickEvent event);
    }

    public float textSize = 14f;
    public OnValueClickListener listener;

    public InfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        this.listener = listener;
    }

    /** Text that is not a JSON object is shown as one row. */
    public void showJson(String json) {
        try {
            showJsonObject(new JSONObject(json));
        } catch (JSONException e) {
            // The old rows are cleared here too, since showJsonObject was never reached.
            removeAllViews();
            addRow(0, "", json);
        }
    }

    public void showJsonObject(JSONObject json) {
        removeAllViews();
        addObject(0, json);
    }

    private void addObject(int depth, JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A JSON null comes back as JSONObject.NULL, which String.valueOf shows as "null".
            addValue(depth, key, json.opt(key));
        }
    }

    private void addValue(int depth, String key, Object value) {
        if (value instanceof JSONObject) {
            addRow(depth, key, "");
            addObject(depth + 1, (JSONObject) value);
        } else if (value instanceof JSONArray) {
            addRow(depth, key, "");
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                addValue(depth + 1, "[" + i + "]", array.opt(i));
            }
        } else {
            addRow(depth, key, String.valueOf(value));
        }
    }

    private void addRow(int depth, String key, String value) {
        TextView row = new TextView(getContext());
        row.setTextSize(textSize);
        // The indent is 40 px per level, so depth 2 starts at 80 px.
        row.setPadding(depth * 40, 4, 0, 4);
        // Only the top-level fallback row has an empty key, so it shows the raw text alone.
        row.setText(key.isEmpty() ? value : key + ": " + value);
        // The listener is read at tap time, so one set after the rows were built still gets the
        // taps.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onValueClick(new ValueClickEvent(key, value));
            }
        });
        addView(row);
    }
}
