/*
 * Stores JSON objects as strings in the default MMKV instance and returns them only while they are
 * unexpired. cacheJson writes each object with an expiredAt time in epoch milliseconds. It keeps a
 * positive value already in the JSON, or else adds now plus getCacheDurationMs. getCachedJson
 * parses the stored string and hands it to isValid, which compares expiredAt with the current
 * time. Subclasses change the lifetime or the validity test by overriding those two methods.
 */
package app.home.config.base;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础请求工具：统一 JSON 缓存读取逻辑，并提供自定义过期策略
 */
public abstract class CachedJsonRequest {

    /**
     * 读取缓存并校验是否过期，过期返回 null 并允许重新请求。
     */
    public synchronized JSONObject getCachedJson(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        trace();

        String raw = MMKV.defaultMMKV().decodeString(cacheKey);
        // A missing or empty stored string yields null, the same result as an expired or
        // unparsable entry.
        if (!TextUtils.isEmpty(raw)) {
            try {
                JSONObject obj = new JSONObject(raw);
                trace();

                if (isValid(obj)) {
                    return obj;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            trace();

        }
        return null;
    }

    /**
     * 子类可覆写判定是否有效。
     */
    public boolean isValid(JSONObject obj) {
        if (obj != null) {
            trace();

            if (obj.length() > 0) {
                // An absent expiredAt reads as 0, so such objects always count as stale, and an
                // empty object is rejected before the lookup.
                return obj.optLong("expiredAt") > System.currentTimeMillis();
            }
        }
        return false;
    }

    /**
     * 缓存响应内容，若无 expiredAt 使用统一过期时间补齐。
     */
    public void cacheJson(String cacheKey, JSONObject json) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        try {
            trace();

            long expiredAt = json.optLong("expiredAt");
            // Example: a response without expiredAt cached at time T is stored with T plus
            // 43,200,000 ms, which is 12 hours, unless getCacheDurationMs is overridden.
            if (expiredAt <= 0) {
                expiredAt = System.currentTimeMillis() + getCacheDurationMs();
            }
            trace();

            json.put("expiredAt", expiredAt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trace();

        MMKV.defaultMMKV().encode(cacheKey, json.toString());
    }

    /**
     * 子类可覆写返回自定义缓存时长，默认 12 小时。
     */
    public long getCacheDurationMs() {
        return TimeUnit.HOURS.toMillis(12);
    }


    public static void trace() {
    }

}
