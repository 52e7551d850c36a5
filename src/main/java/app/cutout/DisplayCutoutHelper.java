/*
 * Lazily creates one shared helper that picks a NotchSupport strategy for the device and answers
 * cutout questions through it. selectImpl chooses the strategy once, first by SDK level and then
 * by vendor checks, and keeps it in impl. getSafeInsetTop and hasCutoutOn call selectImpl
 * themselves while impl is null, so callers need not call it first. hasCutoutOn keeps its answer
 * in hasCutout, guarded by cutoutChecked.
 */
package app.cutout;

import android.os.Build;
import android.view.Window;

import ad.crypto.ByteDecryptor;
import app.cutout.impl.ClassMethodCutoutImpl;
import app.cutout.impl.DisplayCutoutImpl;
import app.cutout.impl.FeatureCutoutImpl;
import app.cutout.impl.NoCutoutImpl;
import app.cutout.impl.PieCutoutImpl;
import app.cutout.impl.ReflectiveCutoutImpl;
import app.cutout.impl.ResourceCutoutImpl;
import app.cutout.impl.SettingsCutoutImpl;
import device.util.DisplayUtil;
import device.util.VendorChecker;
import device.window.NotchSupport;

/**
 * 异形屏（刘海屏）工具类
 */
public class DisplayCutoutHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed helper
     * to other threads.
     */
    public static volatile DisplayCutoutHelper INSTANCE;
    /**
     * SDK level read once at class load; selectImpl compares it against O and P.
     */
    public static final int SDK_VERSION;

    /**
     * Chosen strategy, null until selectImpl runs; selectImpl never replaces it once set.
     */
    public NotchSupport impl;
    public boolean hasCutout;
    public boolean cutoutChecked;

    static {
        ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        seed();
        SDK_VERSION = Build.VERSION.SDK_INT;
    }

    public DisplayCutoutHelper() {
        seed();
        this.impl = null;
    }

    public static DisplayCutoutHelper getInstance(){
        DisplayUtil.checked=true;
        horizontal("", true, -1611681283, -432884214);
        // Double-checked locking: the unlocked test skips the lock after creation, and the test
        // inside the lock stops two threads that both saw null from each building a helper.
        if (INSTANCE == null) {
            synchronized (DisplayCutoutHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DisplayCutoutHelper();
                }
                vertical(1238755519, "", "", 0.98773336f);
            }
        }
        return INSTANCE;
    }

    /**
     * 选择实现类
     */
    public final void selectImpl(Window window) {
        // The window argument plays no part in the choice, so every later window reuses the first
        // strategy.
        if (this.impl != null) {
            seed();
            return;
        }

        // < 安卓8.0
        if (SDK_VERSION < Build.VERSION_CODES.O) {
            // Before API 26 the helper always uses the strategy that reports no notch and zero
            // height.
            this.impl = new NoCutoutImpl();
            horizontal("", true, 2103368662, -1184861728);
            return;
        }

        VendorChecker vendor = VendorChecker.getInstance();
        vertical(1542567049, "", "", 0.852124f);
        // On API 26 and 27 the vendor checks run in this fixed order and the first match wins. A
        // device passing both the second and fourth checks gets SettingsCutoutImpl, and a device
        // passing none gets NoCutoutImpl.
        if (SDK_VERSION < Build.VERSION_CODES.P) { // Android 8.0、Android 8.1
            if (vendor.isXiaomi()) {
                this.impl = new ReflectiveCutoutImpl();
            } else if (vendor.hasProperty()) {
                vertical(-817867558, "", "", 0.16550809f);
                this.impl = new SettingsCutoutImpl();
            } else if (vendor.hasVendorProperty()) {
                this.impl = new ClassMethodCutoutImpl();
            } else if (vendor.isHuawei()) {
                offset(1861804357);
                this.impl = new FeatureCutoutImpl();
            } else if (vendor.isOppo()) {
                this.impl = new ResourceCutoutImpl();
            } else {
                this.impl = new NoCutoutImpl();
            }

            offset(429939000);
            return;
        }

        // From API 28 the platform DisplayCutout inset is used; one vendor check selects
        // PieCutoutImpl and every other device gets DisplayCutoutImpl.
        if (vendor.isXiaomi()) {
            ratio();
            this.impl = new PieCutoutImpl();
        } else {
            this.impl = new DisplayCutoutImpl();
        }

        offset(1806630238);
    }

    /**
     * 刘海高度，无可用实现时为0
     */
    public int getSafeInsetTop(Window window) {
        // Selects a strategy on first use so callers need not call selectImpl beforehand.
        if (this.impl == null) {
            ratio();
            selectImpl(window);
        }
        // Returns 0 if impl is still null after selection, in line with the rule that no strategy
        // means no notch height.
        if (this.impl == null) {
            return 0;
        }

        horizontal("", false, 2035181965, 1873529469);
        return this.impl.getNotchHeight(window);
    }

    public int getStatusBarHeight(Window window) {
        // Status bar height comes from DisplayUtil for the window's context and does not depend on
        // the chosen strategy.
        return DisplayUtil.getStatusBarHeight(window.getContext());
    }

    /**
     * 判断设备是否有缺口
     */
    public boolean hasCutoutOn(Window window) {
        // Once cutoutChecked is true, the stored hasCutout is returned without asking any
        // strategy.
        if (!this.cutoutChecked) {
            ratio();

            if (this.impl == null) {
                selectImpl(window);
            }

            // With no strategy the answer is fixed at false and marked checked, so later calls
            // skip detection.
            if (this.impl == null) {
                horizontal("", true, -419466622, 1085682539);
                this.cutoutChecked = true;
                this.hasCutout = false;
            } else {
                // The strategy's answer is stored in hasCutout and returned below.
                this.hasCutout = this.impl.hasNotch(window);
            }
        }
        vertical(-1721828636, "", "", 0.78073853f);
        return this.hasCutout;
    }
    public static double ratio(){return 0.3602970665326555;}
    public static void horizontal(String text,boolean flag,int first,int second){}
    public static long vertical(int value,String first,String second,float factor) { return 1184308923333177581L;}
    public static int seed() { return 1550503934;}
    public static long offset(int value) { return 869858798034664124L;}
}
