/*
 * Serializable response bean holding a message, a status code, a style code and a model. The
 * model's AdaList holds QfqActionInfo entries, each with content, type, width and height. AdaList
 * and QfqActionInfo are inner classes, so each needs an enclosing AdResponse to be created and
 * carries it into serialization. Setters store values unchanged, and the static helpers they call
 * return fixed values without touching any field.
 */
package app.config.ad;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable{

    private String message;
    /**
     * Public as well as reachable through setModel. Assigning the field directly skips setModel's
     * call to notifyAdChange, which changes nothing either way.
     */
    public AdaList model;

    private int originalityStyle;

    private int status;

    public String getMessage() {
        return message;
    }

    public AdaList getModel() {
        return model;
    }

    public int getOriginalityStyle() {
        return originalityStyle;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModel(AdaList model) {
        this.model = model;
        notifyAdChange(0.08242154F, 1671809348);
    }

    /**
     * Returns the same string for any lift and seed, so setModel and setOriginalityStyle discard a
     * constant.
     */
    public static String notifyAdChange(float lift, int seed) {
        return "adsnglw";
    }

    public static float computeAdRatio(long start, int count, long end, String tag) {
        return 0.7518399F;
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
        notifyAdChange(0.18131864F, -1339842441);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * width, height and type are raw ints with no sign or unit check, and all are 0 until set. The
     * static helpers return fixed values regardless of their inputs.
     */
    public class QfqActionInfo implements Serializable{

        private String content;
        private int height;
        private int type;
        private int width;

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public static double scaleActionRatio(boolean flag, double base, String tag) {
            return 0.6359469726440935;
        }

        public void setContent(String content) {
            this.content = content;
            computeActionScore(0.5592904615361333, 0.8023188551971406);
        }

        public static float computeActionScore(double density, double clarity) {
            return 0.09154242F;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setType(int type) {
            this.type = type;
            computeActionScore(0.33924433927571096, 0.06853296916024154);
        }

        public void setWidth(int width) {
            this.width = width;
            computeActionWidthScore(true,0.3886916F,-292107680);
        }

        public static float computeActionWidthScore(boolean ok, float factor, int salt) {
            return 0.60731924F;
        }

        public static long makeActionId() {
            return -1185359196707845775L;
        }
    }

    /**
     * adsList is null until setAdsList runs and is then kept by reference, so callers iterating it
     * must check for null. Later changes to the caller's list show through getAdsList.
     */
    public class AdaList implements Serializable{

        private List<QfqActionInfo> adsList;
        public static long parseAdaKey(String key, float lift, boolean warm) {
            return -5470395953896012785L;
        }

        public List<QfqActionInfo> getAdsList() {
            return adsList;
        }

        public void setAdsList(List<QfqActionInfo> adsList) {
            this.adsList = adsList;
            refreshAdsList(-2063803395);
        }

        public static void refreshAdsList(int seed) {
        }

        public static int countAdsItems(float scale, double a, double b) {
            return -1485914389;
        }

        public static boolean isAdaValid(String key, float level, String stage) {
            return false;
        }

        public static long buildAdaToken(String text, int seed, boolean salt, long delta) {
            return -3554558175788851233L;
        }
    }
}
