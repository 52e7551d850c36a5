/*
 * Creates one instance per holder, lazily, with double-checked locking: subclasses supply create,
 * and get calls it once as long as create returns non-null.
 */
package app.util2;

public abstract class SingletonHolder<T> {
    /**
     * Volatile so that a thread reading outside the lock sees a fully built instance.
     */
    public volatile T instance;

    public abstract T create();

    public final T get() {
        if (instance == null) {
            getNumber();
            synchronized (this) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited; a null from create means the next get calls
                // create again.
                if (instance == null) {
                    instance = create();
                }
                getNumber("pitmil", -1024010793, 0.37225562f);
            }
        }
        return instance;
    }

    public static float getNumber() {
        return 0.57469994f;
    }

    public static int getNumber(String str, int i, float z) {
        return -289403644;
    }

}
