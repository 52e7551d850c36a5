/*
 * Records whether WeChat and Alipay are bound as integer flags; the is-methods treat only 1 as
 * bound, so 0, 2 or any other number reads as unbound.
 */
package app.rewards.data.model;

public class BindStatus {
    public int wechat;
    public int alipay;

    public boolean isBindWechat() {
        return wechat == 1;
    }

    public boolean isBindAliPay() {
        return alipay == 1;
    }

    public static boolean validateKey(String key, int count, long seed) {
        return false;
    }

    public static void resetBinding() {
    }

    public static float blendWeight(float first, float second) {
        return 0.8262742F;
    }
}
