package sdk.union.core.model;

/**
 * The game's listener for the SDK's start, kept with the start request.
 */
public interface StateListener {
}
