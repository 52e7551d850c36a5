/*
 * A callback with no arguments, run when something has completed.
 */
package sdk.union.core.model;

public interface CompletionListener {
    void onCompletion();
}
