/*
 * Builds the JSON settings for a reward dialog: callers fill public fields or chain the setters,
 * then read the JSON through toString(). The type field decides the layout. Types 0 and 1 carry
 * reward and tracking fields, and type 1 can add a bottom button. Other types carry only text1 to
 * text3. Every result gets a close button block, and a top button block appears only when one is
 * asked for.
 */
package app.ads;

import android.text.TextUtils;

import org.json.JSONObject;

public class RewardAdInfo {
    public String title;
    public String desc;
    public String rewardCount;
    public String rewardUnit;
    /**
     * Emitted as the close button's "time" value; setCloseTime writes this field, not closeTime.
     */
    public int closeButtonData = 3;
    public String closeTime;
    /**
     * Countdown for the bottom button; any value above 0 makes "hasTimer" 1, so the default 3
     * gives a timer and 0 turns it off.
     */
    public int bottomTime = 3;
    public String bottomButtonText;
    public String bottomButtonData;

    public String iconUrl;
    public String rewardTextInAccount;
    public String closeButtonText;
    public String adCode;

    public boolean isVideo;
    public String extraButtonText;
    public String extraButtonData;
    public String topButtonText;
    /**
     * Sent as the top button's "data" unless a caller replaces it with setTopButtonData.
     */
    public String topButtonData = "click-double";
    public boolean visible;
    public boolean hasBottomButton;
    public boolean topCloseButton;

    public int type;
    public boolean noCache;
    public int multipleCount;
    public int able;
    public String coinDesc;

    public String noIntercept;
    public String channel;
    public String taskId;
    public String actionId;
    public int adType;

    public String text1;
    public String text2;
    public String text3;

    public int getType() {
        return type;
    }

    public RewardAdInfo setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public RewardAdInfo setCloseTime(int closeButtonData) {
        this.closeButtonData = closeButtonData;
        return this;
    }

    public RewardAdInfo setCloseVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public RewardAdInfo setCoinDesc(String coinDesc) {
        this.coinDesc = coinDesc;
        return this;
    }

    public RewardAdInfo setNoCache(boolean noCache) {
        this.noCache = noCache;
        return this;
    }

    /**
     * Stores the count as text, so 5 becomes "5" and hasReward in toString() becomes 1.
     */
    public RewardAdInfo setRewardCountFromInt(int rewardCount) {
        this.rewardCount = String.valueOf(rewardCount);
        return this;
    }

    public RewardAdInfo setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    public RewardAdInfo setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        return this;
    }

    public RewardAdInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public RewardAdInfo setTopButtonData(String data) {
        topButtonData = data;
        return this;
    }

    public RewardAdInfo setMultipleCount(int count) {
        this.multipleCount = count;
        return this;
    }

    public RewardAdInfo setTopButtonText(String text) {
        topButtonText = text;
        return this;
    }

    public RewardAdInfo setTopCloseButton(boolean topCloseButton) {
        this.topCloseButton = topCloseButton;
        return this;
    }


    /**
     * Serializes the fields to JSON, replacing blank texts with fixed defaults and writing
     * booleans as 1 or 0. In org.json a null value passed to put removes the key, so unset fields
     * such as desc or iconUrl are left out.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title == null ? "恭喜获得" : title);
            jsonObject.put("adCode", adCode);

            jsonObject.put("noCache", noCache ? 1 : 0);
            // Only these two types get the reward and tracking keys; any other type takes the
            // text1 to text3 branch.
            if (type == 0 || type == 1) {
                // hasReward is 1 only for a non-empty rewardCount, so null and "" both give 0.
                boolean hasReward = !TextUtils.isEmpty(rewardCount);
                jsonObject.put("hasReward", hasReward ? 1 : 0);
                jsonObject.put("desc", desc);
                jsonObject.put("rewardCount", rewardCount);
                jsonObject.put("rewardUnit", TextUtils.isEmpty(rewardUnit) ? "金币" : rewardUnit);

                jsonObject.put("noIntercept", noIntercept);
                jsonObject.put("channel", channel);
                jsonObject.put("taskId", taskId);
                jsonObject.put("actionId", actionId);
                jsonObject.put("adType", adType);

                jsonObject.put("coinDesc", coinDesc);
                jsonObject.put("iconUrl", iconUrl);

                // The extraButton object is added when either its text or its data is set; the
                // other key is then left out if null.
                if (!TextUtils.isEmpty(extraButtonText) || !TextUtils.isEmpty(extraButtonData)) {
                    JSONObject extraButton = new JSONObject();
                    extraButton.put("text", extraButtonText);
                    extraButton.put("data", extraButtonData);
                    jsonObject.put("extraButton", extraButton);
                }

                // Only type 1 gets a bottom button, and only when hasBottomButton is also true.
                if (type == 1 && hasBottomButton) {
                    JSONObject bottomButton = new JSONObject();
                    bottomButton.put("text", TextUtils.isEmpty(bottomButtonText) ? "关闭" : bottomButtonText);
                    boolean hasTimer = bottomTime > 0;
                    bottomButton.put("hasTimer", hasTimer ? 1 : 0);
                    bottomButton.put("time", bottomTime);
                    bottomButton.put("data", TextUtils.isEmpty(bottomButtonData) ? "inherit" : bottomButtonData);
                    jsonObject.put("bottomButtonInfo", bottomButton);
                }
            } else {
                if (!TextUtils.isEmpty(text1)) {
                    jsonObject.put("text1", text1);
                }
                if (!TextUtils.isEmpty(text2)) {
                    jsonObject.put("text2", text2);
                }
                if (!TextUtils.isEmpty(text3)) {
                    jsonObject.put("text3", text3);
                }
            }

            // A top button appears when it has text or a multiplier is set. It carries
            // multipleCount + 1, so setMultipleCount(1) gives 2 and a text-only button gives 1.
            if (!TextUtils.isEmpty(topButtonText) || multipleCount > 0) {
                JSONObject button2 = new JSONObject();
                button2.put("multipleCount", multipleCount + 1);
                button2.put("text", TextUtils.isEmpty(topButtonText) ? "奖励翻倍" : topButtonText);
                button2.put("data", topButtonData);
                // "able" is sent only for types other than 0 and 1.
                if (type != 0 && type != 1) {
                    button2.put("able", able);
                }
                button2.put("isVideo", isVideo ? 1 : 0);
                jsonObject.put("topButtonInfo", button2);
            }

            // The close button block is always written. Its key is "topCloseButton" or
            // "closeButton", depending on the topCloseButton flag.
            JSONObject closeButton = new JSONObject();
            closeButton.put("visible", visible ? 1 : 0);
            closeButton.put("time", closeButtonData);
            closeButton.put("data", TextUtils.isEmpty(closeTime) ? "inherit" : closeTime);
            closeButton.put("text", TextUtils.isEmpty(closeButtonText) ? "奖励到账中" : closeButtonText);
            closeButton.put("text2", TextUtils.isEmpty(rewardTextInAccount) ? "收下奖励" : rewardTextInAccount);
            jsonObject.put(topCloseButton ? "topCloseButton" : "closeButton", closeButton);
        } catch (Exception e) {
            e.getMessage();
            return jsonObject.toString();
        }
        return jsonObject.toString();
    }

}
