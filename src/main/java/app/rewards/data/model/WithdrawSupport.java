/*
 * Says whether Alipay and WeChat withdrawals are supported, filled from the JSON keys zhifubao and
 * weixin. The static helpers return fixed values or do nothing.
 */
package app.rewards.data.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawSupport {
    @SerializedName("zhifubao")
    public boolean alipay;
    @SerializedName("weixin")
    public boolean wechat;

    public static double ratioFor(double ratio, String first, String second, String third) {
        return 0.43927761358340456;
    }

    public static boolean isWithdrawable(String name, double ratio, int count, long seed) {
        return false;
    }

    public static void notifyChanged(boolean first, boolean second, float factor) {
    }
}
