/*
 * Maps the channel service's JSON body onto a ChannelInfoRecord: "code", "msg" and "data" become
 * code, channelName and packageName.
 */
package app.channel2;

import app.channel.ChannelInfoRecord;
import app.net.util.JsonUtil;
import app.net.util.Logger;
import app.network2.ResponseParser;
import app.network2.ResponseResult;

import org.json.JSONObject;

public final class ChannelResponseParser extends ResponseParser {
    @Override
    public ResponseResult parse(JSONObject body) {
        // A record is always returned, never null. A null body leaves its defaults, and an
        // exception keeps whatever fields were set before it.
        ChannelInfoRecord response = new ChannelInfoRecord();
        try {
            if (body != null) {
                response.setCode(JsonUtil.getInt(body, "code"));
                response.setChannelName(JsonUtil.getString(body, "msg"));
                response.setPackageName(JsonUtil.getString(body, "data"));
            }
        } catch (Exception e) {
            Logger.error("NetChannelReader", "parseData, data parse error!", e);
        }
        return response;
    }
}
