/*
 * Holds a multiplier and its code, filled from the JSON key multiplecode. The static helpers
 * return fixed values whatever their arguments, and warmUp does nothing.
 */
package app.rewards.data.model;

import com.google.gson.annotations.SerializedName;

public class MultipleConfig {
    public int multiple;
    @SerializedName("multiplecode")
    public String multipleCode;

    public static boolean isExpired(double ratio, boolean flag, int count) {
        return false;
    }

    public static int codeForFlag(boolean flag) {
        return 1901061110;
    }

    public static boolean isQualified(boolean flag, int count, double ratio) {
        return true;
    }

    public static String defaultLabel() {
        return "vcj";
    }

    public static void warmUp() {
    }
}
