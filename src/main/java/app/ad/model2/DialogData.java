package app.ad.model2;

import org.json.JSONObject;

import java.io.Serializable;

/** What the coin and gift dialogs share: the ad that follows them and their icon. */
public abstract class DialogData implements Serializable {
    public AdConfig adConfig = new AdConfig();
    public Icon icon;

    /** The ad loaded once the dialog has shown for time seconds. */
    public static class AdConfig implements Serializable {
        public int time;
        public int adType;
        public String adCode;
    }

    public static class Icon implements Serializable {
        public String iconUrl;
    }

    public void jsonToObject(JSONObject json) {
        JSONObject ad = json.optJSONObject("adConfig");
        if (ad != null) {
            adConfig.time = ad.optInt("time");
            adConfig.adType = ad.optInt("adType");
            adConfig.adCode = ad.optString("adCode");
        }
        JSONObject image = json.optJSONObject("icon");
        if (image != null) {
            icon = new Icon();
            icon.iconUrl = image.optString("iconUrl");
        }
    }
}
