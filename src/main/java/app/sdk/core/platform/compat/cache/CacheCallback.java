package app.sdk.core.platform.compat.cache;

/**
 * What a disk cache goes to for what it doesn't hold.
 */
public interface CacheCallback {
}
