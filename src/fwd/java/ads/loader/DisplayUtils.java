// Placeholder until issue 4 writes ads.loader.DisplayUtils: only the member app.ui.clip uses.
package ads.loader;

import android.content.Context;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
