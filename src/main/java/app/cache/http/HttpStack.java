package app.cache.http;

/**
 * The HTTP client under a cache's network side.
 */
public interface HttpStack {
}
