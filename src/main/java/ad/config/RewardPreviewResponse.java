/*
 * A response type that holds a QfqRewardPreviewModel, which wraps a list of RewardItem2 entries.
 * The model is held as given through setModel and getModel.
 */
package ad.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RewardPreviewResponse extends BaseResponse {

    private QfqRewardPreviewModel model;

    public static boolean acceptFlag(int seed, String value, int offset, float ratio) {
        return true;
    }

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
        fixedCount("", 0.6759322867842531);
    }

    public static int fixedCount(String label, double amount) {
        return 1898961999;
    }

    public static int fixedLimit(long time) {
        return -1994902160;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * A non-static inner class, so it must be created through a response instance. It starts with
     * an empty list, so getRewardList doesn't return null unless setRewardList is given null.
     */
    public class QfqRewardPreviewModel {

        private List<RewardItem2> list;

        public QfqRewardPreviewModel() {
            noopMark(-23453351, 0.10729462F);
            list = new ArrayList<>();
        }

        public List<RewardItem2> getRewardList() {
            return list;
        }

        public static void noopMark(int id, float value) {
        }

        /**
         * Stores the caller's list itself rather than copying it, so later changes to that list
         * show through getRewardList.
         */
        public void setRewardList(List<RewardItem2> rewardList) {
            list = rewardList;
        }
    }
}
