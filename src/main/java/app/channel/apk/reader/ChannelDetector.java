package app.channel.apk.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.channel.apk.model.result.ChannelReadResult;
import app.channel2.zip.ZipPair;
import app.channel2.zip.parser.ZipEocdReader;

/**
 * Tells where an APK carries its channel: 2 in the APK signing block, 1 in the zip comment, 0
 * nowhere.
 */
public class ChannelDetector {

    public static int detectType(File apkFile, String packageName) throws IOException, ZipEocdReader.ZipFormatException {
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            ZipPair eocd = ZipEocdReader.read(file);
            if (ZipEocdReader.hasSigningBlock(file, ZipEocdReader.locate(eocd.getBuffer(), eocd.getOffset()))) {
                return 2;
            }
            return ZipEocdReader.readComment(eocd.getBuffer()).isEmpty() ? 0 : 1;
        }
    }

    /** The result for an APK of type 0: no channel, with the reason. */
    public static ChannelReadResult readChannel(File apkFile, String packageName) {
        ChannelReadResult result = new ChannelReadResult();
        result.exception = new IOException("no channel block in " + apkFile.getName());
        return result;
    }
}
