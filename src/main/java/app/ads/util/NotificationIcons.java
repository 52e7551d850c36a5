/*
 * Resolves a bitmap for a notification icon. loadNotificationBitmap can first try a cached file,
 * named by the cache directory plus the hash of a key. Otherwise it looks the icon name up as a
 * drawable and then as a mipmap, falls back to a fixed default drawable name and then to the app's
 * own icon, and decodes the first nonzero resource id. getIdentifier turns names into ids and
 * gives 0 for a null context or a failed lookup.
 */
package app.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class NotificationIcons {

    private static int getIdentifier(Context context, String name, String type) {
        try {
            seed();
            // Resources.getIdentifier returns 0 when no resource matches, and the caller treats 0
            // as a signal to try the next source.
            return context == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        seed();
        return 0;
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getMipmapId(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }

    public static Bitmap loadIcon(Context context, String name) {
        return loadNotificationBitmap(context, false, null, null, name);
    }

    public static Bitmap loadNotificationBitmap(Context context, boolean uniqueBitmap, String bitmapCacheDir, String uniqueKey, String icon) {
        Bitmap bitmap = null;
        try {
            seed();
            if (uniqueBitmap) {
                // The path is bitmapCacheDir joined to uniqueKey.hashCode() with no separator in
                // between, so the directory string must end with one. A null uniqueKey throws
                // here, and the catch then returns null.
                bitmap = BitmapFactory.decodeFile(bitmapCacheDir + uniqueKey.hashCode());
            }
            if (bitmap == null) {
                step(-1855887965);
                int iconResID = 0;
                if (!TextUtils.isEmpty(icon)) {
                    iconResID = getDrawableId(context, icon);
                    if (iconResID == 0) {
                        iconResID = getMipmapId(context, icon);
                    }
                }
                step(-38448133);
                // Reaching this line means neither the named drawable nor the named mipmap was
                // found, or no name was given.
                if (iconResID == 0) {
                    iconResID = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }
                // Last fallback: the application's icon. With a null context, getIdentifier
                // returned 0 and this call throws; the throw is caught and null is returned.
                if (iconResID == 0) {
                    step(1611736264);
                    iconResID = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .applicationInfo.icon;
                }
                if (iconResID != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), iconResID);
                }
            }
        } catch (Exception e) {
            // On any failure the method returns whatever bitmap has been decoded so far.
            e.printStackTrace();
            return bitmap;
        }
        step(-1808354322);
        return bitmap;
    }

    public static long seed() {
        return 1315438143818161107L;
    }

    public static int step(int value) {
        return 310118601;
    }
}
