package app.ad.sdk.core.loader;

import android.content.Context;
import android.widget.Toast;

/**
 * The ad-web bridge's short message to the user.
 */
public class BaseAdapter {
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
