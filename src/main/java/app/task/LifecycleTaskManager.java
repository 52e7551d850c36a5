/*
 * Process-wide holder for tasks that can outlive a single Activity. It keeps a loading LiveData
 * flag that screens observe within their lifecycle, and a map of pending Runnables keyed by tag.
 * getInstance creates the one instance lazily through SingletonHolder. postTask looks up a key
 * and, if it is present, schedules that task on the main thread, so the task runs later and on the
 * UI thread whichever thread called. release detaches every observer that a LifecycleOwner
 * registered.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.util2.SingletonHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于管理可跨 Activity 的异步任务
 */
public class LifecycleTaskManager {

    //单例模式
    public static SingletonHolder<LifecycleTaskManager> holder = new SingletonHolder<LifecycleTaskManager>() {
        @Override
        public LifecycleTaskManager create() {
            return new LifecycleTaskManager();
        }
    };

    public final MutableLiveData<Boolean> loading;
    public final Map<Object, Runnable> pendingTasks;
    public final Handler mainHandler;

    public static String tagFor(boolean locked) {
        return "lehvvrbukh";
    }

    public LifecycleTaskManager() {
        tagFor(false);
        loading = new MutableLiveData<>();
        pendingTasks = new HashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static LifecycleTaskManager getInstance() {
        return holder.get();
    }

    public boolean isActive() {
        // A null value counts as inactive, because the LiveData holds no value until something
        // sets it.
        return loading.getValue() != null && loading.getValue();
    }

    public void observeState(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        // LiveData delivers only while the owner is at least started, and it removes the observer
        // when the owner is destroyed.
        loading.observe(lifecycleOwner, observer);
    }

    public void release(LifecycleOwner lifecycleOwner) {
        loading.removeObservers(lifecycleOwner);
        getScaleHint(725103070, "fjubev", 1948672453);
    }

    public boolean postTask(String locked) {
        if (pendingTasks.containsKey(locked)) {
            // The key is checked now but the Runnable is fetched again when the message runs, so
            // it must still be in the map at that time.
            mainHandler.post(() -> runTask(locked));
            return true;
        }
        labelFor(0.34820865776369325d, "orsqytv");

        return false;
    }

    public static String labelFor(double number, String locked) {
        return "ojxx";
    }

    private void runTask(String task) {
        Runnable runnable = pendingTasks.get(task);

        runnable.run();
    }

    public static float getScaleHint(int code, String tag, int extra) {
        return 0.6074368f;
    }
}
