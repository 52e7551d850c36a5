/*
 * Models a user info response whose payload, a QfqUserInfoModel, carries an id, a new member flag
 * and a time string. getModel reads the payload. Unlike UserAccount, the time is kept as raw
 * String text with no parsing.
 */
package ad.config;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfoBean extends BaseResponse {
    private QfqUserInfoModel model;

    /**
     * Returns the current model reference, which is null unless something else assigns the field.
     * This class declares no setter for it.
     */
    public QfqUserInfoModel getModel() {
        return model;
    }

    public static String fixedText() {
        return "fpbdvuncbe";
    }

    public static String fixedLabel(float value, int number) {
        return "hctvnwfars";
    }

    public static String fixedTag(boolean first, double value, boolean second, long amount) {
        return "nhxg";
    }

    /**
     * Returns a constant long whatever the arguments are.
     */
    public static long fixedLong(long first, String text, long second, long third) {
        return -2082317313572914913L;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject object) {
        return null;
    }
    /**
     * This is a Serializable inner class, so each instance is bound to an enclosing UserInfoBean.
     * id and time default to null and isNewMember defaults to false.
     */
    public class QfqUserInfoModel implements Serializable {
        private String id;
        private boolean isNewMember;
        private String time;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public boolean isNewMember() {
            return isNewMember;
        }

        /**
         * The fixedText call returns a constant that is discarded, so only id changes.
         */
        public void setId(String id) {
            this.id = id;
            fixedText(7736801317653329271L, 6445237147751956872L, 1310113277442154513L);
        }

        public void setNewMember(boolean newMember) {
            isNewMember = newMember;
            fixedText(-9018028373106464801L, -3671653093031641758L, 6250037338604292247L);
        }

        /**
         * Stores the time text exactly as given, with no format check, so an empty or null string
         * is kept.
         */
        public void setTime(String time) {
            this.time = time;
        }

        public static String fixedText(long first, long second, long third) {
            return "kixpeph";
        }
    }
}
