/*
 * Implements the shared image-loader interface with Glide, covering local resources, drawables,
 * URL preloading, notification RemoteViews and sized, rounded URL images. Each method builds a
 * request from Glide.with on a view or context, then either hands it a target or preloads it into
 * the cache.
 */
package host.client.shell.loader;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import app.ads.util.RoundedCornerTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;

import vch.qqf.common.loader.QfqImageLoader;

public class ImageLoaderImpl implements QfqImageLoader {
    @Override
    public void load(ImageView imageView, int localResId) {
        Glide.with(imageView)
                .load(localResId)
                .into(imageView);
    }

    @Override
    public void preload(Context context, String url, int defaultImageId) {
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        // Zero or a negative id means no placeholder.
        if (defaultImageId > 0) {
            requestOptions = requestOptions.placeholder(defaultImageId);
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url);
        requestBuilder.apply(requestOptions);
        requestBuilder.preload();
    }

    @Override
    public void load(ImageView imageView, Drawable drawable) {
        Glide.with(imageView).load(drawable).into(imageView);
    }

    @Override
    public void load(Context appContext, @NonNull int notificationId, @NonNull Notification notification, @NonNull RemoteViews contentView, @IdRes @NonNull int resId, @NonNull String url) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(appContext)
                .asBitmap();
        requestBuilder.load(url);
        // NotificationTarget puts the bitmap into view resId of contentView and re-posts the
        // notification under notificationId.
        requestBuilder.into(new NotificationTarget(appContext, resId, contentView, notification, notificationId));
    }

    @Override
    public void load(ImageView imageView, String url, int width, int height, int round, int holderId, int errorId) {

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Max width and height read Integer.MAX_VALUE when unset, so only real limits become the
        // decode size.
        if (imageView.getMaxWidth() > 0 && imageView.getMaxHeight() > 0 && imageView.getMaxWidth() != Integer.MAX_VALUE && imageView.getMaxHeight() != Integer.MAX_VALUE) {
            requestOptions = requestOptions.override(imageView.getMaxWidth(), imageView.getMaxHeight());
        }
        // Explicit sizes are applied second and win, e.g. a 200x200 max with width 100 and height
        // 50 decodes at 100x50.
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        // round goes to RoundedCornerTransform as given; zero or less keeps square corners.
        if (round > 0) {
            requestOptions = requestOptions.transform(new RoundedCornerTransform(imageView.getContext(), round));
        }
        // Resource id 0 means none, so placeholder and error images are set only for non-zero ids.
        if (holderId != 0) {
            requestOptions = requestOptions.placeholder(holderId);
        }
        if (errorId != 0) {
            requestOptions = requestOptions.error(errorId);
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView)
                .load(url);
        requestBuilder.apply(requestOptions);
        requestBuilder.into(imageView);

    }
}
