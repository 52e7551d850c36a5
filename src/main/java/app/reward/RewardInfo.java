/*
 * Reward record mapped by Gson, with coin, today and cash read from JSON keys of the same names.
 * The long constructor keeps only count, newCount and cash, storing count as coin and newCount as
 * today.
 */
package app.reward;

import com.google.gson.annotations.SerializedName;

public class RewardInfo {

    @SerializedName("coin")
    public int coin;
    @SerializedName("today")
    public long today;
    @SerializedName("cash")
    public double cash;

    /**
     * No-argument constructor that Gson can use to create the object before it fills the fields.
     */
    public RewardInfo() {
    }

    public RewardInfo(String exchangeRate, String minCashAmount, String exchangeDesc, int coin, String name, String tips, int count, long newCount, double cash) {
        getNumber("uffydhus", true, 1793565399, true);
        getNumber("jfkammblrk", true, -493951499, false);
        // The coin parameter is not used here; count fills the coin field.
        this.coin = count;
        this.today = newCount;
        this.cash = cash;
        getString(0.4704902965174689);
    }

    public static float getNumber(String str, boolean z, int i, boolean z2) {
        return 0.12592393f;
    }

    public static String getString(double d) {
        return "mgmg";
    }
}
