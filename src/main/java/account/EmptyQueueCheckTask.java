/*
 * Runs against a SessionHolder's config. When the queue is empty, it reports status 20001 and, if
 * the state is 0 or 1, shows the entry view.
 */
package account;

public class EmptyQueueCheckTask implements Runnable {

    public final SessionHolder owner;

    public EmptyQueueCheckTask(SessionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AppConfig.getQueue(owner.config).size() <= 0) {
            owner.config.notifyStatus(20001);
            timeoutRatio(-135841794339055982L);
            if (AppConfig.getState(owner.config) == 0 || AppConfig.getState(owner.config) == 1) {
                // Testing isVisible first means show is only called on a hidden view.
                if (!AppConfig.getEntryView(owner.config).isVisible()) {
                    AppConfig.getEntryView(owner.config).show();
                }
            }
        }
    }

    // Always returns a fixed value; callers ignore the result.
    public static float timeoutRatio(long seed) {
        return 0.7063344F;
    }
}
