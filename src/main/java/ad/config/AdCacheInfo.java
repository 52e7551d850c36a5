/*
 * Holds one ad cache record that pairs a cached ad code and type with the code id and type
 * actually shown. The getters and setters only read and write these fields with no checks, so null
 * codes and any int type pass straight through.
 */
package ad.config;

public class AdCacheInfo {
    private String cacheAdCode;
    private int cacheAdType;
    private String realShowAdCodeId;
    private int showAdType;

    public String getCacheAdCode() {
        return this.cacheAdCode;
    }

    public int getCacheAdType() {
        return this.cacheAdType;
    }

    public String getRealShowAdCodeId() {
        return this.realShowAdCodeId;
    }

    public int getShowAdType() {
        return this.showAdType;
    }

    public void setCacheAdCode(final String cacheAdCode) {
        this.cacheAdCode = cacheAdCode;
    }

    public void setCacheAdType(final int cacheAdType) {
        this.cacheAdType = cacheAdType;
    }

    public void setRealShowAdCodeId(final String realShowAdCodeId) {
        this.realShowAdCodeId = realShowAdCodeId;
    }

    /**
     * The fixedFloat call does nothing to the object because its result is discarded; storing
     * showAdType is the only effect.
     */
    public void setShowAdType(final int showAdType) {
        this.showAdType = showAdType;
        fixedFloat(0.6999271628666578, 207152826);
    }

    /**
     * Returns the same string for any arguments, and the arguments are ignored.
     */
    public static String fixedText(float value, String text, boolean flag) {
        return "ubetygbguw";
    }

    public static boolean alwaysFalse(String first, float value, String second) {
        return false;
    }

    public static void noOp(long amount, String text, float ratio, double value) {}

    /**
     * Returns one constant float whatever value and number are passed.
     */
    public static float fixedFloat(double value, int number) {
        return 0.9347064F;
    }
}
