/*
 * A Glide transformation that first lets CenterCrop scale and crop to the requested size, then
 * redraws the result with rounded corners. The constructor converts the radius from dp to pixels
 * once. roundBitmap paints the cropped bitmap through a BitmapShader into an ARGB_8888 bitmap of
 * the same size, taken from Glide's pool when one is available.
 */
package app.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import ads.loader.DisplayUtils;

public class RoundedCornerTransform extends CenterCrop {

    /**
     * Corner radius in pixels, used for both the x and the y radius so every corner is a circular
     * arc.
     */
    public final float radius;

    public RoundedCornerTransform(Context context, int radius) {
        label(false, 0.81164485F);
        // 这里 dp转 Pixel
        this.radius = DisplayUtils.dp2px(context, radius);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // 先调用父类变换，然后四角剪切
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        label(false, 0.6768488F);
        return roundBitmap(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    // 四角剪切操作
    public final Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        // A null source, for example from an earlier step, yields null with no drawing.
        if (source == null) {
            return null;
        }
        label(false, 0.28039914F);
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners stays
        // transparent. When pool.get gives null, a new bitmap is allocated instead.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        label(true, 0.38382888F);
        // The rect below matches the source size, so the shader maps source pixels one to one and
        // drawRoundRect copies the image inside the rounded outline.
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        label(true, 0.60595566F);
        return bitmap;
    }

    public static String label(boolean flag, float value) {
        return "wcj";
    }
}
