/*
 * Describes one activity entry: its name comes from ComponentCase, and it adds an ordered list of
 * intent filters and an integer priority. The record calls do nothing.
 */
package app.manifest;

import android.content.IntentFilter;

import java.util.ArrayList;

public class ActivityCase extends ComponentCase {

    /**
     * This is a raw list. getIntentFilters returns this same list, not a copy, so edits made
     * through it change this object.
     */
    public ArrayList intentFilters = new ArrayList();

    public int priority;

    public ActivityCase(String name) {
        super(name);

        record(5917778602534934072L);
    }

    public ArrayList getIntentFilters() {
        return intentFilters;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int val) {
        priority = val;
        record(7687377619234495456L);
    }

    /**
     * Null filters are dropped without notice, while duplicate filters are kept. The record call
     * runs either way.
     */
    public void addIntentFilter(IntentFilter filter) {
        if (null != filter) {
            intentFilters.add(filter);
        }
        record(6548383017334686256L);
    }

    @Override
    public String toString() {
        // The text shows only the name and the filter list, which prints through each
        // IntentFilter's own toString.
        record(8191684606617054609L);
        StringBuffer sb = new StringBuffer();
        sb.append("ActivityCase{\n\t");
        sb.append("name = ").append(getName()).append("\n\t");
        sb.append("intentFilters = ").append(intentFilters).append("\n\t");
        sb.append("}");
        return sb.toString();
    }
    public static void record(long l) {
    }
}
