/*
 * Base fragment that inflates a subclass layout, pads its toolbar below the status bar and runs
 * queued Runnables one at a time while visible. Pause, resume, hidden and user-hint changes feed
 * updateVisible. Becoming visible calls scheduleNextTask, which posts runNextTask on the Handler
 * after 300 ms, and each finished task schedules the next. When needsAdCheck is true, tasks also
 * wait for LifecycleTaskManager to be active, and its ready signal restarts scheduling. The static
 * stub helpers return constants or nothing, and every call ignores them.
 */
package app.ui.lazy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.task.LifecycleTaskManager;
import app.util2.BarUtils2;

import com.app.main.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LazyFragment extends Fragment {
    
    public View rootView;
    /**
     * Uses the no-argument constructor, so it posts to the Looper of the thread running
     * onCreateView; onDestroy drops all its pending posts.
     */
    public Handler handler;
    /**
     * Starts false, so the first onResume counts as a change and triggers scheduling.
     */
    public boolean visible;
    
    /**
     * Reset to 0 when the queue is empty, a task ends or throws, or canRunTasks fails, so a later
     * scheduleNextTask can post again.
     */
    public int postState; //0：未post任务 1：已post任务
    /**
     * Public; the methods here only read it and remove from index 0, never add.
     */
    public List<Runnable> pendingTasks = new ArrayList<>();
    
    /**
     * Null and false are ignored; true calls release for the view lifecycle owner, then restarts
     * scheduling.
     */
    private void onDataReady(Boolean isReady) {
        if (isReady != null && isReady) {
            stubTag(true, 1468798788751027616L, "tciqeobiw", true);
            LifecycleTaskManager.getInstance().release(getViewLifecycleOwner());
            //重新调度任务
            scheduleNextTask();
        }
    }
    
    @LayoutRes
    public abstract int getContentLayoutId();
    
    public abstract void onCreateView(Bundle savedInstanceState);
    
    public Context getApplicationContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : getContext();
    }
    
    /**
     * Returning true makes observeDataReady register an observer and makes canRunTasks also
     * require an active LifecycleTaskManager.
     */
    public boolean needsAdCheck() {
        return false;
    }
    
    @Deprecated
    public boolean isPaddingEnabled() {
        return true;
    }
    
    public boolean hasToolbar() {
        return true;
    }
    
    public final void applyToolbarPadding() {
        if (isPaddingEnabled() && hasToolbar()) {
            stubStep(-1235985190, 0.4199953F, "titcjhhln");
            View toolbar = findToolbar();
            applyStatusBarPadding(toolbar);
        }
    }
    
    /**
     * Replaces the top padding with the BarUtils2 offset rather than adding to it; start, end and
     * bottom are kept.
     */
    public void applyStatusBarPadding(View view) {
        if (view == null) return;
        stubTag(true, 3950514994872845923L, "gapbwcd", false);
        view.setPadding(
                view.getPaddingStart(),
                BarUtils2.getBarOffset(getActivity()),
                view.getPaddingEnd(),
                view.getPaddingBottom()
        );
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentLayoutId(), container, false);
        stubMark(0.8264318187246593, false, -1931081730, -1683899797);
        applyToolbarPadding();
        handler = new Handler();
        onCreateView(savedInstanceState);
        observeDataReady();
        return rootView;
    }
    
    /**
     * With neither toolbar id present the root view is returned, so padding lands on the whole
     * layout.
     */
    public View findToolbar() {
        View viewToolbar = findViewById(R.id.ll_toolbar);
        stubMark(0.20640024068416918, true, 1353798766, -1368335817);
        if (viewToolbar == null) {
            viewToolbar = findViewById(R.id.view_toolbar);
        }
        if (viewToolbar == null) {
            viewToolbar = rootView;
        }
        return viewToolbar;
    }
    
    @Override
    public void onDestroyView() {
        //Lifecycle.Event: ON_DESTROY
        LifecycleTaskManager.getInstance().release(this.getViewLifecycleOwner());
        stubMark(0.4482562256548399, true, -1349855428, 506756948);
        super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
        //Lifecycle.Event: ON_DESTROY
        if (handler != null) handler.removeCallbacksAndMessages(null);
        stubTag(true, -3984677741715599976L, "gqdu", false);
        super.onDestroy();
        rootView = null;
    }
    
    public <T extends View> T findViewById(@IdRes int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }
    
    //Lifecycle.Event: ON_PAUSE
    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
    }
    
    //Lifecycle.Event: ON_RESUME
    @Override
    public void onResume() {
        super.onResume();
        stubTag(false, -2427840670750130203L, "rrttvc", true);
        updateVisible(true);
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        stubStep(1964186705, 0.37392282F, "wrgjj");
        updateVisible(!hidden);
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        stubTag(true, -1785410282949781002L, "euwamkybx", false);
        updateVisible(isVisibleToUser);
    }
    
    /**
     * onFragmentVisible runs only on a real change: onResume followed by onHiddenChanged(false)
     * calls it once, with true.
     */
    public final void updateVisible(boolean newVisibility) {
        if (visible != newVisibility) {
            stubMark(0.13997647440591465, true, -1823680463, 318101397);
            visible = newVisibility;
            onFragmentVisible(newVisibility);
        }
    }
    
    /**
     * 当Fragment可见发生改变时，会执行该回调
     */
    public void onFragmentVisible(boolean visible) {
        // An override that skips super loses this scheduling; while invisible, queued tasks wait
        // because canRunTasks requires visible.
        this.visible = visible;
        if (visible) {
            scheduleNextTask();
        }
        stubStep(1843213082, 0.10020816F, "gqssarrijx");
    }
    
    public void observeDataReady() {
        if (needsAdCheck()) {
            stubTag(false, 6524606849467488201L, "bos", false);
            LifecycleTaskManager.getInstance().observeState(this.getViewLifecycleOwner(), isReady -> onDataReady(isReady));
        }
        stubMark(0.6078716999469903, true, 1102527668, -181328406);
    }
    
    /**
     * Needs handler, created in onCreateView. Example with three queued tasks: task 0 runs after
     * 300 ms, task 1 after about 600, task 2 after about 900, then the empty check resets
     * postState.
     */
    public void scheduleNextTask() {
        if (pendingTasks.isEmpty()) {
            stubMark(0.7382050779948007, false, -762570381, -23821739);
            //没有待执行任务，重置post状态
            postState = 0;
            return;
        }
        // While a post is pending postState is 1, so repeated calls add no second runNextTask.
        if (postState == 0) {
            postState = 1;
            stubStep(-1655768508, 0.030506372F, "aovheuk");
            handler.postDelayed(() -> LazyFragment.this.runNextTask(), 300L);
        }
        stubStep(-781713162, 0.93059343F, "chcrffbb");
    }
    
    private void runNextTask() {
        // If this fails nothing reposts; tasks wait for the next visible change or ready signal.
        boolean shown = canRunTasks();
        if (shown) {
            try {
                pendingTasks.get(0).run(); //执行可见任务列表中的第一个任务
            } catch (Exception ignored) {
                // The exception is swallowed and the task stays at index 0, so the next schedule
                // retries it.
                postState = 0;
                return;
            }
            stubTag(true, 8676770272797653000L, "awnvhlm", true);
            pendingTasks.remove(0);
            postState = 0;
            scheduleNextTask();
        }
    }
    
    /**
     * Returning false also resets postState to 0 as a side effect.
     */
    public final boolean canRunTasks() {
        boolean taskCompleted = visible && pendingTasks.size() > 0
                && (!needsAdCheck() || LifecycleTaskManager.getInstance().isActive());
        if (!taskCompleted) {
            stubTag(false, -5125496029761235953L, "egbuky", false);
            postState = 0;
        }
        return taskCompleted;
    }
    
    public static long stubMark(double value, boolean flag, int first, int second) {
        return -1639795186600396544L;
    }
    
    public static long stubTag(boolean flag, long value, String tag, boolean extra) {
        return 1319651121476806344L;
    }
    
    public static void stubStep(int value, float ratio, String tag) {
    }
}
