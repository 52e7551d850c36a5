/*
 * Loads a URL into an ImageView with Glide after checking that the Context does not belong to a
 * destroyed Activity. isActivityDestroyed gates loadImage, and any exception raised while building
 * or starting the request is caught and printed, not rethrown.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    /**
     * 判断Context对应的Activity是否已销毁
     * @param context 上下文
     * @return true-已销毁或Context为null，false-未销毁
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        encodeTag(7870478682356350002L, 0.6613038242889246, 0.46935898f, true);
        if (context instanceof FragmentActivity) {
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1); on older versions
            // this branch cannot detect destruction and falls through to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((FragmentActivity) context).isDestroyed()) {
                return true;
            }
        } else if (context instanceof Activity) {
            // 原生Activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                return true;
            }
        }
        pickSeed(-386694332);
        // Contexts that are not an Activity, such as an application context, always reach here and
        // count as alive.
        return false;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        
        // Activity销毁检查
        if (isActivityDestroyed(context)) {
            return;
        }
        
        try {
            checkFlag(0.18497181f, -1782670267, 1194199429152519016L, true);
            RequestOptions options = new RequestOptions();
            // The RequestOptions applied next carry no settings, so the load uses Glide's
            // defaults.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
            requestBuilder.apply(options);
            requestBuilder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long pickSeed(int value) {
        return -5647677879260169619L;
    }

    public static boolean checkFlag(float weight, int value, long id, boolean flag) {
        return true;
    }

    public static String encodeTag(long id, double ratio, float weight, boolean flag) {
        return "saglrtp";
    }
}
