/*
 * Reads the channel string from the installed package file on the ChannelWorker thread and
 * delivers it to a ChannelListener. The read locates the package's source file through
 * PackageManager, asks ChannelDetector for the channel type, and picks a reader by that type. A
 * valid result goes straight to the listener; an invalid result or any exception passes the work
 * to ChannelInfoQuery.fetchDeviceIds with the same listener.
 */
package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.channel.apk.model.result.ChannelReadResult;
import app.channel2.ApkChannelReader;
import app.channel.apk.reader.ChannelDetector;
import app.channel2.ChannelInfoQuery;
import app.channel.apk.reader.FallbackChannelReader;
import app.channel.callback.ChannelListener;
import app.net.util.Logger;

import java.io.File;

public class ChannelReader {
    /**
     * Returns at once; the read itself runs later as a ReadTask on ChannelWorker.
     */
    public static void read(Context context, final ChannelListener callbck) {
        ChannelWorker.post(new ReadTask(context, context.getPackageName(), callbck));
    }

    private static final String TAG = "ChannelInfoUtils";

    public static class ReadTask implements Runnable {
        public final Context context;
        public final String packageName;
        public final ChannelListener callback;

        public ReadTask(Context context, String packageName, ChannelListener callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Without a listener there is nowhere to deliver a result, so the read is skipped.
            if (callback == null) {
                return;
            }

            ChannelReadResult result;
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                File sourceFile = new File(info.sourceDir);

                // 首先判断渠道类型
                int type = ChannelDetector.detectType(sourceFile, packageName);

                // The detector's own result stays in use unless the type is 1 or 2; for example
                // type 2 replaces it with ApkChannelReader's result.
                result = ChannelDetector.readChannel(sourceFile, packageName);
                if (type == 1) {
                    result = FallbackChannelReader.readChannel(sourceFile, packageName);
                } else if (type == 2) {
                    result = ApkChannelReader.readApk(sourceFile, packageName);
                }
                if (result.isValid()) {
                    String channelInfoStr = result.getChannelInfo();
                    Logger.info(TAG, "channelInfoStr = " + channelInfoStr);
                    callback.onChannel(channelInfoStr);
                } else {
                    if (result.exception != null) {
                        Logger.warn(TAG, "Channel info read exception.", result.exception);
                    } else {
                        Logger.info(TAG, "Channel info read wrong, but can't load exception.");
                    }
                    // 本地读取失败
                    ChannelInfoQuery.fetchDeviceIds(context, packageName, callback);
                }
            } catch (Exception e) {
                // A missing package or an error in any reader lands here and takes the same remote
                // fallback as an invalid result.
                Logger.error(TAG, "ReadTask, apk file read exception.", e);
                ChannelInfoQuery.fetchDeviceIds(context, packageName, callback);
            }
        }
    }
}
