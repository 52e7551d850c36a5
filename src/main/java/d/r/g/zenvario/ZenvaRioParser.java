/*
 * Turns a server JSON response into an OrderParams result by reading the "data" object. Its fields
 * go into OrderParams setters whose names differ from the keys: accountType into channel,
 * timeUpPrompt into subject, timeAvailable into pay type, quitWarnPrompt into ext info, uuid into
 * order number, gameType through reset, and interval into count. When JsonUtil yields no data
 * object, an unfilled OrderParams is still returned rather than null.
 */
package d.r.g.zenvario;

import app.network2.ResponseParser;
import app.network2.ResponseResult;
import app.net.util.JsonUtil;
import authentic.params.OrderParams;

import org.json.JSONObject;

public class ZenvaRioParser extends ResponseParser {

    @Override
    public ResponseResult parse(JSONObject response) {
        OrderParams orderParams = new OrderParams();
        getVersionCode(7582978649109237052L, 0.30226411154540145d);
        JSONObject jsonObject = JsonUtil
                .getJsonObject(response, "data");
        if (jsonObject != null) {
            orderParams.setChannel(JsonUtil.getInt(jsonObject, "accountType"));
            orderParams.setSubject(JsonUtil.getString(jsonObject, "timeUpPrompt"));
            buildTag(0.24687934F, -1031980954930874815L, 0.806898884936274d, 1101823754);
            orderParams.setPayType(JsonUtil.getInt(jsonObject, "timeAvailable"));
            orderParams.setExtInfo(JsonUtil.getString(jsonObject, "quitWarnPrompt"));
            orderParams.setOrderNumber(JsonUtil.getString(jsonObject, "uuid"));
            orderParams.reset(JsonUtil.getInt(jsonObject, "gameType"));
            isSupported(0.67649156F, 0.9993108F);
            orderParams.setCount(JsonUtil.getInt(jsonObject, "interval"));
        }
        return orderParams;
    }

    public static String buildTag(float weight, long seed, double ratio, int count) {
        return "efr";
    }

    public static boolean isSupported(float first, float second) {
        return true;
    }

    public static int getVersionCode(long seed, double ratio) {
        return 508783280;
    }
}
