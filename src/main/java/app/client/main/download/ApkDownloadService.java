/*
 * Downloads an APK from the URL in the start intent, shows progress in a custom notification and
 * then opens the system package installer on the file. onStartCommand builds the notification
 * (channel set up by createNotificationBuilder) and starts DownloadTask. Its background step runs
 * downloadFile, which calls selectStorage and then setupApkFile to pick and recreate the target
 * file, streams into it and refreshes the notification. onPostExecute turns the integer result
 * into the final notification text and stops the service. Every post uses notification id 0 and
 * the shared fields notification, notificationManager and apkFile, so onStartCommand must fill
 * them before the task runs.
 */
package app.client.main.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.ads.util.StorageUtils;
import app.ads.util.NotificationIcons;

import app.client.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class ApkDownloadService extends Service {

    /**
     * Built once in onStartCommand, then changed in place by the download loop and onPostExecute
     * and re-posted under id 0 each time.
     */
    public Notification notification;
    public Intent launchIntent;
    public PendingIntent pendingIntent;
    public NotificationManager notificationManager;
    public File saveDir;
    /**
     * Set only by setupApkFile, so it stays null until selectStorage finds enough space.
     */
    public File apkFile;
    public String appName;
    public String downloadUrl;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Needs free space above the content length plus a 1 MiB margin, trying external storage first
     * and internal second. Example: a 10 MiB APK needs more than 11 MiB free. Returns false
     * without touching apkFile when neither location has room.
     */
    public final boolean selectStorage(long totalSize) {
        //更新中的应用 roms 内存 大时，默认使用存储卡
        //在这里规定一个安全范围内存大小 1M
        long reservedSize = 1024 * 1024;
        long deadLine = totalSize + reservedSize;
        boolean select = true;

        if (StorageUtils.isExternalStorageMounted() && (StorageUtils.getExternalFreeBytes(getApplicationContext()) > deadLine)) {
            setupApkFile(true);
        } else if (StorageUtils.getInternalFreeBytes() > deadLine) {
            setupApkFile(false);
        } else {
            select = false;
        }
        return select;
    }

    /**
     * true saves into a "daren" folder under the app's external Downloads directory, false into
     * the internal files directory; the file name is appName plus ".apk".
     */
    public final void setupApkFile(boolean select) {
        String apkName = appName + ".apk";
        //设置保存apk位置
        if (select) {
            saveDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "daren");
        } else {
            saveDir = getFilesDir();
        }

        apkFile = new File(saveDir.getPath(), apkName);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // An existing file is deleted and recreated so each download starts from an empty file;
        // IOExceptions here are only logged.
        if (!apkFile.exists()) {
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //删掉旧apk
            apkFile.delete();
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs downloadFile off the main thread and handles its result on the main thread.
     */
    public class DownloadTask extends AsyncTask<Void, Void, Integer> {

        @Override
        public Integer doInBackground(Void... voids) {
            return downloadFile(downloadUrl);
        }

        /**
         * Result codes come from downloadFile: 1 success, -1 no storage space, -2 any other
         * failure.
         */
        @Override
        public void onPostExecute(Integer re) {
            super.onPostExecute(re);
            //更新完成后
            if (re == 1) {
                //更改文件权限
                if (!apkFile.setReadable(true, false)) {
                    // The exception is only logged, not thrown, so the install step still goes
                    // ahead.
                    new IOException("setReadable failed: " + apkFile.getPath()).printStackTrace();
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri data;
                int requestCode = 0;
                int flags;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.N) {
                    data = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".component.fileprovider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(apkFile);
                }
                // Needed because startActivity is called from a Service context, not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(data, "application/vnd.android.package-archive");

                // API 31 and up require an explicit mutability flag, so FLAG_IMMUTABLE is used
                // there and FLAG_ONE_SHOT on older versions.
                if (sdkInt >= 31) {
                    flags = PendingIntent.FLAG_IMMUTABLE;
                } else {
                    flags = PendingIntent.FLAG_ONE_SHOT;
                }
                pendingIntent = PendingIntent.getActivity(ApkDownloadService.this, requestCode, intent, flags);

                // Replaces the launcher tap action with the installer intent and re-posts id 0
                // over the progress notification.
                notification.contentIntent = pendingIntent;
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载完成");
                notification.tickerText = appName + "下载完成";
                notification.when = System.currentTimeMillis();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;    // 该通知自动取消
                notificationManager.notify(0, notification);
                startActivity(intent);
                stopSelf();
            } else if (re == -1) { //内存不足
                notification.tickerText = appName+ "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "内存不足");
                notification.flags |= Notification.FLAG_AUTO_CANCEL; // 该通知自动取消
                notificationManager.notify(0, notification);
                stopSelf();
            } else if (re == -2) {
                notification.tickerText = appName+ "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载失败");
                notification.flags |= Notification.FLAG_AUTO_CANCEL; // 该通知自动取消
                notificationManager.notify(0, notification);
                stopSelf();
            }
        }
    }
    /**
     * Any exception is only logged, which leaves the service running with no download.
     * START_REDELIVER_INTENT asks the system to resend the intent if the process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            appName = getResources().getString(R.string.app_name);
            downloadUrl = intent.getStringExtra("appurl");

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Icon resource id is looked up by name rather than through R.
            int icon = NotificationIcons.getMipmapId(getApplicationContext(), "ic_launcher");

            Bitmap iconBitmap = NotificationIcons.loadIcon(getApplication(), "ic_launcher");
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.qfq_download_notification);
            contentView.setImageViewBitmap(R.id.imageIv, iconBitmap);

            String pkg = getPackageName();
            NotificationCompat.Builder notificationBuilder =
                    createNotificationBuilder(this, notificationManager)
                            .setSmallIcon(icon) //设置小图标 1
                            .setLargeIcon(iconBitmap) //设置大图标 2
                            .setContent(contentView)
                            .setOnlyAlertOnce(true);

            notification = notificationBuilder.build();
            notification.icon = icon;
            notification.tickerText = "正在下载 " + appName;
            notification.when = System.currentTimeMillis();

            // While the download runs, tapping the notification opens this app's launcher
            // activity.
            launchIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);

            int pendingFlags;
            if (Build.VERSION.SDK_INT >= 31) {
                pendingFlags = PendingIntent.FLAG_IMMUTABLE;
            }else{
                pendingFlags = PendingIntent.FLAG_ONE_SHOT;
            }
            pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, pendingFlags);

            notification.contentIntent = pendingIntent;
            // Set directly on the Notification so later setTextViewText calls on
            // notification.contentView change this same RemoteViews.
            notification.contentView = contentView;
            notification.contentView.setTextViewText(R.id.download_notice_namme_tv,appName + " 正在下载");
            notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "0MB (0%)" );

            //将更新通知加入notificationManager
            notificationManager.notify(0, notification);
            notificationBuilder.build();
            // Started only after the first notification is posted; each start command launches
            // another task.
            new DownloadTask().execute();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * On Android O and up, creates a channel and a channel group, both keyed by the package name.
     * The channel is high importance, with lights, vibration and sound off and content hidden on
     * the lock screen. With a null manager no channel is registered, but the builder still targets
     * that channel id.
     */
    public final NotificationCompat.Builder createNotificationBuilder(Context context, NotificationManager notificationManager) {
        String id = context.getPackageName();
        String name = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(false); //呼吸灯
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0}); //禁止震动
            mChannel.setSound(null, null);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            if (notificationManager != null) {
                NotificationChannelGroup group = new NotificationChannelGroup(id, name);
                notificationManager.createNotificationChannelGroup(group);
                mChannel.setGroup(group.getId());
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        return new NotificationCompat.Builder(context, id)
                .setAutoCancel(true)
                .setOngoing(false)
                .setVibrate(new long[]{0})
                .setSound(null);
    }

    /**
     * Returns 1 only when the response is 200, storage was found and at least the content length
     * was written. It returns -1 when storage is short and -2 otherwise, including on any
     * exception. The early return still runs the finally block.
     */
    public final int downloadFile(String strPath) {
        HttpURLConnection conn = null;
        URL url;
        InputStream is = null;
        FileOutputStream fos = null;
        int result = -2;

        try {
            url = new URL(strPath);
            conn = (HttpURLConnection) url.openConnection();

            if (conn.getResponseCode() == 200) {
                //获取文件总长度
                long totalSize = conn.getContentLength();
                if (selectStorage(totalSize)) {
                    //获得输入流
                    is = conn.getInputStream();
                } else {
                    return -1;
                }
                if (is != null) {
                    fos = new FileOutputStream(apkFile, false);
                    //缓冲区大小 4096
                    int bufSize = 4 * 1024;
                    byte[] buf = new byte[bufSize];


                    int len;
                    long downloadSize = 0;
                    int progress = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        downloadSize += len;
                        // 每增加 5% 更新一次通知
                        if (progress == 0 || (int) (100 * downloadSize / totalSize) >= progress) {
                            progress = progress + 5;

                            notification.contentView.setTextViewText(R.id.download_notice_speed_tv, formatProgress(downloadSize, totalSize));
                            notificationManager.notify(0, notification);
                        }
                    }
                    fos.flush();
                    //判断文件是否下载完整
                    if (downloadSize >= totalSize) {
                        result = 1;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Produces text such as "1.5MB/10.0MB (15.0%)".
     */
    public static String formatProgress(long progress, long total) {
        StringBuffer sb = new StringBuffer();
        sb.append(formatSize(progress)).append("/").append(formatSize(total)).append(" ").append(formatPercent(progress, total));
        return sb.toString();
    }

    /**
     * One decimal place; a total of 0 gives "(0.0%)" instead of dividing. Example: 1536 of 10240
     * gives "(15.0%)".
     */
    public static String formatPercent(long progress, long total) {
        String p = "0.0";
        if (total != 0) {
            DecimalFormat df = new DecimalFormat("0.0");
            p = df.format((double) progress / (double) total * 100);
        }
        return "(" + p + "%)";
    }

    /**
     * Rounds to one decimal in B, KB or MB. Example: 1536 gives 15/10 = "1.5KB" and 512 gives
     * "512.0B". Negative sizes and sizes of 1 GiB or more give an empty string.
     */
    public static String formatSize(long size) {
        if (size >= 0 && size < 1024) {
            return (double) Math.round(size * 10) / 10 + "B";
        } else if (size >= 1024 && size < 1024 * 1024) {
            return (double) Math.round((size / 1024F) * 10) / 10 + "KB";
        } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024F) {
            return (double) Math.round((size / (1024 * 1024F)) * 10) / 10 + "MB";
        }
        return "";
    }
}
