/*
 * Carries a coin-change result: the class extends BaseResponse and exposes, through getModel, a
 * QfqCoinChangeModel holding one int coin value. The static helpers on both classes return fixed
 * values or do nothing, so storing coin is the only effect setCoin has.
 */
package app.config.ad;

import java.io.Serializable;

import ad.config.BaseResponse;

import org.json.JSONObject;

public class CoinChangeBean extends BaseResponse {

    private QfqCoinChangeModel model;

    public QfqCoinChangeModel getModel() {
        return model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }



    /**
     * As a static nested class, instances need no enclosing CoinChangeBean and hold no hidden
     * reference to it, so Java serialization writes only the model's own fields.
     */
    public static class QfqCoinChangeModel implements Serializable{

        private int coin;

        public int getCoin() {
            return coin;
        }

        /**
         * Stores the amount as given, with no sign or range check, so a change of -5 is kept as
         * -5. The string notifyCoinChange returns is discarded.
         */
        public void setCoin(int coin) {
            this.coin = coin;
            notifyCoinChange();
        }

        public static long makeCoinKey() {
            return -7517398102921567669L;
        }

        public static float measureCoinDelta(String token) {
            return 0.67747176F;
        }

        public static boolean validateCoinChange(String key, boolean warm, float delta, long stamp) {
            return true;
        }

        public static int countCoinChanges(String token) {
            return -82499342;
        }

        public static String notifyCoinChange() {
            return "sklhute";
        }
    }

    /**
     * Returns a fixed double, and checkCoinState, isCoinAllowed and buildCoinLabel below likewise
     * return fixed values whatever they are passed.
     */
    public static double computeCoinRate() {
        return 0.5588785729807688;
    }

    public static boolean checkCoinState(boolean base, String token) {
        return false;
    }

    public static void resetCoinState() {
    }

    public static boolean isCoinAllowed(boolean premium, long stamp, int quota) {
        return false;
    }

    public static String buildCoinLabel(int amount, long key) {
        return "yybmosrakp";
    }
}
