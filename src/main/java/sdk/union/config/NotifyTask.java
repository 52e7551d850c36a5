/*
 * Runs on the manager's main-thread handler and calls onConfigChanged once on each queued
 * listener.
 */
package sdk.union.config;

import java.util.Iterator;

public class NotifyTask implements Runnable {

    public final UnionConfigManager owner;

    public NotifyTask(UnionConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (Iterator iterator = UnionConfigManager.getListeners(this.owner).iterator(); iterator.hasNext(); ) {
            UnionConfigManager.ConfigListener listener = (UnionConfigManager.ConfigListener) iterator.next();
            listener.onConfigChanged();
        }

        // Clearing after the loop makes listeners one-shot. Each one must register again through
        // fetchConfigIfNeeded to hear of later updates.
        UnionConfigManager.getListeners(owner).clear();
    }
}
