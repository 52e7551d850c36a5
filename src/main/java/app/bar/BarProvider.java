/*
 * Lets other code supply a bar's height and visibility for an Activity.
 */
package app.bar;

import android.app.Activity;

public interface BarProvider {
    int getHeight(Activity activity);

    boolean isVisible(Activity activity);
}
