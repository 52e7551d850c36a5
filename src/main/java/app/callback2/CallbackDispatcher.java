/*
 * Static helper whose dispatchResult takes a listener and error text, then returns immediately.
 */
package app.callback2;

public final class CallbackDispatcher {

    public static void dispatchResult(final ResultListener listener, final String error) {
        return;
    }
}
