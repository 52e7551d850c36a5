/*
 * Carries a snapshot of the device environment as plain fields with getters and setters. It covers
 * root, USB debugging, hooking, accessibility services, emulator, charging, VPN, Wi-Fi, OS
 * version, Xposed presence with details, and an md5 string. Nothing here detects these states: the
 * fields keep their defaults (false, 0 or null) until a caller sets them. The nested
 * AccessibilityInfo describes one accessibility service entry in the list.
 */
package ad.config;

import java.util.List;

public class DeviceEnvInfo {

    private String opt;
    private boolean isRoot;
    private boolean isUsbDebug;
    private boolean isHook;
    private boolean isAccessibility;
    /**
     * Stored exactly as given and may be null. Nothing keeps it consistent with the
     * isAccessibility flag.
     */
    private List<AccessibilityInfo> accessibilityServices;
    private boolean isSimulator;
    private boolean isCharging;
    private boolean isVpn;
    private boolean isWifi;
    private int osVersion;
    private boolean runInXposed; // 是否在xposed环境里
    private List<String> xposedInfo;
    private String md5;

    public static String emptyLabel() {
        return "";
    }

    public static int fixedNumber() {
        return 1071365078;
    }

    public static double fixedRatio() {
        return 0.316547585791191;
    }

    public static double fixedWeight(double ratio, int offset, long seed, int index) {
        return 0.37971000144959743;
    }

    public List<AccessibilityInfo> getAccessibilityServices() {
        return accessibilityServices;
    }

    public String getMd5() {
        return md5;
    }

    public String getOpt() {
        return opt;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public List<String> getXposedInfo() {
        return xposedInfo;
    }

    /**
     * Boolean fields are named isX while their setters are setX. JavaBean tools therefore see
     * properties such as accessibility and root, whereas serializers that read fields see the isX
     * names.
     */
    public boolean isAccessibility() {
        return isAccessibility;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public boolean isHook() {
        return isHook;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isRunInXposed() {
        return runInXposed;
    }

    public boolean isSimulator() {
        return isSimulator;
    }

    public boolean isUsbDebug() {
        return isUsbDebug;
    }

    public boolean isVpn() {
        return isVpn;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setAccessibility(boolean accessibility) {
        isAccessibility = accessibility;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getAccessibilityServices.
     */
    public void setAccessibilityServices(List<AccessibilityInfo> accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
        fixedNumber();
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
        emptyLabel();
    }

    public void setHook(boolean hook) {
        isHook = hook;
        fixedWeight(0.03488262227708416, 1458739745, -7335799416631977619L, 494320921);
    }

    public void setMd5(String md5) {
        this.md5 = md5;
        fixedRatio();
    }

    public void setOpt(String opt) {
        this.opt = opt;
        fixedWeight(0.4559075014846834, 1669455148, 4568090203810339422L, 1409968456);
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
        emptyLabel();
    }

    public void setRoot(boolean root) {
        isRoot = root;
        fixedRatio();
    }

    public void setRunInXposed(boolean runInXposed) {
        this.runInXposed = runInXposed;
        fixedWeight(0.3381820458646889, 773431391, 5665503945012309305L, 607587845);
    }

    public void setSimulator(boolean simulator) {
        isSimulator = simulator;
        emptyLabel();
    }

    public void setUsbDebug(boolean usbDebug) {
        isUsbDebug = usbDebug;
        fixedNumber();
    }

    public void setVpn(boolean vpn) {
        isVpn = vpn;
        emptyLabel();
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }

    /**
     * Keeps the caller's list reference, like setAccessibilityServices. This list is independent
     * of the runInXposed flag.
     */
    public void setXposedInfo(List<String> xposedInfo) {
        this.xposedInfo = xposedInfo;
        fixedWeight(0.43319666236387877, 1826543018, -721266703903999368L, 1109679380);
    }

    /**
     * One accessibility service entry: its package and service names, whether it is enabled, a
     * description and an app name. All of them are null or false until set.
     */
    public static class AccessibilityInfo {
        private String packageName;
        private String serviceName;
        private boolean isEnabled;
        private String desc;
        private String appName;

        public String getAppName() {
            return appName;
        }

        public String getDesc() {
            return desc;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setAppName(String appName) {
            this.appName = appName;
            fixedScale(true);
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
            fixedScale(true);
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            fixedScale(true);
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
            fixedScale(true);
        }

        public static float fixedScale(boolean flag) {
            return 0.79568386F;
        }
    }
}
