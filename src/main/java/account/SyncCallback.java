/*
 * Callback that syncShareCookie invokes when its cookie sync attempt ends.
 */
package account;

public interface SyncCallback {
    void onFinished();
}
