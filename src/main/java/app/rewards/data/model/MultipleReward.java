/*
 * Groups a coin amount with the multiplier status and configuration that go with it.
 */
package app.rewards.data.model;

public class MultipleReward {
    public int coin; //赚取更多捐赠金额
    public MultipleStatus multipleAfterEntity;
    public MultipleConfig multiple;

    public static double coinRate(String name, double ratio) {
        return 0.9916298841108401;
    }
}
