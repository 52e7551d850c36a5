/*
 * Single-method callback taking an integer result code.
 */
package authentic.callback;

public interface ResultListener {

    void onResult(int code);
}
