package app.sdk.core.api;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A pay order as the game or the union side gives it: the cashier parameters by their names, and
 * extra values put beside them.
 */
public class AppConfig {
    private final Map<String, String> params;
    private final Map<String, String> extraInfo;

    private AppConfig(Builder builder) {
        params = new HashMap<>(builder.params);
        extraInfo = new HashMap<>(builder.extraInfo);
    }

    public static class Builder {
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, String> extraInfo = new HashMap<>();

        public Builder setAppId(String appId) {
            params.put("appId", appId);
            return this;
        }

        public Builder setCpOrderNumber(String cpOrderNumber) {
            params.put("cpOrderNumber", cpOrderNumber);
            return this;
        }

        public Builder setProductName(String productName) {
            params.put("productName", productName);
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            params.put("productDesc", productDesc);
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            params.put("orderAmount", orderAmount);
            return this;
        }

        public Builder setSignature(String signature) {
            params.put("vivoSignature", signature);
            return this;
        }

        public Builder setExtUid(String extUid) {
            params.put("extuid", extUid);
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            params.put("notifyUrl", notifyUrl);
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            params.put("expireTime", expireTime);
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            params.put("extInfo", extInfo);
            return this;
        }

        public Builder put(String key, String value) {
            extraInfo.put(key, value);
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }

    public String getAppId() {
        return params.get("appId");
    }

    /** The union side's order number; a game order has none until the union side gives one. */
    public String getOrderNumber() {
        return params.get("orderNumber");
    }

    public String getCpOrderNumber() {
        return params.get("cpOrderNumber");
    }

    public String getOrderAmount() {
        return params.get("orderAmount");
    }

    public String getProductDesc() {
        return params.get("productDesc");
    }

    public String getExtInfo() {
        return params.get("extInfo");
    }

    /** The extra values as JSON, "" when there are none. */
    public String getExtParams() {
        return extraInfo.isEmpty() ? "" : new JSONObject(extraInfo).toString();
    }

    /** The cashier parameters themselves: a caller's puts go into this order. */
    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    /** Every order is paid from an Activity, which the pay checker looks at first. */
    public boolean needsCheck() {
        return true;
    }

    /** An order with a pay operation type (the paid-game purchase) takes the extended pay. */
    public boolean isExtended() {
        return !TextUtils.isEmpty(extraInfo.get("payOperationType"));
    }

    /** Unset parameters become "", as an older plug-in expects every key. */
    public void prepare() {
        params.replaceAll((key, value) -> value == null ? "" : value);
    }

    public Map<String, String> toMap() {
        return new HashMap<>(params);
    }
}
