/*
 * A callback that is handed one token string through onToken.
 */
package sdk.union.core.model;

public interface TokenCallback {
    void onToken(String token);
}
