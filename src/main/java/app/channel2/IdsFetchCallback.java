/*
 * Bridges the device-ID fetch to the channel query. It holds the context, package name and
 * listener, and when IDs become available it ignores them and runs ChannelInfoQuery.queryChannel
 * with the stored values.
 */
package app.channel2;

import android.content.Context;

import com.vivo.unionsdk.utils.MiitHelper;

import app.channel.callback.ChannelListener;

public final class IdsFetchCallback implements MiitHelper.IdsListener {
    public final Context context;
    public final String packageName;
    public final ChannelListener listener;

    public IdsFetchCallback(Context context, String packageName, ChannelListener listener) {
        this.context = context;
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    public void onIdsAvailable(MiitHelper.DeviceIds id) {
        ChannelInfoQuery.queryChannel(context, packageName, listener);
    }
}
