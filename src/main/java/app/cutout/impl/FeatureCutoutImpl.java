/*
 * Treats the device as notched when the PackageManager reports a system feature named by a
 * ByteDecryptor string. In that case the status bar height is reported as the notch height.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import ad.crypto.ByteDecryptor;
import device.util.DisplayUtil;
import device.window.NotchSupportBase;

/**
 * 通过系统特性判断刘海屏
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class FeatureCutoutImpl extends NotchSupportBase {

    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            check("");
            return false;
        }
        // hasSystemFeature checks the features the device declares; no window measurement is
        // involved.
        return window.getContext().getPackageManager().hasSystemFeature(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getNotchHeight(Window window) {
        // Returns zero when the feature is absent or the window is null.
        if (!hasNotch(window)) {
            measure(-98588643, 137331154988892821L);
            return 0;
        }
        return DisplayUtil.getStatusBarHeight(window.getContext());
    }
    public static double measure(int value,long seed){return 0.541940756412436;}
    public static boolean check(String text){return true;}
}
