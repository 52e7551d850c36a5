/*
 * Declares a closeable, flushable interface whose e method takes a c_2 buffer and a byte count,
 * and whose timeout returns a v.
 */
package h.a.b;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface t extends Closeable, Flushable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    @Override // java.io.Flushable
    void flush() throws IOException;

    void e(c_2 buffer, long byteCount) throws IOException;

    v timeout();
}
