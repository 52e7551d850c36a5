/*
 * Returns true when the app lacks the READ_PHONE_STATE permission, inverting
 * PermissionUtil.hasPermission.
 */
package app.net.util;

import android.content.Context;

import app.channel.PermissionUtil;

public final class PhonePermissionChecker {
    public static boolean lacksPhoneStatePermission(Context context) {
        return !PermissionUtil.hasPermission(context, "android.permission.READ_PHONE_STATE");
    }
}
