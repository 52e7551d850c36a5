/*
 * Checks whether a ZIP64 end-of-central-directory locator sits in the 20 bytes just before the
 * record.
 */
package app.channel2.zip.parser;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ZipUtils {
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x07064b50;
    private static final int ZIP64_LOCATOR_SIZE = 20;

    /** True when a ZIP64 end-of-central-directory locator stands right before the record. */
    public static boolean isZip64(RandomAccessFile file, long eocdOffset) throws IOException {
        if (eocdOffset < ZIP64_LOCATOR_SIZE) {
            return false;
        }
        file.seek(eocdOffset - ZIP64_LOCATOR_SIZE);
        // RandomAccessFile reads big-endian and zip stores the signature little-endian, so the
        // bytes are reversed before comparing.
        return Integer.reverseBytes(file.readInt()) == ZIP64_LOCATOR_SIGNATURE;
    }
}
