/*
 * Turns a 200 response's JSON into a ResponseResult. Any exception it throws becomes error code 1.
 */
package app.network2;

import org.json.JSONObject;

public abstract class ResponseParser {
    public abstract ResponseResult parse(JSONObject result);
}
