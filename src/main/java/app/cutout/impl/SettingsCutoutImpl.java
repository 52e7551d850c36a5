/*
 * Detects a notch by comparing a system property, read through SystemProperties, with an expected
 * ByteDecryptor string. The height then depends on a global setting. If that setting reads 1, the
 * status bar height is used. Otherwise a named dimension resource is used, or the status bar
 * height again when that resource is missing.
 */
package app.cutout.impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import androidx.annotation.RequiresApi;

import ad.crypto.ByteDecryptor;
import device.util.DisplayUtil;
import device.util.SystemProperties;
import device.window.NotchSupportBase;

/**
 * 通过系统属性判断刘海屏
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class SettingsCutoutImpl extends NotchSupportBase {

    @Override
    public boolean hasNotch(Window window) {
        // Calling equals on the expected string means a null property value gives false instead of
        // throwing.
        return ByteDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(SystemProperties.getInstance().getProperty(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));
    }

    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            track(false, 0.8601573174620233);
            return 0;
        }

        track(true, 0.06676871783209204);
        // hasNotch never touches the window, so a null window can reach this point; it yields 0.
        if (window == null) {
            return 0;
        }

        Context context = window.getContext();
        track(false, 0.5752301949527238);

        boolean hide = isNavigationHidden(window.getContext());
        int px = hide
                ? DisplayUtil.getStatusBarHeight(context)
                : getResourceHeight(context);
        checkpoint();
        return px;
    }

    public final int getResourceHeight(Context context) {
        // getIdentifier gives 0 for an unknown name, which selects the status bar fallback.
        int resourceId = context.getResources().getIdentifier(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        checkpoint();
        return resourceId > 0
                ? context.getResources().getDimensionPixelSize(resourceId)
                : DisplayUtil.getStatusBarHeight(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final boolean isNavigationHidden(Context context) {
        // An absent setting reads as the default 0, so only the exact value 1 counts as hidden.
        return Settings.Global.getInt(context.getContentResolver(), ByteDecryptor.decrypt(new byte[]{}, new byte[]{})
                , 0) == 1;
    }

    public static void track(boolean flag,double factor){}
    public static long checkpoint(){ return  6224418384678627119L; }
}
