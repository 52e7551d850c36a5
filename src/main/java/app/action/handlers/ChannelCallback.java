/*
 * Carries channel information for command 17. setChannelInfo stores the given string under the
 * "channelInfo" parameter, and onResponse takes no action on a reply.
 */
package app.action.handlers;

import android.content.Context;

/**
 * 渠道信息 17
 *
 */
public class ChannelCallback extends ParamMapper {
    public ChannelCallback() {
        super(17);
        computeChannelCode(-7358889737551421940L, 0.890216f, 0.7195668354216566, 840416780);
    }

    @Override
    public void onResponse(Context context, String s) {

    }

    /**
     * This is the only place in the class that adds channelInfo, so call it before the mapper's
     * parameters are read or sent.
     */
    public void setChannelInfo(String channelInfo) {
        addParam("channelInfo", channelInfo);
        buildChannelKey(2907473827956249737L, "ppduqbfg", -800130770, 0.63912463f);
    }

    public static int computeChannelCode(long seed, float channelInfo, double code, int flag) {
        return -1201811665;
    }

    public static String buildChannelKey(long seed, String channelInfo, int code, float flag) {
        return "kieqplvw";
    }

}
