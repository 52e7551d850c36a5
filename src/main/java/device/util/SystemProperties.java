package device.util;

import java.lang.reflect.Method;

/**
 * Reads the platform's system properties (android.os.SystemProperties, not in the public SDK).
 */
public class SystemProperties {

    public static final SystemProperties INSTANCE = new SystemProperties();

    public static SystemProperties getInstance() {
        return INSTANCE;
    }

    /**
     * The property's value, "" when it is unset or can't be read.
     */
    public String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Throwable e) {
            return "";
        }
    }
}
