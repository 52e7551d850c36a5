/*
 * Colors the status bar with a color darkened by withAlpha. On Lollipop and later it sets the
 * window's status bar color directly. On KitKat it turns on translucent status, places a View of
 * status-bar height with the blended color in the decor view, and lets content children fit system
 * windows so they are padded below that View. getStatusBarHeight looks up the height from a
 * resource whose name strings come from ByteDecryptor. Older versions are left unchanged.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import ad.crypto.ByteDecryptor;
import app.R;

/**
 * 状态栏沉浸
 */
public class StatusBarUtil {

    /**
     * Lets applyStatusBarColor find and recolor an existing fake bar instead of adding another one
     * on each call.
     */
    public static final int fakeStatusBarViewId = R.id.qfq_statusbarutil_fake_status_bar_view;

    /**
     * 半透明效果
     *
     * @param color    状态栏颜色值
     * @param statusBarAlpha 透明值
     * @return 颜色叠加后的效果
     */
    public static int withAlpha(@ColorInt int color, int statusBarAlpha) {
        // Alpha 0 returns the color untouched, including its own alpha byte; every other value
        // produces an opaque color.
        if (statusBarAlpha == 0) {
            return color;
        }
        // Each channel is scaled toward black by 1 - alpha/255 and rounded. For example, 0xFF8040
        // with alpha 128 uses a factor of about 0.498 and gives 0xFF7F4020, and alpha 255 gives
        // 0xFF000000.
        float a = 1 - statusBarAlpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }

    /**
     * 模拟一个假的状态栏
     */
    public static View createFakeStatusBar(Activity activity, @ColorInt int color, int statusBarAlpha) {
        View fakeStatusBarView = new View(activity);
        // The view spans the full width, and its height equals the status bar height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        fakeStatusBarView.setLayoutParams(layoutParams);
        fakeStatusBarView.setBackgroundColor(withAlpha(color, statusBarAlpha));
        fakeStatusBarView.setId(fakeStatusBarViewId);
        return fakeStatusBarView;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // If the lookup fails, the identifier is 0, and getDimensionPixelSize throws
        // Resources.NotFoundException.
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity activity
     * @param statusBarColor  颜色值
     * @param alpha    透明值, 0为全透明，255为不透明
     */
    public static void applyStatusBarColor(Activity activity, @ColorInt int statusBarColor, @IntRange(from = 0, to = 255) int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only after FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // and FLAG_TRANSLUCENT_STATUS is cleared.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(withAlpha(statusBarColor, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
            View fakeStatusBarView = decorViewGroup.findViewById(fakeStatusBarViewId);
            if (fakeStatusBarView != null) {
                // A fake bar that was set to GONE is made visible again before it is recolored.
                if (fakeStatusBarView.getVisibility() == View.GONE) {
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }
                fakeStatusBarView.setBackgroundColor(withAlpha(statusBarColor, alpha));
            } else {
                // 如果不存fakeStatusBar则生成
                decorViewGroup.addView(createFakeStatusBar(activity, statusBarColor, alpha));
            }
            //目的是改变原有View的padding值
            fitChildrenToSystemWindows(activity);
        }
    }

    /**
     * 让内容布局中的子 ViewGroup 适配系统窗口并按内边距裁剪
     */
    public static void fitChildrenToSystemWindows(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only direct children of android.R.id.content that are ViewGroups change; plain Views are
        // skipped. Turning on clip-to-padding keeps their drawing inside the padding added for the
        // bar.
        for (int i = 0, len = contentView.getChildCount(); i < len; i++) {
            View childView = contentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                ((ViewGroup) childView).setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }
}
