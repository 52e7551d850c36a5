/*
 * Sends the package name and channel string as a parameter map to a fixed endpoint, with
 * ApiResponseParser decoding the reply and ChannelResultAdapter turning it into a ChannelCallback
 * result code.
 */
package app.channel;

import app.network2.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class ChannelRequest {
    public static void postChannelInfo(String packageName, String channelInfo, ChannelInfoManager.ChannelCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelInfo", channelInfo);
        params.put("appPackage", packageName);

        NetworkRequest.execute(
                API_CHANNEL_INFO_URL,
                params,
                new ChannelResultAdapter(callback),
                new ApiResponseParser()
        );
    }



    private static final String API_CHANNEL_INFO_URL = "https://api.vendor.example/ops/allowChannelInfo";
}
