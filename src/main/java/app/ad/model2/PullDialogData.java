package app.ad.model2;

import org.json.JSONObject;

/** The gift dialog: its title and tip, and the ad that follows. */
public class PullDialogData extends DialogData {
    public String text1;
    public String text2;

    @Override
    public void jsonToObject(JSONObject json) {
        super.jsonToObject(json);
        text1 = json.optString("text1");
        text2 = json.optString("text2");
    }
}
