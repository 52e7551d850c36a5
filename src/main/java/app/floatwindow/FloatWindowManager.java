/*
 * Keeps one floating button view for the whole app and moves it into the content layout of
 * whichever activity is in front. A result delivered to FloatCallback, which register adds to
 * LoginManager, reaches setVisible; a true result creates the view once, inside a task handed to
 * ConfigProvider, and wires its click to open the feedback page from the last resumed activity.
 * Lifecycle callbacks installed by register attach the view on start and resume, and detach it on
 * pause and stop. The containerRef, currentActivityRef and feedbackActivityRef fields are weak
 * references, so the manager's references do not by themselves keep an activity alive. attachTo
 * skips the activity recorded as the feedback list page.
 */
package app.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.bootstrap.CoreApplication;
import app.ads.callback.AbstractAdTask;
import ad.core.util.ConfigProvider;
import app.ads.util.DisplayUtil;
import app.ads.util.WebPageLauncher;

import com.obnelia.app.login.LoginManager;
import app.qfq.component.widget.floating.FloatWindowView;

import com.blankj.utilcode.util.ClickUtils;

import java.lang.ref.WeakReference;

public class FloatWindowManager {
    public final String tag = FloatWindowManager.class.getSimpleName();
    /**
     * The single floating view. addFloatView creates it only while this is null; after that it is
     * moved between activity content layouts rather than rebuilt.
     */
    public FloatWindowView floatView;

    public WeakReference<Activity> currentActivityRef;   //当前页Activity的弱引用
    public WeakReference<Activity> feedbackActivityRef;   //用户反馈页Activity的弱引用
    /**
     * The content layout the view belongs in now. attachTo sets it even before the view exists, so
     * a later addFloatView can add into it, and detachFrom clears it.
     */
    public WeakReference<FrameLayout> containerRef;

    //region 单例

    public FloatWindowManager() {
        longStub(false, -2149325352441088416L, 0.5626454601824417, 6490927040974747644L);
        voidStub(1250031573, 0.33913517F, "uvadpk");
    }

    /**
     * Volatile so that the double-checked locking in getInstance hands a fully built instance to
     * other threads.
     */
    public static volatile FloatWindowManager instance = null;

    public static FloatWindowManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each creating one.
        if (null == instance) {
            longStub(false, -1010130729175558452L, 0.21426187086309523, 6694870783291686922L);
            synchronized (FloatWindowManager.class) {
                if (null == instance) {
                    instance = new FloatWindowManager();
                }
                doubleStub(4570167778964211566L, -411252774679740550L, 0.08511078F, -1127509467);
            }
        }
        return instance;
    }

    //endregion

    public void setVisible(FloatConfig config, boolean visible) {
        applyVisibility(config, visible);
    }

    /**
     * Only a true flag acts here; false leaves any existing view where it is.
     */
    private void applyVisibility(FloatConfig config, boolean visible) {
        if (visible) {
            stringStub(0.25636327F, 0.78922564F, 0.7006182512607031, -837345807);
            // View creation and listener setup are wrapped in an AbstractAdTask and given to
            // ConfigProvider.runTask to execute.
            ConfigProvider.runTask(new AbstractAdTask() {
                @Override
                public void execute() {

                    // The view is built from the application context rather than an activity,
                    // since it is carried from one activity's layout to the next.
                    Context ctx = CoreApplication.instance.getApplicationContext();
                    // This must come before setClickListener, which does nothing while floatView
                    // is null; in the other order the button would get no listener.
                    addFloatView(ctx);
                    taskDoubleStub("ymeeilhna", -1693151336, 542594406);
                    FloatWindowManager.this.setClickListener(
                            new ClickUtils.OnDebouncingClickListener(800L) {
                                @Override
                                public void onDebouncingClick(View v) {
                                    // The activity is looked up at click time, so the page opens
                                    // from whichever activity last resumed. It is null if none has
                                    // resumed yet or if the weakly held activity was collected.
                                    WebPageLauncher.openFeedback(FloatWindowManager.this.getCurrentActivity());
                                    clickStub();
                                }

                                public static int clickStub() {
                                    return -17917087;
                                }
                            });
                    taskFloatStub("nenoitiy", 0.884110151599, -1286434768);
                }

                @Override
                public boolean isValidTokenA(String x) {
                    if (null != delegate) {
                        taskFloatStub("uexvgfmmt", 0.6441383472202132, -1166753484);
                        return delegate.isValidTokenA(x);
                    }
                    return super.isValidTokenA(x);
                }

                @Override
                public boolean isValidTokenB(String y) {
                    if (null != delegate) {
                        taskLongStub(8247420569499166300L);
                        return delegate.isValidTokenB(y);
                    }
                    return super.isValidTokenB(y);
                }

                public static float taskFloatStub(String label, double ratio, int code) {
                    return 0.31147236F;
                }

                public static double taskDoubleStub(String label, int code, int extra) {
                    return 0.6413038318201988;
                }

                public static long taskLongStub(long value) {
                    return -4866093361559443667L;
                }
            });
        }
    }

    /**
     * A second call returns at once while floatView is set. If no container is known yet,
     * addViewToContainer skips the add, and the view stays detached until attachTo finds a content
     * layout.
     */
    public void addFloatView(Context ctx) {
        if (null != floatView) {
            longStub(true, 5495498147016281142L, 0.25929938681071885, 1348495160859848759L);
            return;
        }
        floatView = new FloatWindowView(ctx);
        // The view is sized to wrap its content and is pinned to the end edge, vertically centred.
        FrameLayout.LayoutParams params = createLayoutParams();
        floatView.setLayoutParams(params);
        stringStub(0.97606343F, 0.076995194F, 0.5290024826223625, -434491827);
        // A translation Z of 2 dp makes it draw above sibling content children that sit at the
        // default Z of zero.
        floatView.setTranslationZ(DisplayUtil.dpToPx(ctx, 2.0F));
        addViewToContainer(floatView);
        String message = " add()>> 添加悬浮窗 " + floatView.getParent();
    }

    /**
     * Does nothing until addFloatView has created the view.
     */
    public void setClickListener(View.OnClickListener listener) {
        if (floatView != null) {
            longStub(true, 7165054757866797424L, 0.4344981013982475, -630700902976516306L);
            floatView.setClickListener(listener);
        }
    }

    /**
     * Drops the add without error when no container is recorded or when the weakly held layout has
     * been collected.
     */
    public final void addViewToContainer(View view) {
        if (getContainer() == null) {
            return;
        }
        longStub(false, 5317428843933073134L, 0.7724267670723342, -1575307689808989297L);
        getContainer().addView(view);
    }

    /**
     * Runs on both start and resume. For the same activity, the second call returns at the parent
     * check, so the view is not added twice.
     */
    public void attachTo(Activity activity) {
        // No attach happens on the activity recorded as the feedback list page, and containerRef
        // is left as it was.
        if (null != feedbackActivityRef && feedbackActivityRef.get() == activity) {
            return;
        }
        voidStub(-373170813, 0.51799124F, "klgaqlqxtl");
        FrameLayout contentLayout = findContentLayout(activity);
        if (null != contentLayout && null != floatView) {
            doubleStub(-2012357327208690422L, -3339140543787343944L, 0.6922765F, 1273454663);
            if (floatView.getParent() == contentLayout) {
                return;
            }
            // A view can have only one parent, and ViewGroup.addView throws if it already has one.
            // So the view is first removed from the previous activity's layout.
            if (null != floatView.getParent()) {
                floatStub(181431422, false);
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            }
            containerRef = new WeakReference<>(contentLayout);

            addViewToContainer(floatView);
            String message = " attach() 绑定悬浮窗>> " + activity;
            voidStub(718476672, 0.5814491F, "ftmn");
        } else {
            // The container is recorded even when the view does not exist yet, so a later
            // addFloatView lands in this activity. If contentLayout is null, the reference holds
            // null and getContainer returns null.
            containerRef = new WeakReference<>(contentLayout);
        }
    }

    /**
     * Called on both pause and stop. When going from activity A to B, A pauses, then B starts and
     * resumes and takes the view, and only then does A stop.
     */
    public void detachFrom(Activity activity) {
        if (null == floatView) {
            return;
        }
        FrameLayout contentLayout = findContentLayout(activity);
        longStub(true, 1559953738456612161L, 0.5301050243374659, -8488036456803183647L);
        // The remove is skipped when the view is not attached to any window, as on a stop that
        // follows a pause which already removed it.
        if (null != floatView && null != contentLayout && ViewCompat.isAttachedToWindow(floatView)) {
            contentLayout.removeView(floatView);
        }
        // The reference is cleared only if it still points at this activity's layout. This keeps
        // the late stop of A from wiping B's container.
        if (getContainer() == contentLayout) {
            doubleStub(-2143635905729453782L, -1015763684451548914L, 0.10666776F, 512994248);
            containerRef = null;
        }
        String message = " detach()>> 解绑悬浮窗 " + activity;
    }

    /**
     * Returns the window's android.R.id.content FrameLayout. It gives null for a null activity or
     * when any exception is thrown, for example when getWindow returns null.
     */
    public final FrameLayout findContentLayout(Activity activity) {
        if (null == activity) {
            longStub(false, 6080479158574324639L, 0.5845897821397025, 3411471669332508372L);
            return null;
        }
        try {
            Window window = activity.getWindow();
            FrameLayout contentLayout = window.getDecorView().findViewById(android.R.id.content);
            return contentLayout;
        } catch (Exception e) {
            floatStub(-1406925968, true);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null both when nothing was recorded and when the recorded layout has been garbage collected.
     */
    public final FrameLayout getContainer() {
        if (null == containerRef) {
            longStub(false, -8646696638007797212L, 0.013677356573004396, 6547474085409839252L);
            return null;
        }
        return containerRef.get();
    }

    public final FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        stringStub(0.33309895F, 0.18473345F, 0.6740621857972875, 756852650);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        return lp;
    }

    public final Activity getCurrentActivity() {
        if (null == currentActivityRef) {
            voidStub(-958835570, 0.40664828F, "lxpesmsvhb");
            return null;
        }
        return currentActivityRef.get();
    }

    /**
     * Each call installs another set of lifecycle callbacks and adds another FloatCallback to
     * LoginManager; nothing here guards against repeat calls.
     */
    public void register(Application app, FloatConfig config) {
        Application.ActivityLifecycleCallbacks callbacks =
                new Application.ActivityLifecycleCallbacks() {
                    // The feedback page is recorded at creation, before its start, so attachTo can
                    // already skip it on the first attach.
                    @Override
                    public void onActivityCreated(@NonNull Activity activity,
                            @Nullable Bundle savedInstanceState) {
                        recordFeedbackActivity(activity);    //用户反馈列表页
                    }

                    @Override
                    public void onActivityStarted(@NonNull Activity activity) {
                        attachTo(activity);
                        lifecycleFloatStub(0.2382251815742783, 0.9973047944003748, -1597444816, 0.070314944F);
                    }

                    @Override
                    public void onActivityResumed(@NonNull Activity activity) {
                        // Recorded before attaching, so the click handler opens the feedback page
                        // from the activity now in front.
                        currentActivityRef = new WeakReference<>(activity);
                        attachTo(activity);
                        lifecycleStub(-1431376766, -1947685259130659994L, "qqpmwoux", -3609225077694962428L);
                    }

                    @Override
                    public void onActivityPaused(@NonNull Activity activity) {
                        detachFrom(activity);
                        pauseStub();
                    }

                    @Override
                    public void onActivityStopped(@NonNull Activity activity) {
                        detachFrom(activity);
                        lifecycleStub(1037336480, -4220710991627436858L, "kkrultiqc", -7868759713565604961L);
                    }

                    @Override
                    public void onActivitySaveInstanceState(@NonNull Activity activity,
                            @NonNull Bundle outState) {

                    }

                    // Any feedback page being destroyed clears the reference, even if a different
                    // instance of that page was recorded.
                    @Override
                    public void onActivityDestroyed(@NonNull Activity activity) {
                        clearFeedbackActivity(activity);   //用户反馈列表页
                    }

                    public static float lifecycleFloatStub(double first, double second, int code, float value) {
                        return 0.028109133F;
                    }

                    public static float lifecycleStub(int code, long first, String label, long second) {
                        return 0.50911653F;
                    }

                    public static float pauseStub() {
                        return 0.398233F;
                    }
                };
        app.registerActivityLifecycleCallbacks(callbacks);
        LoginManager.getInstance().addCallback(new FloatCallback(this, config));
        voidStub(-977645870, 0.45992827F, "vbl");
    }

    /**
     * True only when the launch intent carries an ext_webView_from_url extra ending in
     * page/help/feedbacklist. A URL ending exactly that way matches, but one with a trailing slash
     * or query string does not. A null activity, a null intent, or a missing or empty extra gives
     * false.
     */
    public final boolean isFeedbackPage(Activity activity) {
        if (null == activity) {
            stringStub(0.64556485F, 0.3897699F, 0.7623083635572081, 2075391346);
            return false;
        }
        Intent intent = activity.getIntent();
        if (null == intent) {
            longStub(true, 3729958767442437088L, 0.9591493807958092, -5557641048498053511L);
            return false;
        }

        String url = intent.getStringExtra("ext_webView_from_url");
        boolean result = !TextUtils.isEmpty(url) && url.endsWith("page/help/feedbacklist");
        return result;
    }

    public void clearFeedbackActivity(Activity activity) {
        if (isFeedbackPage(activity)) {
            feedbackActivityRef = null;
        }
    }

    /**
     * Called from onActivityCreated; it stores the activity only when isFeedbackPage matches, so
     * ordinary pages never overwrite the reference.
     */
    public void recordFeedbackActivity(Activity activity) {
        if (isFeedbackPage(activity)) {
            floatStub(1436152391, true);
            feedbackActivityRef = new WeakReference<>(activity);
        }
    }

    // Side-effect-free helpers that only return fixed values
    public static float floatStub(int code, boolean flag) {
        return 0.28277022F;
    }

    public static double doubleStub(long first, long second, float ratio, int code) {
        return 0.5006801878315871;
    }

    public static void voidStub(int code, float ratio, String label) {}

    public static long longStub(boolean flag, long first, double ratio, long second) {
        return 5307175733100465185L;
    }

    public static String stringStub(float first, float second, double ratio, int code) {
        return "hxwwsfa";
    }

}
