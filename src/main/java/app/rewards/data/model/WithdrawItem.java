/*
 * Describes one withdrawal option: the coin amount, the remaining count, the supported platforms
 * under the key drawtypesupport, and the video task status attached to it.
 */
package app.rewards.data.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawItem {
    public int coin;
    public int remain;
    @SerializedName("drawtypesupport")
    public WithdrawSupport withdrawPlatform;
    public VideoTaskStatus additional;
    /**
     * isMeetViewCount and message also exist on VideoTaskStatus, which is reachable here through
     * additional.
     */
    @Deprecated
    public boolean isMeetViewCount;
    @Deprecated
    public int status;
    @Deprecated
    public String message;

    public static void recordEvent(long seed, double first, double second, float factor) {
    }

    public static void clearState() {
    }

    public static int calcLimit(int count, double ratio, String name, double second) {
        return 1218887934;
    }

    public static double defaultWeight() {
        return 0.5717053618322758;
    }

    public static int stateCode(boolean isActive, boolean flag) {
        return -1471742979;
    }
}
