/*
 * Receives the server's result code for a channel check, records it in the manager's mode, and
 * then hands the reply message to notifyCallbacks.
 */
package app.channel;

import app.report.sdk.SdkReporter;

public class ResultForwarder implements ChannelInfoManager.ChannelCallback {
    public final ChannelInfoManager owner;

    public ResultForwarder(ChannelInfoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int code, final String channelInfo) {
        switch (code) {
            // 接口返回允许和禁止上报渠道号的渠道号
            case 0:
                // Mode 2 lives only in memory, while mode 1 is also saved so init can restore it.
                owner.mode = 2;
                break;
            case 1:
                owner.mode = 1;
                PreferenceStore.of(owner.context).saveMode(1);
                break;
            // 异常情况
            default:
                // Any other code, such as -1 or -2, resets mode to 0 and sends an error event
                // carrying the code as text, e.g. "-2".
                owner.mode = 0;
                SdkReporter.sendEvent(owner.context, EVENT_UPLOAD_CHANNEL_INFO_ERROR, String.valueOf(code));
                break;
        }
        owner.notifyCallbacks(channelInfo);
    }

    private static final String EVENT_UPLOAD_CHANNEL_INFO_ERROR = "9019";
}
