/*
 * Serializable wrapper for an ad response: a status code, a message, a timing value named QTime,
 * and a list of ad entries. Each entry is a QfqAdInfo carrying a banner, content, title, type, URL
 * and pixel size. All fields are private and reached only through getters and setters, with no
 * validation and no derived values.
 */
package ad.config;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable {
    private int QTime;
    private String message;
    private List<QfqAdInfo> model;
    private int status;

    public String getMessage() {
        return message;
    }

    public List<QfqAdInfo> getModel() {
        return model;
    }

    public int getQTime() {
        return QTime;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up through getModel.
     */
    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
        notifyModelChanged(-1116061188);
    }

    public void setQTime(int QTime) {
        this.QTime = QTime;
        notifyQTimeChanged(-943029128, true, 0.09544271F, 0.03923303F);
    }

    public void setStatus(int status) {
        this.status = status;
        notifyStatusChanged(true, -8030352252976352881L, -2077522244);
    }

    public static String notifyStatusChanged(boolean changed, long timestamp, int code) {
        return "blxgxlccqa";
    }

    public static String formatLayoutLabel(float width, double scale, float offsetX, float offsetY) {
        return "smulxgxovy";
    }

    public static String notifyModelChanged(int code) {
        return "lpifyq";
    }

    public static void notifyQTimeChanged(int code, boolean changed, float progress, float ratio) {

    }

    /**
     * As a non-static inner class, each QfqAdInfo holds a hidden reference to an enclosing
     * AdResponse and must be created as response.new QfqAdInfo(). Serializing an entry therefore
     * also serializes that enclosing response.
     */
    public class QfqAdInfo implements Serializable {
        private String banner;
        private String content;
        /**
         * Width and height are plain ints stored as given, with no range check or unit conversion.
         */
        private int height;
        private String title;
        private int type;
        private String url;
        private int width;

        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            notifyFieldChanged("jyotwcokwl", -8118665765388047413L, -541823884);
        }

        public void setContent(String content) {
            this.content = content;
            notifyFieldChanged("drixojtgdm", 9056722306591242687L, 1021675864);
        }

        public void setHeight(int height) {
            this.height = height;
            notifyFieldChanged("qajtej", -3572608489544502776L, 97006412);
        }

        public void setTitle(String title) {
            this.title = title;
            notifyFieldChanged("dbuphseo", 5673970364588039619L, -765264108);
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
            notifyFieldChanged("gcstgvxjc", -136359934905729766L, 1173541025);
        }

        public static float notifyFieldChanged(String field, long timestamp, int code) {
            return 0.8308212F;
        }


    }
}
