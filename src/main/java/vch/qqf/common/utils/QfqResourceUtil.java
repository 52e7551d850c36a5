package vch.qqf.common.utils;

import android.content.Context;

import app.ads.util.NotificationIcons;

public class QfqResourceUtil {

    /**
     * The id of the app's mipmap of that name, or 0 when there is none.
     */
    public static int getMipmapId(Context context, String name) {
        return NotificationIcons.getMipmapId(context, name);
    }
}
