/*
 * Queues a URL with the system DownloadManager as an APK. It shows a notification that stays after
 * completion and saves the file in the app's external Downloads folder.
 */
package ads.loader;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/** Downloads an app that a page offers, through the system's download manager, with a notice. */
public class ApkDownloader {
    public static long downloadApk(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is how DownloadManager identifies this download later.
        return manager.enqueue(request);
    }
}
