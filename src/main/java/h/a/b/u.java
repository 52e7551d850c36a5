/*
 * Declares a closeable interface whose d method takes a c_2 sink and a byte count and returns a
 * long, plus timeout.
 */
package h.a.b;

import java.io.Closeable;
import java.io.IOException;

public interface u extends Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    long d(c_2 sink, long byteCount) throws IOException;

    v timeout();
}
