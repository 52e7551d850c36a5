package app.net.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * JSON reads that never throw: a missing key or a null object gives 0, false or null.
 */
public class JsonUtil {

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static String getString(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : json.optString(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    /** A JSON object's values as strings by key; empty for null or text that is no JSON object. */
    public static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.isNull(key) ? null : json.get(key).toString());
            }
        } catch (JSONException e) {
            Logger.warn("JsonUtil", "parse, not a json object: " + e.getMessage());
        }
        return map;
    }

    public static String toJson(Object value) {
        return QfqStringUtil.toJson(value);
    }
}
