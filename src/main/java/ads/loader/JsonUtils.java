package ads.loader;

import android.text.TextUtils;

/** Checks on values read from the pages' JSON. */
public class JsonUtils {
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
