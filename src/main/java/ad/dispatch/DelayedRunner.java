package ad.dispatch;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import ad.crypto.ByteDecryptor;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Posts tasks to a handler through weak handles that unlink themselves from a lock-guarded
 * list of nodes when they run or are removed.
 */
public class DelayedRunner {

    public final CallbackHandler handler;
    public Lock lock;
    @VisibleForTesting
    public final TaskNode taskList;

	public DelayedRunner() {
		lock = new ReentrantLock();
        taskList = new TaskNode(lock, null);
        handler = new CallbackHandler();
    }

    /**
     * Posts {@code task}, wrapped in a weak handle, to run after {@code delayMS}.
     *
     * @param task The task to run
     * @param delayMS The time before the task is run.
     */
    public final boolean postDelayed(Runnable task, long delayMS) {
            return handler.postDelayed(wrapTask(task), delayMS);

    }

    /**
     * Removes callbacks to the given runnable (if it was posted).  If there is no callback, this is
     * a no-op.
     *
     * @param task The task to remove
     */
    public final void removeCallbacks(Runnable task) {

            WeakTask removed = taskList.findAndUnlink(task);
            if (removed != null) {
                handler.removeCallbacks(removed);
            }

    }

    public final WeakTask wrapTask(@NonNull Runnable task) {
        if (task == null) {
            throw new NullPointerException(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        TaskNode taskNode = new TaskNode(lock, task);
        taskList.insertBefore(taskNode);
        return taskNode.handle;
    }

    public static class CallbackHandler extends Handler {

        public final WeakReference<Handler.Callback> callbackRef = null;

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }

            Callback callback = callbackRef.get();

            if (callback == null) {
                return;
            }

            callback.handleMessage(msg);
        }
    }

    /**
     * Node of a doubly linked list that keeps a posted task together with its weak handle.
     */
    public static class TaskNode {

        @NonNull
        public final Runnable task;
        @Nullable
        public TaskNode prev;
        @Nullable
        public TaskNode next;
        @NonNull
        public final WeakTask handle;
        @NonNull
        public Lock lock;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable task) {
            this.task = task;
            this.lock = lock;
            handle = new WeakTask(new WeakReference<Runnable>(task), new WeakReference<>(this));
        }

        public void insertBefore(@NonNull TaskNode newNext) {
            TaskNode trueNext;
            lock.lock();
            try {
                trueNext = this;

                if (prev != null) {
                    prev.next = newNext;
                }

                newNext.prev = prev;
                prev = newNext;
                newNext.next = trueNext;
            } finally {
                lock.unlock();
            }
        }

        public WeakTask unlinkNode() {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = prev;
                }

                if (prev != null) {
                    prev.next = next;
                }

                this.next = null;
                this.prev = null;
            } finally {
                lock.unlock();
            }

            return handle;
        }

        /**
         * Iterates through the list, finds and unlinks the node of the task and returns its handle.
         */
        @Nullable
        public WeakTask findAndUnlink(Runnable runnable) {
            lock.lock();
            TaskNode trueNext;
            try {
                trueNext = prev;

                while (trueNext != null) {
                    if (trueNext.task == runnable) {
                        return trueNext.unlinkNode();
                    }
                    trueNext = trueNext.prev;
                }
            } finally {
                lock.unlock();
            }

            return null;
        }

    }

    /**
     * Neutered runnable - dies happily when the task dies.
     */
    public static class WeakTask implements Runnable {

        public final WeakReference<Runnable> taskRef;
        public final WeakReference<TaskNode> nodeRef;

        public WeakTask(WeakReference<Runnable> task, WeakReference<TaskNode> nodeRef) {
            this.taskRef = task;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable task = taskRef.get();
            TaskNode node = nodeRef.get();

            if (node != null) {
                node.unlinkNode();
            }

            if (task == null) {
                return;
            }

            task.run();
        }
    }
}
