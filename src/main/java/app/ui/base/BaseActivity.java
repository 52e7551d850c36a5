/*
 * Gives each screen a fixed setup order in onCreate: window and status bar flags, orientation,
 * layout from getLayoutId, background, status-bar padding, back toolbar, and last the subclass
 * hook onPageCreated. Subclasses change behaviour by overriding small hooks such as
 * getGradientColors, canGoBack, getBackIconRes and shouldFixFontScale. Runnables added to
 * pendingTasks run one at a time, in order, about 300 ms apart. They run only between onResume and
 * onPause, and retryCount marks that a run is already posted. onDestroy drops any posted run.
 */
package app.ui.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util2.BarUtils2;
import app.util2.GradientUtils;

import app.client.core.R;
import app.client.core.ui.toolbar.BackToolbar;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate. applyStatusBarPadding reads it, so that method needs onCreate to have run
     * first.
     */
    public WeakReference<BaseActivity> activityRef;
    /**
     * Created in onCreate. scheduleTasks posts to it, so tasks can only be scheduled after
     * onCreate.
     */
    public Handler handler;
    /**
     * True from construction until the first onResume, so tasks queued earlier wait for the
     * activity to be resumed.
     */
    public boolean paused;
    /**
     * Kept in first-in, first-out order: runPendingTasks always takes index 0.
     */
    public List<Runnable> pendingTasks;
    /**
     * Works as a 0/1 flag. A value of 1 means a delayed run is posted and not yet finished, and
     * scheduleTasks only posts while it is 0.
     */
    public int retryCount;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void onPageCreated(@Nullable Bundle bundle);

    public BaseActivity() {
        shouldSkip();
        this.paused = true;
        this.pendingTasks = new ArrayList<>();
    }

    private void onViewBackClick(View view) {
        onBackPressed();
    }

    /**
     * Removes and runs the head of the list, then resets retryCount and schedules the next task.
     */
    private void runPendingTasks() {
        // When canRunTasks refuses, it also clears retryCount, so a later scheduleTasks call, for
        // example from onResume, can post again.
        if (canRunTasks()) {
            try {
                getLogTag();
                // The task is removed before it runs, so a task that throws is still dropped. The
                // exception is caught and the queue carries on.
                this.pendingTasks.remove(0).run();
            } catch (Exception e) {
                this.retryCount = 0;
            }
            // The flag must be cleared before scheduleTasks, or it would post nothing. For
            // example, three tasks queued before resume run at about 300, 600 and 900 ms after
            // onResume.
            this.retryCount = 0;
            scheduleTasks();
        }
        getLogTag();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onNavigationIconClick(View view) {
        onBackPressed();
    }

    public boolean canGoBack() {
        return true;
    }

    /**
     * Posts at most one delayed run. With an empty queue it only clears the flag, and while
     * retryCount is 1 it does nothing. Callers add to pendingTasks and then call this.
     */
    public void scheduleTasks() {
        if (this.pendingTasks.isEmpty()) {
            getLogTag();
            this.retryCount = 0;
            return;
        }
        if (this.retryCount == 0) {
            shouldSkip();
            this.retryCount = 1;
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    BaseActivity.this.runPendingTasks();
                }
            }, 300);
        }
        shouldSkip();
    }

    /**
     * Returns the view even when the id is not found (null), so callers can tell whether the text
     * was set.
     */
    public TextView setTextById(@IdRes int i, CharSequence charSequence) {
        TextView textView = (TextView) findViewById(i);
        if (textView != null) {
            shouldSkip();
            textView.setText(charSequence);
        }
        return textView;
    }

    /**
     * With null or no colors, nothing changes. One color gives a solid content background and the
     * same status bar color. Two or more give a gradient background and status bar color 0, which
     * as an ARGB int is fully transparent.
     */
    public void applyBackground() {
        int[] gradientColors = getGradientColors();
        shouldSkip();
        if (gradientColors != null && gradientColors.length > 0) {
            View findViewById = findViewById(16908290);
            if (gradientColors.length == 1) {
                findViewById.setBackgroundColor(gradientColors[0]);
            } else {
                shouldSkip();
                findViewById.setBackground(GradientUtils.createGradient(gradientColors));
            }
            if (getWindow() != null) {
                int i = 0;
                if (gradientColors.length == 1) {
                    i = gradientColors[0];
                }
                getWindow().setStatusBarColor(i);
            }
        }
        shouldSkip();
    }

    /**
     * Tries the BackToolbar with id view_toolbar first and falls back to a plain Toolbar with id
     * toolbar. Both send the back click to onBackPressed. onCreate calls initBackToolbar, not this
     * method.
     */
    public void setupToolbar() {
        BackToolbar backToolbar = (BackToolbar) findViewById(R.id.view_toolbar);
        if (backToolbar != null) {
            backToolbar.setBackButton(getBackIconRes(), view -> onNavigationClick(view));
            return;
        }
        shouldSkip();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(getBackIconRes());
            toolbar.setNavigationOnClickListener(view -> onNavigationIconClick(view));
        }
    }

    /**
     * Unlike setupToolbar, this checks shouldShowBackToolbar and has no plain Toolbar fallback. It
     * returns the found toolbar, or null, for the subclass to use further.
     */
    public BackToolbar initBackToolbar() {
        BackToolbar backToolbar = (BackToolbar) findViewById(R.id.view_toolbar);
        shouldSkip();
        if (backToolbar != null && shouldShowBackToolbar()) {
            backToolbar.setBackButton(getBackIconRes(), view -> onViewBackClick(view));
        }
        return backToolbar;
    }

    public boolean shouldShowBackToolbar() {
        return true;
    }

    public void cancelViewAnimation(View view) {
        if (view != null && view.getAnimation() != null) {
            shouldSkip();
            view.getAnimation().cancel();
            view.clearAnimation();
        }
    }

    /**
     * The override runs after super.finish, which replaces the exit animation with none (resource
     * 0) when hasCustomTransition is true.
     */
    @Override
    public void finish() {
        super.finish();
        getLogTag();
        if (hasCustomTransition()) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Returns false while paused or when the queue is empty, and in that case also resets
     * retryCount.
     */
    public final boolean canRunTasks() {
        if (this.paused || this.pendingTasks.size() <= 0) {
            shouldSkip();
            this.retryCount = 0;
            return false;
        }
        return true;
    }

    @Override
    public Resources getResources() {
        // When shouldFixFontScale is true and the user font scale is not 1.0, for example 1.3,
        // this returns Resources built from a default Configuration. Text sizes then ignore the
        // user scale. With a scale of exactly 1.0 the normal resources are returned.
        if (!shouldFixFontScale()) {
            return super.getResources();
        }
        shouldSkip();
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale == 1.0f) {
            return resources;
        }
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        Resources resources2 = createConfigurationContext(configuration).getResources();
        return resources2;
    }

    /**
     * Pads either the toolbar container or, failing that, the first child of the fixed-id content
     * view if that child is a ViewGroup. It uses the top offset from BarUtils2 and needs
     * activityRef, which onCreate sets before calling this.
     */
    public final void applyStatusBarPadding() {
        if (shouldAdjustPadding() && shouldPadContent()) {
            shouldSkip();
            View view = getToolbarContainer();
            if (view == null) {
                ViewGroup viewGroup = (ViewGroup) findViewById(16908290);
                if (viewGroup.getChildCount() > 0) {
                    shouldSkip();
                    View childAt = viewGroup.getChildAt(0);
                    if (childAt instanceof ViewGroup) {
                        view = childAt;
                    }
                }
            }
            if (view == null) {
                return;
            }
            // The top padding is replaced, not added to, so a second call does not stack the
            // offset. The start, end and bottom padding are kept.
            view.setPadding(view.getPaddingStart(), BarUtils2.getBarOffset(this.activityRef.get()), view.getPaddingEnd(), view.getPaddingBottom());
        }
    }

    public int[] getGradientColors() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // When canGoBack returns false, the back action is dropped silently.
        if (!canGoBack()) {
            return;
        }
        shouldSkip();
        super.onBackPressed();
    }

    /**
     * onCreate compares this value with getRequestedOrientation and applies it when they differ.
     * Subclasses override it to choose another orientation.
     */
    public int getRequiredOrientation() {
        return 1;
    }

    public boolean shouldFixFontScale() {
        return true;
    }

    public int getStatusBarColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    @Deprecated
    public boolean shouldAdjustPadding() {
        return true;
    }

    public boolean shouldPadContent() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The transition override and window flags are applied before super.onCreate. The handler
        // and activityRef come after. setContentView comes before the background, padding and
        // toolbar steps, because those look up views in the layout. onPageCreated runs last, so
        // subclasses see the prepared layout.
        if (hasCustomTransition()) {
            overridePendingTransition(0, 0);
        }
        Window window = getWindow();
        if (window != null) {
            getLogTag();
            window.getDecorView().setSystemUiVisibility(1280);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusBarColor());
        }
        shouldSkip();
        super.onCreate(bundle);
        this.activityRef = new WeakReference<>(this);
        this.handler = new Handler();
        // On API level 26 a translucent or floating activity gets no fixed orientation. Instead,
        // unlockOrientation clears the orientation stored in its ActivityInfo. Every other case
        // applies getRequiredOrientation.
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucentTheme()) {
                shouldSkip();
                unlockOrientation();
            } else if (getRequestedOrientation() != getRequiredOrientation()) {
                setRequestedOrientation(getRequiredOrientation());
            }
        } else if (getRequestedOrientation() != getRequiredOrientation()) {
            setRequestedOrientation(getRequiredOrientation());
        }
        getLogTag();
        setContentView(getLayoutId());
        applyBackground();
        shouldSkip();
        applyStatusBarPadding();
        initBackToolbar();
        onPageCreated(bundle);
        shouldSkip();
    }

    @Override
    public void setRequestedOrientation(int i) {
        // Repeats the API level 26 translucent check, so later calls from subclasses are also
        // ignored on those screens.
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucentTheme()) {
                shouldSkip();
                return;
            }
        }
        super.setRequestedOrientation(i);
    }

    /**
     * Uses reflection to set screenOrientation on the ActivityInfo held in Activity's private
     * mActivityInfo field. It returns false and prints the stack trace if any reflective step
     * throws.
     */
    public final boolean unlockOrientation() {
        String str2 = "mActivityInfo";
        try {
            Field declaredField = Activity.class.getDeclaredField(str2);
            shouldSkip();
            declaredField.setAccessible(true);
            ((ActivityInfo) declaredField.get(this)).screenOrientation = -1;
            declaredField.setAccessible(false);
            shouldSkip();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            getLogTag();
            return false;
        }
    }

    public final boolean isTranslucentTheme() {
        // Reads the platform's internal Window attribute array and resolves it against this
        // activity's theme. It then calls the hidden static ActivityInfo.isTranslucentOrFloating.
        // Any exception makes the activity count as not translucent.
        try {
            int[] iArr = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            getLogTag();
            TypedArray obtainStyledAttributes = obtainStyledAttributes(iArr);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", new Class[]{TypedArray.class});
            method.setAccessible(true);
            boolean booleanValue = ((Boolean) method.invoke(null, new Object[]{obtainStyledAttributes})).booleanValue();
            getLogTag();
            method.setAccessible(false);
            return booleanValue;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Looks for ll_toolbar first, then view_toolbar, and returns null when neither exists.
     */
    public View getToolbarContainer() {
        View findViewById = findViewById(R.id.ll_toolbar);
        shouldSkip();
        if (findViewById == null) {
            findViewById = findViewById(R.id.view_toolbar);
        }
        return findViewById;
    }

    public boolean hasCustomTransition() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Removes every posted callback, so a pending runPendingTasks never runs after destroy.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        getLogTag();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getLogTag();
        // A run that is already posted will then find canRunTasks false, clear the flag and leave
        // the queue untouched until onResume.
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogTag();
        // Clears paused before scheduling, or canRunTasks would refuse the queue.
        this.paused = false;
        scheduleTasks();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is consumed (returns true) when canGoBack is false. Every other key, and key
        // code 4 when going back is allowed, goes to the default handling.
        if (4 != i || canGoBack()) {
            return super.onKeyDown(i, keyEvent);
        }
        return true;
    }

    public int getBackIconRes() {
        return R.mipmap.default_btn_back_white;
    }

    public static boolean shouldSkip() {
        return false;
    }

    public static String getLogTag() {
        return "kapc";
    }
}
