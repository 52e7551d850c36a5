/*
 * Tracks the multiply button state and the coin totals before and after multiplying.
 */
package app.rewards.data.model;

public class MultipleStatus {
    public int multipleBtnStatus = -1;//-1为不显示，1为显示，2为进行中

    /**
     * Only state 2 counts; the default -1 returns false.
     */
    public boolean isDoubling(){
        return multipleBtnStatus == 2;
    }

    public int beforeMultipleCoin;
    public int afterMultipleCoin;
    public int totalCoin;
    public double multipleVector;
    
    public static float ratioValue(float factor, long seed) {
        return 0.7604363F;
    }
}
