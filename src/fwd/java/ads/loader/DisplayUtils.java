package ads.loader;

import android.content.Context;

/**
 * Placeholder until issue 4 brings in the real ads.loader.DisplayUtils: only what
 * account.cookie.WebActivity uses.
 */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
