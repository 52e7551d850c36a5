/*
 * Obtains the app's channel string, keeps it in preferences, reports it to the host package, and,
 * when listeners are waiting, asks the server about the channel before answering them on the main
 * thread. init must run first: it sets the context and either restores the stored channel and mode
 * or starts a background read that answers through onChannel. onChannel keeps the first result,
 * fetchChannelInfo sends it to the server, ResultForwarder sets mode from the reply, and
 * notifyCallbacks hands the final string to CallbackDispatcher.
 */
package app.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import account.SwitchPolicyManager;
import app.action.handlers.CommandManager;
import app.channel.callback.ChannelListener;
import app.net.util.Logger;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelInfoManager implements ChannelListener {
    public String channelInfo;
    public Context context;
    /**
     * Set once a channel result is accepted, either restored in init or on the first onChannel
     * call; later onChannel calls return without changing anything.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * A Vector, so each add, get and clear is synchronized; CallbackDispatcher clears it after
     * answering.
     */
    public List<ChannelListener> callbacks;
    public Handler handler;
    // 0读取渠道信息，1使用本地缓存的，2使用接口返回的
    public int mode;

    public static ChannelInfoManager getInstance() {
        return ManagerHolder.get();
    }

    public ChannelInfoManager() {
        mode = 0;
        handler = new Handler(Looper.getMainLooper());
        callbacks = new Vector<>();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // 获取渠道前先使用本地存储的的渠道信息
        channelInfo = PreferenceStore.of(this.context).loadChannelInfo();
        // Only an empty store starts a read of the installed package; a stored channel also brings
        // back the saved mode, and no server check runs on this path.
        if (TextUtils.isEmpty(channelInfo)) {
            ChannelReader.read(this.context, this);
        } else {
            Logger.debug(TAG, "init, has ever set channel info..");
            initialized.set(true);
            mode = PreferenceStore.of(this.context).loadMode();
        }
    }

    @Override
    public void onChannel(String info) {
        Logger.debug(TAG, "onReadResult, need verify=" + callbacks.size());
        if (initialized.get()) {
            Logger.debug(TAG, "onReadResult, already set channel info!");
            return;
        }
        initialized.set(true);

        channelInfo = info;
        // 成功获取渠道马上保存
        PreferenceStore.of(context).saveChannelInfo(info);
        // 报备给apk
        reportToApk();
        // The server check runs only if listeners are already waiting for the channel.
        if (callbacks.size() > 0) {
            fetchChannelInfo();
        }
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    /**
     * 报备给apk当前获取到的渠道号
     */
    public final void reportToApk() {
        if (TextUtils.isEmpty(channelInfo) || SwitchPolicyManager.getInstance().isH5Mode()) {
            return;
        }
        app.action.handlers.ChannelCallback command = new app.action.handlers.ChannelCallback();
        command.setChannelInfo(channelInfo);
        CommandManager.getInstance().sendCommand(context.getPackageName(), command);
        Logger.debug(TAG, "callbackToApk, channelInfo=" + channelInfo);
    }

    /**
     * 获取渠道号，异步回调
     */
    public final void fetchChannelInfo() {
        // With no channel, listeners get an empty string and no request is sent.
        if (TextUtils.isEmpty(channelInfo)) {
            notifyCallbacks(null);
            return;
        }
        ChannelRequest.postChannelInfo(context.getPackageName(), channelInfo, new ResultForwarder(this));
    }

    public final void notifyCallbacks(final String channelInfo) {
        if (callbacks.size() == 0) {
            return;
        }

        handler.post(new CallbackDispatcher(this, channelInfo));
    }

    public static class ManagerHolder {
        public static final ChannelInfoManager instance = new ChannelInfoManager();

        public static ChannelInfoManager get() {
            return instance;
        }
    }

    private static final String TAG = "ChannelInfoManager";

    public interface ChannelCallback {
        void onResult(int code, String channelInfo);
    }
}
