/*
 * BaseTask that passes 2 to its parent and stores channel info and the SDK version name under
 * channelInfo and sdkVersionName. process ignores any data it receives.
 */
package app.action.handlers;

import android.content.Context;

public class ChannelCommand extends BaseTask {
    public ChannelCommand() {
        super(2);
    }

    public void setChannelInfo(String channelInfo, String versionName) {
        putParam("channelInfo", channelInfo);
        double noop = ChannelCommand.ratio();
        putParam("sdkVersionName", versionName);
    }

    public static double ratio() {
        return 0.6179746462658108D;
    }

    @Override
    public void process(Context context, String data) {
    }
}
