package app.sdk.core.api;

/**
 * The game's sign-in listener, handed to the account code with a login request.
 */
public interface ActivityListener {
}
