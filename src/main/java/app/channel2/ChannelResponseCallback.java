/*
 * Turns the outcome of the channel request into one listener.onChannel call per callback when a
 * listener is set, using an empty string whenever no channel is available.
 */
package app.channel2;

import android.text.TextUtils;

import app.channel.ChannelInfoRecord;
import app.channel.callback.ChannelListener;
import app.net.util.Logger;
import app.network2.RequestCallback;
import app.network2.RequestError;
import app.network2.ResponseResult;

public final class ChannelResponseCallback implements RequestCallback {
    public final ChannelListener listener;

    public ChannelResponseCallback(ChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(RequestError error) {
        // A null error skips logging, but the listener is still told the channel is empty.
        if (error != null) {
            String message = error.getMessage();
            int errorCode = error.getCode();
            Logger.warn("NetChannelReader", "requestChannelInfo, error = " + message + ", error code = " + errorCode);
        }
        if (listener != null) {
            listener.onChannel("");
        }
    }

    @Override
    public void onSuccess(ResponseResult result) {
        String channel = "";
        // Any other result type leaves the channel as the empty string.
        if (result instanceof ChannelInfoRecord) {
            ChannelInfoRecord channelInfo = (ChannelInfoRecord)result;
            // The channel comes from the record's packageName, which ChannelResponseParser fills
            // from the response's "data" field; "msg" and "code" are only logged.
            channel = channelInfo.getPackageName();
            boolean hasChannel = (!TextUtils.isEmpty(channel));
            Logger.debug("NetChannelReader",
                    "requestChannelInfo, msg = " + channelInfo.getChannelName() + ", code = "
                            + channelInfo.getCode() + ", hasChannel = " + hasChannel);
        } else {
            Logger.info("NetChannelReader", "requestChannelInfo, entity parse error!");
        }

        if (listener != null) {
            listener.onChannel(channel);
        }
    }
}
