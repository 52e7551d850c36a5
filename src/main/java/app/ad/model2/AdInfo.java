/*
 * Holds one ad's settings as public fields, plus six nested holders for buttons and related data,
 * all filled by jsonToObject from an org.json object. jsonToObject reads the scalar keys first and
 * then the nested objects. Each key name comes from a ByteDecryptor.decrypt call. The class and
 * its nested types are Serializable, so a filled instance can be passed or stored as one object
 * graph. Two of the nested types are inner classes that keep a reference to their AdInfo.
 */
package app.ad.model2;

import ad.crypto.ByteDecryptor;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Every field is public and mutable, and jsonToObject writes into them in place, so holders of the
 * same instance see each other's changes.
 */
public class AdInfo implements Serializable {
    public int adType;
    public String desc;
    public String title;
    public String iconUrl;
    public String adCode;
    public String fromUrl;
    public int hasReward;
    public String rewardUnit;
    public String rewardCount;
    /**
     * The constructor sets this to 0, and it changes only when the JSON carries its key.
     */
    public int noIntercept;

    public String channel;
    public String taskId;
    public String actionId;
    public String coinDesc;
    public int noCache;
    /**
     * The six nested holders below stay null until jsonToObject finds a JSON object under their
     * key, so readers must null-check them.
     */
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;
    public TopCloseButton topCloseButton;
    public ExtraButton extraButton;
    public BottomButtonInfo bottomButtonInfo;
    public BounceAdInfo bounceAdInfo;

    /**
     * This is a non-static inner class, so it can only be created through an AdInfo instance, as
     * jsonToObject does. Serializing it also serializes the enclosing AdInfo.
     */
    public class BottomButtonInfo implements Serializable {
        public String text;
        public String data;
        public int hasTimer;
        public int time;
        public String text1;
        public String text2;
    }
    /**
     * Static nested holders like this one can be created and serialized on their own, without an
     * AdInfo.
     */
    public static class CloseButton implements Serializable {
        public int visible;
        public int time;
        public String data;
    }
    public static class ExtraButton implements Serializable {
        public String text;
        public String data;
    }
    public static class TopButtonInfo implements Serializable {
        public int multipleCount;
        public String text;
        public String data;
        public int isVideo;
    }
    /**
     * This is also an inner class, with the same tie to its enclosing AdInfo as BottomButtonInfo.
     */
    public class BounceAdInfo implements Serializable {
        public int noCode;
        public int delay;
    }
    public static class TopCloseButton implements Serializable {
        public int time;
        public String data;
    }

    public AdInfo() {
        noIntercept = 0;
    }

    /**
     * Copies values from json into this object, and a null json throws NullPointerException at the
     * first has() call. Every read is guarded by has(), so a missing key leaves the current value
     * untouched. On a fresh AdInfo, strings stay null and ints stay 0, and on a reused instance
     * the old values survive. optInt coerces numeric values and yields 0 when it cannot. Each key
     * is decrypted twice, once for has() and once for the read, and both calls must give the same
     * name.
     */
    public void jsonToObject(JSONObject json) {
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            iconUrl = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            noIntercept = json.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));

        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            fromUrl = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            title = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            hasReward = json.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            desc = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            rewardUnit = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            rewardCount = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            adCode = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            channel = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            taskId = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            actionId = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            adType = json.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            coinDesc = json.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            noCache = json.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // Each nested block follows one pattern: the holder is built only when the key exists and
        // optJSONObject returns an object. If the value is a string or a number, optJSONObject
        // gives null, and topButtonInfo keeps its prior value, which is null on a fresh instance.
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            JSONObject jsonObject = json.optJSONObject(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if(jsonObject != null) {
                // A new holder replaces any earlier one, so nested sub-fields are not merged
                // across calls the way top-level fields are. A sub-key that is absent here leaves
                // its field at 0 or null.
                topButtonInfo = new TopButtonInfo();
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.multipleCount = jsonObject.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.text = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.data = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.isVideo = jsonObject.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        // closeButton follows the same pattern, with three optional sub-keys that each default to
        // 0 or null.
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            JSONObject jsonObject = json.optJSONObject(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if(jsonObject != null) {
                closeButton = new CloseButton();
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    closeButton.visible = jsonObject.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    closeButton.time = jsonObject.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    closeButton.data = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            JSONObject jsonObject = json.optJSONObject(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if(jsonObject != null) {
                topCloseButton = new TopCloseButton();
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    topCloseButton.time = jsonObject.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    topCloseButton.data = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            JSONObject jsonObject = json.optJSONObject(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if(jsonObject != null) {
                // extraButton reads data before text, and the order has no effect because each
                // sub-key is read on its own.
                extraButton = new ExtraButton();
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    extraButton.data = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    extraButton.text = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            JSONObject jsonObject = json.optJSONObject(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if(jsonObject != null) {
                // This inner-class instance is created here bound to this AdInfo. If the nested
                // object lacks the keys read into hasTimer and time, both stay 0, while the string
                // sub-fields stay null.
                bottomButtonInfo = new BottomButtonInfo();
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.text = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.data = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.hasTimer = jsonObject.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.time = jsonObject.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.text1 = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.text2 = jsonObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        if (json.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            JSONObject jsonObject = json.optJSONObject(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if(jsonObject != null) {
                // Like bottomButtonInfo, this holder is bound to this AdInfo, and noCode and delay
                // stay 0 when their sub-keys are missing.
                bounceAdInfo = new BounceAdInfo();
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    bounceAdInfo.noCode = jsonObject.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if(jsonObject.has(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    bounceAdInfo.delay = jsonObject.optInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
