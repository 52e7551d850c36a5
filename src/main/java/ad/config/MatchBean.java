/*
 * Models a match response: a BaseResponse subtype whose payload is a MatchModel carrying a single
 * isMatch flag. Callers read the flag through getModel().isMatch(), and getModel returns null
 * until setModel has been called.
 */
package ad.config;

import org.json.JSONObject;

public class MatchBean extends BaseResponse{
    private MatchModel model;

    public MatchModel getModel() {
        return model;
    }

    /**
     * Stores the given model reference as is, without copying it, so later changes to that model
     * are visible through getModel.
     */
    public void setModel(MatchModel model) {
        this.model = model;
    }

    public static String fixedText(float value) {
        return "asomamjy";
    }

    public static long fixedLong(float first, float second) {
        return -8971229025807808852L;
    }

    public static int fixedInt(boolean flag, float first, float second, int number) {
        return -1760731746;
    }

    public static long defaultLong() {
        return 2171661243805250707L;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject object) {
        return null;
    }

    /**
     * This is a non-static inner class, so a new MatchModel must be created through an existing
     * MatchBean instance. isMatch defaults to false.
     */
    public class MatchModel {
        private boolean isMatch;

        public boolean isMatch() {
            return isMatch;
        }

        /**
         * The fixedInt call after the assignment returns a constant that is discarded, so the flag
         * is the only state changed.
         */
        public void setMatch(boolean match) {
            isMatch = match;
            fixedInt("kfyc", "hgiot", 0.14065844F);
        }

        public static boolean alwaysTrue(long amount, String text, boolean flag, int number) {
            return true;
        }

        public static void ignoreText(String text) {}

        public static int fixedInt(String first, String second, float value) {
            return 1211364231;
        }

        public static String fixedText() {
            return "caatgkcnj";
        }
    }
}
