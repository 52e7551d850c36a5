/*
 * Models a reward response whose payload, a QfqRewardInfoModel, carries one coin count. A caller
 * reads it through getModel().getCoin(), and getModel returns null until setModel is called.
 */
package ad.config;

import org.json.JSONObject;

public class RewardBean extends BaseResponse{
    private QfqRewardInfoModel model;

    public QfqRewardInfoModel getModel() {
        return model;
    }

    /**
     * Stores the model reference. The noOp call does nothing.
     */
    public void setModel(QfqRewardInfoModel model) {
        this.model = model;
        noOp(0.5665706247790845);
    }

    public static void noOp(double value) {}

    public static void ignoreValues(boolean flag, double first, double second) {}

    public static void ignoreLong(long amount) {}

    /**
     * Returns one fixed int regardless of the arguments.
     */
    public static int fixedInt(double value, boolean flag, long amount, float ratio) {
        return 1886300755;
    }

    public static boolean alwaysFalse(boolean first, boolean second, boolean third, double value) {
        return false;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject object) {
        return null;
    }
    /**
     * This is an inner class, so instances need an enclosing RewardBean. coin defaults to 0.
     */
    public class QfqRewardInfoModel {
        /**
         * 金币
         */
        private int coin;

        public int getCoin() {
            return coin;
        }

        /**
         * Any int is accepted, including negative values. The fixedDouble call afterwards does not
         * touch the field.
         */
        public void setCoin(int coin) {
            this.coin = coin;
            fixedDouble("emkerlbu", "bbddyqcl", 0.23631840670431825);
        }

        public static double fixedDouble(String first, String second, double value) {
            return 0.11531692289359152;
        }

        public static boolean alwaysTrue(boolean flag, float value, long amount) {
            return true;
        }
    }
}
