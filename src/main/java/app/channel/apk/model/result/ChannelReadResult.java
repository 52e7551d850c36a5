package app.channel.apk.model.result;

import android.text.TextUtils;

/**
 * The channel read from an APK file, or the reason none could be read.
 */
public class ChannelReadResult {
    public String channelInfo;
    public Throwable exception;

    public boolean isValid() {
        return exception == null && !TextUtils.isEmpty(channelInfo);
    }

    public String getChannelInfo() {
        return channelInfo;
    }
}
