/*
 * A serializable pair of a reward id and a coin amount. It is the element type of the reward list
 * in RewardPreviewResponse. Both values keep their defaults (null and 0) until set.
 */
package ad.config;

import java.io.Serializable;

public class RewardItem2 implements Serializable {
    private String id;
    private int coin; // 金币数

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        floatFlag(0.6600256F);
    }

    public void setId(String id) {
        this.id = id;
        confirmName(true, "");
    }

    public static void noopStep(int value) {
    }

    public static boolean confirmName(boolean flag, String name) {
        return true;
    }

    public static boolean checkFlag(long time, float value) {
        return true;
    }

    public static boolean floatFlag(float value) {
        return false;
    }
}
