/*
 * Loads an image from a URL into an ImageView with Glide, with disk caching turned off.
 */
package ads.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载器
 */
public class ImageLoader {

    /**
     * 图片加载
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions();
        // With DiskCacheStrategy.NONE nothing is written to or read from disk, so each load not
        // served from Glide's memory cache fetches the source again.
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        // Glide.with(context) ties the request to that context's lifecycle.
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        builder.apply(options);
        builder.into(imageView);
    }
}
