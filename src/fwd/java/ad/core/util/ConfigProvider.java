// Placeholder until issue 4 writes ad.core.util.ConfigProvider: only the members that
// app.callback2.AdConfig2 uses.
package ad.core.util;

public class ConfigProvider {

    public static String getDisplayId() {
        return null;
    }

    public static String getFallbackId() {
        return null;
    }
}
