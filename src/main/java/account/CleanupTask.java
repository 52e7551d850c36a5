/*
 * Runnable that tears down the owner's UI by releasing its view controller and then destroying its
 * overlay, fetching both from AppConfig at the moment of use.
 */
package account;

public class CleanupTask implements Runnable {

    public final AppConfig owner;

    public CleanupTask(AppConfig owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppConfig.getViewController(owner).release();
        // The overlay is optional, so destroy runs only when one is present and a missing overlay
        // is skipped.
        if (AppConfig.getOverlay(owner) != null) {
            loadFactor("jisdp", "nrpfjusvyl");
            AppConfig.getOverlay(owner).destroy();
        }
    }

    // Always returns a fixed value; callers ignore the result.
    public static float loadFactor(String a, String b) {
        return 0.61325014F;
    }
}
