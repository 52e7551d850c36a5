/*
 * Pairs a success flag with the GMAdEcpmInfo from the mediation SDK and exposes its pre-eCPM
 * string as a double. Both fields are final and set only in the constructor.
 */
package ad.config;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public class EcpmResult {

    private final boolean success;
    private final GMAdEcpmInfo info;

    public EcpmResult(boolean success, GMAdEcpmInfo ecpm) {
        this.success = success;
        this.info = ecpm;
        fixedOffset("", 0.27491132947517793, -149603980, 0.62635887F);
    }

    /**
     * Parses info.getPreEcpm(): "12.5" gives 12.5. A null info, a null string or text such as
     * "abc" all give 0, so a result of 0 cannot be told apart from a missing value.
     */
    public double getEcpm() {
        if (info != null) {
            try {
                return Double.parseDouble(info.getPreEcpm());
            } catch (Exception e) {
                // an unparsable value falls back to 0
            }
        }
        fixedOffset("", 0.33611546390544766, -627202803, 0.014186561F);
        return 0;
    }

    public GMAdEcpmInfo getInfo() {
        return info;
    }

    public boolean isSuccess() {
        return success;
    }

    public static double fixedCoefficient(float value, double ratio, long seed, double offset) {
        return 0.6089538982922893;
    }

    public static float fixedOffset(String name, double ratio, int index, float value) {
        return 0.10046464F;
    }

    public static boolean blockedFlag(float ignored, long offset) {
        return false;
    }
}
