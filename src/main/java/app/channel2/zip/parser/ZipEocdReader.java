package app.channel2.zip.parser;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import app.channel2.zip.ZipPair;
import app.channel2.zip.model.ZipChannelInfo;

/**
 * Reads the parts of an APK that carry a channel: the end-of-central-directory record (whose
 * comment can hold one) and the APK signing block before the central directory, whose ID-value
 * pairs can hold one under their own ID.
 */
public class ZipEocdReader {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final int MAX_COMMENT = 0xffff;
    private static final byte[] SIGNING_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);
    private static final int SIGNING_BLOCK_FOOTER = 24;

    public static class ZipFormatException extends Exception {
        public ZipFormatException(String message) {
            super(message);
        }
    }

    /** Finds the record from the end; its comment length must reach the file's end. */
    public static ZipPair read(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_SIZE) {
            throw new IOException("not a zip file: " + length + " bytes");
        }
        int window = (int) Math.min(length, EOCD_SIZE + MAX_COMMENT);
        ByteBuffer tail = readAt(file, length - window, window);
        for (int at = window - EOCD_SIZE; at >= 0; at--) {
            if (tail.getInt(at) == EOCD_SIGNATURE && (tail.getShort(at + 20) & 0xffff) == window - EOCD_SIZE - at) {
                ByteBuffer record = ByteBuffer.wrap(tail.array(), at, window - at).slice().order(ByteOrder.LITTLE_ENDIAN);
                return new ZipPair(record, length - window + at);
            }
        }
        throw new IOException("no end of central directory record");
    }

    /** The start of the central directory, which must end where the record begins. */
    public static long locate(ByteBuffer eocd, long eocdOffset) throws ZipFormatException {
        long size = eocd.getInt(12) & 0xffffffffL;
        long start = eocd.getInt(16) & 0xffffffffL;
        if (start + size != eocdOffset) {
            throw new ZipFormatException("central directory at " + start + " (+" + size + ") does not end at " + eocdOffset);
        }
        return start;
    }

    /** The record's comment, "" when it has none. */
    public static String readComment(ByteBuffer eocd) {
        int length = eocd.getShort(20) & 0xffff;
        return new String(eocd.array(), eocd.arrayOffset() + EOCD_SIZE, length, StandardCharsets.UTF_8);
    }

    public static boolean hasSigningBlock(RandomAccessFile file, long cdStart) throws IOException {
        if (cdStart < SIGNING_BLOCK_FOOTER + 8) {
            return false;
        }
        ByteBuffer footer = readAt(file, cdStart - SIGNING_BLOCK_FOOTER, SIGNING_BLOCK_FOOTER);
        for (int i = 0; i < SIGNING_BLOCK_MAGIC.length; i++) {
            if (footer.get(8 + i) != SIGNING_BLOCK_MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The value of the pair with the given ID in the signing block that ends at cdStart. The
     * result has no channel when no pair carries that ID.
     */
    public static ZipChannelInfo parseChannelInfo(RandomAccessFile file, long cdStart, int id) throws IOException {
        if (!hasSigningBlock(file, cdStart)) {
            throw new IOException("no APK signing block");
        }
        long blockSize = readAt(file, cdStart - SIGNING_BLOCK_FOOTER, 8).getLong(0);
        long blockStart = cdStart - blockSize - 8;
        if (blockSize < SIGNING_BLOCK_FOOTER || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
            throw new IOException("bad APK signing block size " + blockSize);
        }
        ByteBuffer pairs = readAt(file, blockStart + 8, (int) blockSize - SIGNING_BLOCK_FOOTER);
        ZipChannelInfo info = new ZipChannelInfo();
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            if (pairLength < 4 || pairLength > pairs.remaining()) {
                throw new IOException("bad ID-value pair length " + pairLength);
            }
            int pairId = pairs.getInt();
            byte[] value = new byte[(int) pairLength - 4];
            pairs.get(value);
            if (pairId == id) {
                info.channelInfo = new String(value, StandardCharsets.UTF_8);
            }
        }
        return info;
    }

    private static ByteBuffer readAt(RandomAccessFile file, long position, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(position);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
