/*
 * A two-level string store for configuration: an in-memory map in front of the persistent
 * PreferenceStore. Reads fall back to the persistent store when memory has no usable value. Writes
 * update both levels but skip values equal to what memory already holds.
 */
package sdk.union.config;

import android.content.Context;
import android.text.TextUtils;

import app.channel.PreferenceStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigCache {


    public Map values = new HashMap();
    public Context context;


    public ConfigCache(Context context) {
        this.context = context;
    }


    /**
     * An empty or null key yields the empty string, not defaultValue.
     */
    public String getValue(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        String value = (String) this.values.get(key);
        // An empty string cached in memory counts as absent, so the persisted value or
        // defaultValue is returned instead.
        if (TextUtils.isEmpty(value)) {
            value = PreferenceStore.getInstance(this.context).getString(key, defaultValue);
        }

        return value;
    }

    public void putValue(String key, String value) {
        // Example: putValue("interval", "30") twice persists once, because the second call matches
        // the cached value. The check looks only at memory, so a fresh instance persists any
        // non-null value on its first write.
        if (!TextUtils.isEmpty(key) && !TextUtils.equals(value, (CharSequence) this.values.get(key))) {
            this.values.put(key, value);
            PreferenceStore.getInstance(this.context).putString(key, value);
        }
    }

    public void putAll(Map values) {

        if (values != null) {
            Iterator iterator = values.entrySet().iterator();

            while (iterator.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
                putValue((String) entry.getKey(), (String) entry.getValue());
            }
        }
    }
}
