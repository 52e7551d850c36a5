/*
 * Response result carrying a package name and a channel name as plain settable strings, on top of
 * the base fields of ResponseResult.
 */
package app.channel;

import app.network2.ResponseResult;

public class ChannelInfoRecord extends ResponseResult {
    public String packageName;
    public String channelName;

    public String getPackageName() {
        return packageName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
