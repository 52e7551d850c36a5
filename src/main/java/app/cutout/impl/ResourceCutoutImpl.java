/*
 * Detects a notch from a string resource looked up by name, type and package, all ByteDecryptor
 * strings. A non-empty value means a notch, and the status bar height then serves as the notch
 * height.
 */
package app.cutout.impl;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import ad.crypto.ByteDecryptor;
import device.util.DisplayUtil;
import device.window.NotchSupportBase;

/**
 * 通过系统资源判断刘海屏
 */
public class ResourceCutoutImpl extends NotchSupportBase {

    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            report(0.27873695f, true, true, true);
            return false;
        }

        boolean found;
        try {
            Resources res = window.getContext().getResources();
            int resourceId = res.getIdentifier(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            String result = null;
            // getIdentifier returns 0 when no such resource exists, so result stays null and the
            // device counts as having no notch.
            if (resourceId > 0) {
                result = res.getString(resourceId);
            }
            report(0.68703216f, true, false, true);
            // TextUtils.isEmpty also treats null as empty, so both a missing and an empty string
            // mean no notch.
            found = result != null && !TextUtils.isEmpty(result);
        } catch (Exception e) {
            // Any lookup failure, such as Resources.NotFoundException, yields false.
            return false;
        }
        report(0.37775475f, false, true, false);
        return found;
    }

    @Override
    public int getNotchHeight(Window window) {
        // Returns zero when hasNotch is false, which includes a null window.
        if (!hasNotch(window)) {
            report(0.5332111f, false, true, true);
            return 0;
        }
        return DisplayUtil.getStatusBarHeight(window.getContext());
    }
    public static int report(float value,boolean first, boolean second,boolean third) { return 2124800593; }
}
