/*
 * Two-method callback: onResult carries a permission flag, onFailure a reason.
 */
package app.callback2;

/**
 * 结果回调
 */
public interface ResultListener {
    void onResult(boolean hasPermission);
    void onFailure(String reason);
}
