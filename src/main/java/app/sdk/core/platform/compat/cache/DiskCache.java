package app.sdk.core.platform.compat.cache;

import app.cache.http.FileStorage;

/**
 * A cache on disk, with the callback that serves its misses.
 */
public class DiskCache {

    public final FileStorage storage;
    public final CacheCallback callback;

    public DiskCache(FileStorage storage, CacheCallback callback) {
        this.storage = storage;
        this.callback = callback;
    }

    /**
     * Readies the storage folder.
     */
    public void start() {
        storage.initialize();
    }
}
