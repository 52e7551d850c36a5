package app.channel2.zip.model;

import app.channel.apk.model.result.ChannelReadResult;

/**
 * A channel read from the APK signing block, with the key it was read for and where the block's
 * data lies.
 */
public class ZipChannelInfo extends ChannelReadResult {
    public String channel;
    public long dataOffset;
}
