/*
 * Runnable posted to the main-thread handler by ChannelInfoManager.notifyCallbacks; it hands one
 * channel string to every waiting listener, then empties the listener list so each listener is
 * answered once.
 */
package app.channel;

import app.net.util.Logger;

public class CallbackDispatcher implements Runnable {
    public final ChannelInfoManager owner;
    public final String channelInfo;

    public CallbackDispatcher(ChannelInfoManager owner, String channelInfo) {
        this.owner = owner;
        this.channelInfo = channelInfo;
    }

    @Override
    public void run() {
        // A null argument becomes an empty string; in mode 1 the manager's own stored channel
        // replaces the string that was passed in.
        String info = (channelInfo != null) ? channelInfo : "";
        if (owner.mode == 1) {
            info = owner.channelInfo;
        }
        for (int i = 0; i < owner.callbacks.size(); i++) {
            owner.callbacks.get(i).onChannel(info);
        }
        owner.callbacks.clear();
        Logger.debug(TAG, "callbackToCp, channelInfo=" + info);
    }

    private static final String TAG = "ChannelInfoManager";
}
