/*
 * Fixed-size rounded badge that draws up to four rows of small images behind a wrapped, vertically
 * centred block of tip text and an optional icon. The constructor loads the images once and builds
 * the rows: two shuffled copies of the full image set, one row picked by the digits of a runtime
 * text, and a shuffled copy of that row. It also records the largest image height, which onDraw
 * uses to place the rows against the view's height. The tip text comes from the ad configuration
 * when present and otherwise from a built-in fallback.
 */
package app.ads.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ad.crypto.ByteDecryptor;
import app.adsdk.init.AdSdkManager;
import ads.loader.AdRuntime;
import ads.loader.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.R;
import ad.config.AdConfigResponse;

public class RewardTipView extends View {

    public final int radius;
    /**
     * Filled once in the constructor, always with exactly four lists. onDraw walks them in order
     * and gives row indexes 1 and 2 their own vertical positions.
     */
    public final List<List<Bitmap>> rows = new ArrayList<>();

    public Bitmap prohibitBitmap;

    public final Rect srcRect ;

    public final Rect textRect;

    public RewardTipView(Context context) {
        this(context, null);

    }

    public RewardTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final TextPaint textPaint;

    public int maxBitmapWidth;

    /**
     * Largest height among the loaded images, used as the row height when onDraw spaces the rows.
     */
    public int maxBitmapHeight;

    public RewardTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        srcRect = new Rect();
        textRect = new Rect();
        textPaint = new TextPaint();
        radius = DisplayUtils.dpToPx(context, 50);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_prohibit);
        // Only bitmap drawables are used. Any other drawable type leaves prohibitBitmap null, and
        // onDraw then skips the icon and places the text differently.
        if (drawable instanceof BitmapDrawable) {
            prohibitBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        paint.setStyle(Paint.Style.FILL);
        Drawable[] drawables = {
                ContextCompat.getDrawable(context, R.mipmap.inject_view_0),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_1),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_2),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_3),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_4),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_5),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_6),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_7),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_8),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_9),
        };

        // 随机展示
        List<Bitmap> bitmaps = new ArrayList<>();
        for (Drawable drawable1 : drawables) {
            if (drawable1 instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable1).getBitmap();
                maxBitmapWidth = Math.max(maxBitmapWidth, bitmap.getWidth());
                maxBitmapHeight = Math.max(maxBitmapHeight, bitmap.getHeight());
                bitmaps.add(bitmap);
            }
        }
        // Each call doubles the list, so 10 loaded images become 20 and then 40 before shuffling.
        // ArrayList copies the argument before appending, so adding a list to itself works.
        bitmaps.addAll(bitmaps);
        bitmaps.addAll(bitmaps);
        Collections.shuffle(bitmaps);
        rows.add(bitmaps);

        // 乱序
        List<Bitmap> rowBitmaps = new ArrayList<>(bitmaps);
        Collections.shuffle(rowBitmaps);
        rows.add(rowBitmaps);

        // Digits of this text pick the images of the third row; without it the previous row is reused
        String maxText = AdRuntime.getDigitText();
        // Each character that parses as a digit selects the image at that index, and characters
        // that do not parse are skipped by the catch. For example, the text 305 gives images 3, 0
        // and 5 in that order. If the text is empty, rowBitmaps still holds the second row, which
        // is then added again as the third.
        if (!TextUtils.isEmpty(maxText)) {
            rowBitmaps = new ArrayList<>();
            for (int i = 0; i < maxText.length(); i++) {
                char c = maxText.charAt(i);
                try {
                    int index = Integer.parseInt(String.valueOf(c));
                    Drawable drawable1 = drawables[index];
                    if (drawable1 instanceof BitmapDrawable) {
                        rowBitmaps.add(((BitmapDrawable) drawable1).getBitmap());
                    }
                } catch (Exception ignored) {

                }
            }
        }
        rows.add(rowBitmaps);

        // 随机展示
        List<Bitmap> shuffledBitmaps = new ArrayList<>(rowBitmaps);
        Collections.shuffle(shuffledBitmaps);
        rows.add(shuffledBitmaps);


        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        {
            paint.setColor(Color.parseColor(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));
            int offset = DisplayUtils.dpToPx(getContext(), 25);
            int shiftX = 0;
            int shiftY = 0;
            // Row 0 starts at y 0. Rows 1 and 2 each move down by half the height left after three
            // image rows, plus one image height. For example, height 201 and maxBitmapHeight 40
            // give (201 - 120) / 2 + 40 = 80, so the rows land at y 0, 80 and 160. Row 3 keeps row
            // 2's y, and because shiftX is not reset for it, it continues to the right of where
            // row 2 ended.
            for (int i = 0; i < rows.size(); i++) {
                List<Bitmap> bitmaps = rows.get(i);
                int margin = offset;
                if (i == 1 || i == 2) {
                    shiftY += (getHeight() - maxBitmapHeight * 3) / 2 + maxBitmapHeight;
                    if (i == 1) {
                        // Row 1 uses a 10-pixel left margin instead of 25dp, which offsets it from
                        // the other rows.
                        margin = 10;
                    }
                    shiftX = 0;
                }
                int startX = margin + shiftX;
                for (Bitmap bitmap : bitmaps) {
                    // Stops the row once the next image would start past the width minus twice the
                    // margin. The last image drawn can still extend beyond that limit.
                    if (startX > getWidth() - margin * 2) {
                        break;
                    }
                    srcRect.set(startX, shiftY, startX + bitmap.getWidth(), shiftY + bitmap.getHeight());
                    canvas.drawBitmap(bitmap, null, srcRect, null);
                    startX += bitmap.getWidth();
                }
                shiftX += startX;
            }
        }

        {
            // 文字区域
            int startX = (getWidth() - textRect.width()) / 2;
            int maxWidth = getWidth();
            // With the icon present, it sits 30 px from the left and is vertically centred. The
            // text then starts 50 px after the icon, and its wrap width shrinks by the icon width
            // plus 100 px.
            if (prohibitBitmap != null) {
                canvas.drawBitmap(prohibitBitmap, 30, (getHeight() - prohibitBitmap.getHeight()) / 2.0F, null);
                startX = prohibitBitmap.getWidth() + 50;
                maxWidth = maxWidth - prohibitBitmap.getWidth() - 100;
            }
            // save and restore keep the translation below from shifting anything drawn later on
            // this canvas.
            canvas.save();
            AdConfigResponse.AdConfigModel adConfigModel = AdSdkManager.getInstance().getAdConfigModel();
            String template = null;
            if (adConfigModel != null) {
                template = adConfigModel.getTemplate().getRewardVideoTips();
            }
            if (TextUtils.isEmpty(template)) {
                template = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
            // The layout wraps the template at maxWidth, and its total height is what centres the
            // text block vertically.
            StaticLayout myStaticLayout = StaticLayout.Builder.obtain(template, 0, template.length(), textPaint, maxWidth).build();
            canvas.translate(startX, (getHeight() - myStaticLayout.getHeight()) / 2.0F);
            myStaticLayout.draw(canvas);
            canvas.restore();
        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent's measure specs are ignored, so the view always reports 246dp by 67dp
        // whatever space it is offered.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = DisplayUtils.dpToPx(getContext(), 246);

        int measureHeight = DisplayUtils.dpToPx(getContext(), 67);
        setMeasuredDimension(measureWidth, measureHeight);
    }


}
