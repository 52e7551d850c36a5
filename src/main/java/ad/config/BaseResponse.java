/*
 * Base class for server responses. It holds a status code, a message and an optional ResExt block
 * of extra values: system time, ts, token, ltype, coin and bonus cash. commonJsonObjToJavaBean
 * fills these common fields from a JSONObject, using keys returned by ByteDecryptor.decrypt. Each
 * subclass implements jsonObjToJavaBean for its own payload.
 */
package ad.config;

import ad.crypto.ByteDecryptor;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseResponse implements Serializable {

    private int status;
    private String msg;
    private ResExt ext;

    /**
     * The opt* getters return defaults for missing keys instead of throwing: 0 for ints, an empty
     * string for strings and NaN for doubles. If the nested object is absent, the method returns
     * before assigning ext. ext then keeps its earlier value, which is null on a new instance, and
     * the local ResExt is dropped. ext is assigned only after all six values are read, so getExt
     * never returns a half-filled block.
     */
    public void commonJsonObjToJavaBean(JSONObject jsonObject) {
        status = jsonObject.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        msg = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        emptyText(810649409);
        ResExt ext = new ResExt();
        JSONObject jsonObject2 = jsonObject.optJSONObject(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (jsonObject2 == null) {
            return;
        }
        ext.systime = jsonObject2.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        fixedRatio(true, true, 0.8421514850160507, 0.8960398F);
        ext.ts = jsonObject2.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        ext.token = jsonObject2.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        ext.ltype = jsonObject2.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        ext.coin = jsonObject2.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        fixedCode(7736745237071228386L);
        ext.bonusCash = jsonObject2.optDouble(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        this.ext = ext;
    }

    public ResExt getExt() {
        return ext;
    }

    public static int fixedIndex(long time, String label) {
        return -1176085038;
    }

    /**
     * Each subclass parses its own payload here and returns the resulting response object.
     */
    public abstract BaseResponse jsonObjToJavaBean(JSONObject jsonObject);

    public static int fixedCode(long code) {
        return 1965137358;
    }

    public static String emptyText(int code) {
        return "";
    }

    public String getMsg() {
        return msg;
    }

    public static double fixedRatio(boolean flag, boolean trigger, double score, float offset) {
        return 0.578082505185297;
    }

    public int getStatus() {
        return status;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        emptyText(-1043092874);
    }

    public void setStatus(int status) {
        this.status = status;
        emptyText(1799038094);
    }

    /**
     * A non-static inner class, so each ResExt holds a reference to its enclosing response and can
     * only be created through an instance of it. Serializing a ResExt on its own also serializes
     * that outer response.
     */
    public class ResExt implements Serializable {
        private String systime;
        private String ts;
        private String token;

        private int ltype;
        private int coin;
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
            placeholderText("", 6643838952022147366L, true);
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public static long fixedTimestamp(float offset, double score) {
            return 5363113752292599852L;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
            placeholderText("", -5844941522547477390L, true);
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public void setToken(String token) {
            this.token = token;
            placeholderToken(0.3076379091458804);
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public static long fixedDuration() {
            return 1944470456624883765L;
        }

        public static String placeholderText(String value, long timestamp, boolean flag) {
            return "dagosffwlt";
        }

        public static String placeholderLabel() {
            return "hcho";
        }

        public static String placeholderToken(double value) {
            return "wimo";
        }
    }
}
