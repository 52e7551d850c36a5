/*
 * Single-method callback that receives a string result.
 */
package web.bridge.callback;

public interface DataCallback {
    void onData(String result);
}
