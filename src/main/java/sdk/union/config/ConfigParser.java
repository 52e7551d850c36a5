/*
 * Turns a config response into a ResponseResult whose data is a flat key-to-string map. The
 * payload is a JSON object encoded as a string inside data.value, so it is parsed a second time
 * before its top-level keys are copied out.
 */
package sdk.union.config;

import android.content.Context;

import app.network2.ResponseParser;
import app.network2.ResponseResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ConfigParser extends ResponseParser {

    public ConfigParser(Context context) {
    }

    @Override
    public ResponseResult parse(JSONObject responseObject) {
        try {
            JSONObject data = responseObject.getJSONObject("data");
            String jsonString = data.getString("value");
            // Example: {"data":{"value":"{\"interval\":\"30\"}"}} yields the map interval → "30".
            JSONObject jsonObject = new JSONObject(jsonString);
            Map map = new HashMap();
            Iterator iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // getString turns non-string values such as numbers into their text form, so the
                // map holds only Strings, as ConfigCache's casts expect.
                map.put(key, jsonObject.getString(key));
            }

            ResponseResult responseResult = new ResponseResult();
            responseResult.setData(map);
            return responseResult;
        } catch (Throwable thrown) {
            // Any failure, including a missing field or malformed inner JSON, propagates out of
            // parse unchanged instead of producing an empty result.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
