/*
 * Image loading that the host app supplies: into an ImageView from a resource, a drawable or a
 * sized, rounded URL with placeholder and error images, preloading a URL, and into a
 * notification's RemoteViews.
 */
package vch.qqf.common.loader;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

public interface QfqImageLoader {

    void load(ImageView imageView, int localResId);

    void preload(Context context, String url, int defaultImageId);

    void load(ImageView imageView, Drawable drawable);

    void load(Context appContext, int notificationId, Notification notification, RemoteViews contentView, int resId, String url);

    void load(ImageView imageView, String url, int width, int height, int round, int holderId, int errorId);
}
