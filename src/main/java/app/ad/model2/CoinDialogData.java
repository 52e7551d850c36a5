package app.ad.model2;

import org.json.JSONObject;

import java.io.Serializable;

/** The coin dialog: the coins won, the account's balance, and the ad that follows. */
public class CoinDialogData extends DialogData {
    public AccountInfo accountInfo;
    public TextInfo textInfo = new TextInfo();

    public static class AccountInfo implements Serializable {
        public String accountDesc;
    }

    /** Shown as preDesc, number and unit in a row. */
    public static class TextInfo implements Serializable {
        public String preDesc = "";
        public int number;
        public String unit = "";
    }

    @Override
    public void jsonToObject(JSONObject json) {
        super.jsonToObject(json);
        JSONObject account = json.optJSONObject("accountInfo");
        if (account != null) {
            accountInfo = new AccountInfo();
            accountInfo.accountDesc = account.optString("accountDesc");
        }
        JSONObject text = json.optJSONObject("textInfo");
        if (text != null) {
            textInfo.preDesc = text.optString("preDesc");
            textInfo.number = text.optInt("number");
            textInfo.unit = text.optString("unit");
        }
    }
}
