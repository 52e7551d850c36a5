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

import d.f.a.c_2;
import d.f.a.n.n.i_2;
import d.f.a.r.e;
import d.f.a.r.i.f_2;

import vch.qqf.common.loader.QfqImageLoader;

public class ImageLoaderImpl implements QfqImageLoader {
    @Override
    public void load(ImageView imageView, int localResId) {
        c_2.t(imageView)
                .p(localResId)
                .l(imageView);
    }

    @Override
    public void preload(Context context, String url, int defaultImageId) {
        e requestOptions = new e()
                .b0(false)
                .h(i_2.a)
                .d();

        if (defaultImageId > 0) {
            requestOptions = requestOptions.S(defaultImageId, defaultImageId);
        }

        d.f.a.i_2<Drawable> requestBuilder = c_2.s(context)
                .q(url);
        requestBuilder.b(requestOptions);
        requestBuilder.t();
    }

    @Override
    public void load(ImageView imageView, Drawable drawable) {
        c_2.t(imageView).o(drawable).l(imageView);
    }

    @Override
    public void load(Context appContext, @NonNull int notificationId, @NonNull Notification notification, @NonNull RemoteViews contentView, @IdRes @NonNull int resId, @NonNull String url) {
        d.f.a.i_2<Bitmap> requestBuilder = c_2.s(appContext)
                .j();
        requestBuilder.q(url);
        requestBuilder.i(new f_2(appContext, resId, contentView, notification, notificationId));
    }

    @Override
    public void load(ImageView imageView, String url, int width, int height, int round, int holderId, int errorId) {

        e requestOptions = new e()
                .h(i_2.a);
        if (imageView.getMaxWidth() > 0 && imageView.getMaxHeight() > 0 && imageView.getMaxWidth() != Integer.MAX_VALUE && imageView.getMaxHeight() != Integer.MAX_VALUE) {
            requestOptions = requestOptions.S(imageView.getMaxWidth(), imageView.getMaxHeight());
        }
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.S(width, height);
        }
        if (round > 0) {
            requestOptions = requestOptions.c0(new RoundedCornerTransform(imageView.getContext(), round));
        }
        if (holderId != 0) {
            requestOptions = requestOptions.T(holderId);
        }
        if (errorId != 0) {
            requestOptions = requestOptions.T(errorId);
        }
        d.f.a.i_2<Drawable> requestBuilder = c_2.t(imageView)
                .q(url);
        requestBuilder.b(requestOptions);
        requestBuilder.l(imageView);

    }
}
