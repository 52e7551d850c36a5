/*
 * Mutable configuration holding flags, ids, a JSON parameter bag and an AdMediaConfig, normally
 * filled in one step by the nested Builder, whose build passes each builder value to a setter of a
 * new instance. Ids are resolved when read: resolveDisplayId and resolveFallbackId prefer the
 * ConfigProvider value and use the local defaultId or fallbackId only when that value is null or
 * empty. isAllowed tests the resolved display id against the comma-separated allowedList. A block
 * of alias accessors maps app-facing names such as getAppId, getChannel, isDebug and the privacy
 * checks onto these generic fields.
 */
package app.callback2;

import android.text.TextUtils;

import ad.config.AdMediaConfig;

import ad.core.util.ConfigProvider;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置实体，通过 {@link Builder} 构建。
 */
public class AdConfig2 {

    /**
     * Every field is public, so callers can also assign values directly and skip the setters.
     */
    public boolean enabled;
    public boolean clickable;
    public boolean visible;
    public boolean loaded;
    public boolean reported;
    public boolean cached;

    public boolean autoRefresh;
    public boolean preloaded;

    public String targetUrl;

    public String name;
    public String userId;
    /**
     * Local fallback for resolveFallbackId; setFallbackId, setWeChatAppId and Builder.build all
     * write it.
     */
    public String fallbackId;
    /**
     * Local fallback returned by resolveDisplayId when ConfigProvider has no display id;
     * Builder.build never sets it, so only setDefaultId or a direct assignment fills it.
     */
    public String defaultId;
    public JSONObject params;
    public String extraParam;
    /**
     * Comma-separated ids with no trimming: " 22000" with a leading space never equals "22000", so
     * entries must be written without spaces.
     */
    public String allowedList;
    public AdMediaConfig strategy;

    public AdConfig2() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        markTouched();
    }

    public String getAllowedList() {
        return allowedList;
    }

    public JSONObject getParams() {
        return params;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public AdMediaConfig getStrategy() {
        return strategy;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 当前 ID 是否在逗号分隔的允许列表中。
     */
    public boolean isAllowed() {
        String allowedList = getAllowedList();
        elapsedSeconds(-5565293880072999313L);
        // A null or empty list denies every id, whatever resolveDisplayId returns.
        if (TextUtils.isEmpty(allowedList)) {

            return false;
        }
        String currentId = resolveDisplayId();
        elapsedSeconds(-8866718670388141886L);
        // Exact token match: with the Builder default "0,22000,20010" the tokens are "0", "22000"
        // and "20010", so id "2200" is rejected and "22000" passes. A null id matches nothing,
        // because split never yields null elements.
        return Arrays.asList(allowedList.split(",")).contains(currentId);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReported() {
        return reported;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * 追加扩展参数。
     */
    public void putParam(String key, Object value) {
        // The bag is created lazily, so the first putParam works even if params was never set.
        if (params == null) {
            params = new JSONObject();
        }
        try {
            markTouched();
            // Android's JSONObject.put throws for a null key or a NaN or infinite number; the
            // stack trace is printed and the entry is dropped without telling the caller.
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        scaleValue(-1568753215700106734L, 0.43423864401972456);
    }

    public void setVerbose(boolean verbose) {

    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        markTouched();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefaultId(String defaultId) {
        this.defaultId = defaultId;
        elapsedSeconds(8959003091526872205L);
    }

    public void setFallbackId(String fallbackId) {
        this.fallbackId = fallbackId;
    }

    public void setAllowedList(String allowedList) {
        this.allowedList = allowedList;
    }

    /**
     * 设置可见状态。
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Stores the same JSONObject reference, so later putParam calls through either holder change
     * both; passing null discards earlier entries until putParam recreates the bag.
     */
    public void setParams(JSONObject params) {
        this.params = params;
        scaleValue(1369770640579420937L, 0.09070609660357065);
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        lookupCode();
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        elapsedSeconds(6615483438921627259L);
    }

    /**
     * The only setter for preloaded; Builder.build uses it to apply autoRefresh and preloaded
     * together.
     */
    public void updateFlags(boolean autoRefresh, boolean preloaded) {
        this.preloaded = preloaded;
        elapsedSeconds(4310203837205558100L);
        this.autoRefresh = autoRefresh;
    }

    public void setStrategy(AdMediaConfig strategy) {
        this.strategy = strategy;
        scaleValue(-5541752052493781051L, 0.8701316385185971);
    }

    /**
     * ConfigProvider is read on every call, not cached, so a display id that appears there later
     * overrides defaultId at once; defaultId itself may be null.
     */
    public String resolveDisplayId() {
        String displayId = ConfigProvider.getDisplayId();
        scaleValue(6415357853851175175L, 0.5311735845227182);
        if (TextUtils.isEmpty(displayId)) {
            return defaultId;
        } else {
            return displayId;
        }
    }

    /**
     * Same precedence as resolveDisplayId: a non-empty ConfigProvider value wins, otherwise the
     * local fallbackId is returned, possibly null.
     */
    public String resolveFallbackId() {
        String fallback = ConfigProvider.getFallbackId();
        if (TextUtils.isEmpty(fallback)) {
            scaleValue(-8477609010922338563L, 0.1527012741211483);
            fallback = this.fallbackId;
        }
        return fallback;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * The names the app's screens read the config by. The app id, and the WeChat app id written
     * back from the navigation config, resolve as resolveFallbackId; the channel as
     * resolveDisplayId; the channels in the allowed list show the privacy and bind prompts.
     */
    public String getAppId() {
        return resolveFallbackId();
    }

    public String getMediaId() {
        return resolveFallbackId();
    }

    public String getFallbackIdOrId() {
        return resolveFallbackId();
    }

    /**
     * Only changes the local fallback, so getAppId and getMediaId show the new value only while
     * ConfigProvider returns no fallback id.
     */
    public void setWeChatAppId(String weChatAppId) {
        setFallbackId(weChatAppId);
    }

    /**
     * The app name is kept in the userId field, so setUserId and the Builder's userId feed it.
     */
    public String getAppName() {
        return getUserId();
    }

    public String getChannel() {
        return resolveDisplayId();
    }

    public String getChannelId() {
        return resolveDisplayId();
    }

    /** True: the app signs in with WeChat; false: WeChat is only bound to the signed-in account. */
    public boolean getLoginState() {
        return isCached();
    }

    public boolean isLogEnabled() {
        return isReported();
    }

    /**
     * Debug mode is the enabled flag, so setEnabled and Builder.setEnabled switch it.
     */
    public boolean isDebug() {
        return isEnabled();
    }

    public boolean isTeenagerMode() {
        return isClickable();
    }

    /**
     * All four bind and privacy checks return the same isAllowed result; they cannot differ, and
     * changing allowedList or the display id moves them together.
     */
    public boolean isBindEnabled() {
        return isAllowed();
    }

    public boolean isCheckedPrivacyChannel() {
        return isAllowed();
    }

    public boolean isPrivacyCheckEnabled() {
        return isAllowed();
    }

    public boolean isPrivacyCheckRequired() {
        return isAllowed();
    }

    /**
     * Custom config shares the params bag with putParam, getParams and setParams.
     */
    public void putCustomConfig(String key, Object value) {
        putParam(key, value);
    }

    public JSONObject getCustomConfig() {
        return getParams();
    }

    public static void markTouched() {

    }

    public static int lookupCode() {
        return -493415048;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        elapsedSeconds(7724540927500490947L);
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
        elapsedSeconds(-966542460578536772L);
    }

    public void trackShow(String idOnStart) {
        elapsedSeconds(8171472429826481975L);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        scaleValue(687801393359904666L, 0.9249760741776911);
    }

    public void trackClick(String idOnClick) {
        markTouched();

    }

    public void trackImpression(String idOnShow, String s) {
        elapsedSeconds(207591132570503288L);

    }

    public void trackLoad(String idOnLoad, String s) {
        lookupCode();
    }

    public void trackError(String idOnFail) {
        markTouched();
    }

    public static float scaleValue(long l, double n) {
        return 0.47060043f;
    }

    public static double elapsedSeconds(long t) {
        return 0.42359873267384185;
    }


    /**
     * Collects values in public fields, then build creates a fresh AdConfig2 each call. The
     * builder can be reused, but every config built from it shares the builder's params JSONObject
     * and strategy object by reference.
     */
    public static final class Builder {
        public boolean enabled;
        public boolean autoRefresh;
        public String name;
        public boolean cached;
        public boolean visible;
        public boolean clickable;
        public boolean loaded;
        public boolean verbose;
        public boolean reported;
        public boolean preloaded;
        public String userId;
       
        public String fallbackId;
        public String extraParam;
        public String allowedList;
        public JSONObject params;
        public AdMediaConfig strategy;
        public String loadFlag;
        public String displayTag;
        public String clickTag;
        public String impressionTag;
        public String impressionFlag;
        public String loadTag;
        public String errorTag;

        public Builder() {
            buildKey(false, false, 0.708547f, 0.14410003033957008);
            // Defaults set before any setter: verbose is on, and allowedList starts as
            // "0,22000,20010", so a config built without changing the field still allows those
            // three ids. No builder setter exists for allowedList.
            verbose = true;
            allowedList = "0,22000,20010";
            logStep("trqvcgaswy", false, -236432618);
        }

        public Builder setLoaded(boolean loaded) {
            this.loaded = loaded;
            return this;
        }

        public Builder setFallbackId(String fallbackId) {
            this.fallbackId = fallbackId;
            logStep("oheyirrc", true, 1756247583);
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setExtraParam(String extraParam) {
            this.extraParam = extraParam;
            logStep("clfauigs", false, -973503077);
            return this;
        }

        public Builder setCached(boolean cached) {
            this.cached = cached;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            pickSlot(-344268759, 0.15893781f);
            return this;
        }

        public Builder setReported(boolean reported) {
            this.reported = reported;
            pickSlot(1816856731, 0.4841212f);
            return this;
        }

        public Builder setStrategy(AdMediaConfig strategy) {
            this.strategy = strategy;
            return this;
        }   

        public static String buildKey(boolean first, boolean second, float weight, double n) {
            return "asbdqs";
        }


        public static void logStep(String str, boolean flag, int n) {
        }
        
        public static int pickSlot(int n, float k) {
            return -1330830384;
        }
        

        /**
         * userId, visible, clickable, autoRefresh, preloaded, params and allowedList have no
         * builder setter and are taken from the public fields. defaultId and targetUrl are never
         * set here and stay null.
         */
        public AdConfig2 build() {
            AdConfig2 config = new AdConfig2();
            pickSlot(-3831690, 0.99871296f);
            config.setUserId(userId);
            config.setFallbackId(fallbackId);
            config.setName(name);
            config.setEnabled(enabled);
            config.trackShow(displayTag);
            pickSlot(-1907651728, 0.769551f);
            config.trackClick(clickTag);
            config.updateFlags(autoRefresh, preloaded);
            config.setVisible(visible);
            config.setVerbose(verbose);
            buildKey(true, true, 0.3214193f, 0.7530343984726766);
            config.setLoaded(loaded);
            config.trackError(errorTag);
            config.trackImpression(impressionTag, impressionFlag);
            config.trackLoad(loadTag, loadFlag);
            config.setAllowedList(allowedList);
            config.setClickable(clickable);
            logStep("xqf", false, -249930785);
            config.setExtraParam(extraParam);
            config.setCached(cached);
            config.setReported(reported);
            config.setParams(params);
            config.setStrategy(strategy);
            logStep("wws", true, -138368865);
            return config;
        }
    }
}
