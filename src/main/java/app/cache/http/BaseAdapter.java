package app.cache.http;

import app.sdk.core.platform.compat.cache.CacheCallback;

/**
 * The network side of a disk cache, over an HTTP stack.
 */
public class BaseAdapter implements CacheCallback {

    public final HttpStack stack;

    public BaseAdapter(HttpStack stack) {
        this.stack = stack;
    }
}
