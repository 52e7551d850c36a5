/*
 * Keeps an offset between server time and the device clock so that getServerTime returns an
 * estimate of server time. syncTime fetches a config through ApiClient and, if the config holds a
 * positive timestamp under the expected keys, stores the difference. register first installs a
 * broadcast receiver for two intent actions, then syncs. The SyncCallback is invoked on both the
 * response and the error path.
 */
package ad.dispatch;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import ad.sdk.base.core.api.ApiClient;
import ad.sdk.base.core.net.http.NetworkError;
import ad.sdk.base.core.net.http.ResponseCallbacks;
import ad.crypto.ByteDecryptor;

import org.json.JSONObject;

public class ServerTimeSync {

    public static AdTimeoutReceiver timeChangeReceiver;
    /**
     * Server time minus local time in milliseconds; it stays 0 until a sync succeeds, so
     * getServerTime falls back to the device clock.
     */
    public static long serverTimeOffset = 0; // 时间差值








    // 设置服务器时间（单位：毫秒）
    public static void setServerTime(final long timestamp) {
        // 计算时间差值
        serverTimeOffset = timestamp - System.currentTimeMillis();
    }

    public static void syncTime(SyncCallback callback) {
        {
            //异步请求服务器时间,设置offset
            {
                ApiClient.getInstance().fetchConfig(new ResponseCallbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject config) {
                        if (config != null) {
                            JSONObject result = config.optJSONObject(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                            if (result != null) {
                                long timestamp = result.optLong(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), 0L);
                                // A missing or non-positive value leaves the previous offset
                                // unchanged. Example: a timestamp of 1,000,500 received at local
                                // time 1,000,000 sets the offset to 500, and a later local
                                // 2,000,000 then reads as 2,000,500.
                                if (timestamp > 0) {
                                    setServerTime(timestamp);
                                }
                            }
                        }

                        // Runs whether or not a timestamp was found, as on the error path, so a
                        // caller waiting on it hears back on success and on failure.
                        if (callback != null) {
                            callback.callback();
                        }
                    }
                }, new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onError(@NonNull NetworkError error) {
                        if (callback != null) {
                            callback.callback();
                        }
                    }
                });
            }
        }
    }

    public static long getServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public static void register(Context context, @NonNull SyncCallback callback) {

        if (context != null) {
            // The static receiver is created and registered only once, on the application context;
            // later calls skip this and just sync again.
            if (timeChangeReceiver == null) {
                timeChangeReceiver = new AdTimeoutReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                filter.addAction(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                context.getApplicationContext().registerReceiver(timeChangeReceiver, filter);
            }
        }

        syncTime(callback);
    }

    public interface SyncCallback {
        /**
         * 结束回调，必定回调
         */
        void callback();
    }

}
