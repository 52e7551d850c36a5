package app.channel2.zip;

import java.nio.ByteBuffer;

/**
 * The end-of-central-directory record of a zip file (with its comment) and where it starts.
 */
public class ZipPair {
    private final ByteBuffer buffer;
    private final long offset;

    public ZipPair(ByteBuffer buffer, long offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public long getOffset() {
        return offset;
    }
}
