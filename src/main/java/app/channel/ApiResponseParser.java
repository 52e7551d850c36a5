/*
 * Turns a reply JSON object into an ApiResponse by copying its code, message and data fields
 * through JsonUtil; ChannelRequest hands this parser to NetworkRequest for each channel request.
 */
package app.channel;

import app.network2.ResponseParser;
import app.network2.ResponseResult;
import app.net.util.JsonUtil;

import org.json.JSONObject;

public final class ApiResponseParser extends ResponseParser {

    @Override
    public ResponseResult parse(JSONObject responseObj) {
        ApiResponse response = new ApiResponse();
        response.setCode(JsonUtil.getInt(responseObj, "code"));
        response.setMessage(JsonUtil.getString(responseObj, "message"));
        response.setDataFlag(JsonUtil.getBoolean(responseObj, "data"));
        return response;
    }
}
