// Placeholder until issue 7 brings app/user/ImageLoader: only the member that app.ads.NativeAdBinder uses.
package app.user;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
    }
}
