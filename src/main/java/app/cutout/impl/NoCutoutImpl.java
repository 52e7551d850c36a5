/*
 * Fallback strategy for devices with no recognised cutout: it always reports no notch and a height
 * of 0.
 */
package app.cutout.impl;

import android.view.Window;

import device.window.NotchSupportBase;

/**
 * No Edge Cutout Phone
 */
public class NoCutoutImpl extends NotchSupportBase {

    @Override
    public boolean hasNotch(Window window) {
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        return 0;
    }

}
