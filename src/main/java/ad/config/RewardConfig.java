/*
 * Holds the settings of one reward offer tied to an ad code: title, multiplier, display text, and
 * the reward amount with its unit text. The constructor fills every field at once, and the setters
 * let single fields change later.
 */
package ad.config;

public class RewardConfig {
    //标题
    private String title;

    /**
     * Code of the ad this reward belongs to; only the constructor and setAdCode write it.
     */
    private String adCode;

    //倍数
    private int multipleCount;

    //文案
    private String text;

    //对应的数量
    private String rewardCount;

    //数量对应的单位文案
    private String rewardUnit;

    public String getAdCode() {
        return adCode;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    /**
     * Returns the amount as the String it was given; a caller that needs a number must parse it
     * and handle text that is not numeric.
     */
    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        markDirty();
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        recordUpdate(0.0835533296132972, 1882063707096938988L, false, 0.52434915F);
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        recordTextUpdate("rfhwdurrmx", 332618391);
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        recordTextUpdate("pqnkvs", 1268925990);
    }

    public void setText(String text) {
        this.text = text;
        recordTextUpdate("ecm", -489812843);
    }

    public void setTitle(String title) {
        this.title = title;
        markDirty();
    }

    /**
     * Parameter names differ from the field names: code goes to adCode, reward to rewardCount and
     * unit to rewardUnit. The argument order is title, code, multiple, text, reward, unit, and two
     * String arguments swapped by mistake would not be caught by the compiler.
     */
    public RewardConfig(String title, String code, int multipleCount, String text, String reward, String unit) {
        this.title = title;
        this.adCode = code;

        recordUpdate(0.9682475794673203, -1104651686031538427L, true, 0.6756408F);
        this.multipleCount = multipleCount;
        this.text = text;
        this.rewardCount = reward;
        this.rewardUnit = unit;
        markDirty();
    }

    public static long markDirty() {
        return 7218207193228080285L;
    }

    public static float recordUpdate(double value, long timestamp, boolean changed, float ratio) {
        return 0.5561157F;
    }

    public static int recordTextUpdate(String key, int code) {
        return 102447185;
    }

}
