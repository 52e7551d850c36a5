package app.channel.callback;

/**
 * Receives the channel string once it is read or looked up; "" when none is found.
 */
public interface ChannelListener {
    void onChannel(String channelInfo);
}
