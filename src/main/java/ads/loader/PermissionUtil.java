/*
 * Checks whether the app currently holds a permission whose name comes from ByteDecryptor. Each
 * method checks one such name and returns true only when ContextCompat reports it as granted.
 */
package ads.loader;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import ad.crypto.ByteDecryptor;

/**
 * 权限检查
 */
public class PermissionUtil {
    /**
     * 检查权限
     *
     * @param context 上下文
     */
    public static boolean checkPermission(Context context) {
        // ContextCompat compares against PERMISSION_GRANTED, so both denied and unknown permission
        // names give false.
        return ContextCompat.checkSelfPermission(context, ByteDecryptor.decrypt(new byte[]{}, new byte[]{})) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermissionSecond(Context context) {
        return ContextCompat.checkSelfPermission(context, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED;
    }
}
