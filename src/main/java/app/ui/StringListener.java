/*
 * Callback that hands back a single string result.
 */
package app.ui;

public interface StringListener {
    void onResult(String text);
}
