package device.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * Tells the phone's make and vendor system, for choosing how to find the screen's cutout.
 */
public class VendorChecker {

    public static final VendorChecker INSTANCE = new VendorChecker();

    public static VendorChecker getInstance() {
        return INSTANCE;
    }

    public boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The system is MIUI, by its version property.
     */
    public boolean hasProperty() {
        return !TextUtils.isEmpty(SystemProperties.getInstance().getProperty("ro.miui.ui.version.name"));
    }

    /**
     * The system is vivo's, by its version property.
     */
    public boolean hasVendorProperty() {
        return !TextUtils.isEmpty(SystemProperties.getInstance().getProperty("ro.vivo.os.version"));
    }
}
