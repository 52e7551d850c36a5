package app.cache.http;

import java.io.File;

/**
 * The folder that a disk cache keeps its entries in.
 */
public class FileStorage {

    public final File root;

    public FileStorage(File root) {
        this.root = root;
    }

    /**
     * Creates the folder when it is missing.
     */
    public synchronized void initialize() {
        if (!root.exists()) {
            root.mkdirs();
        }
    }
}
