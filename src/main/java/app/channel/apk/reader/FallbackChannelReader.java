package app.channel.apk.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.channel.apk.model.result.ChannelReadResult;
import app.channel2.zip.parser.ZipEocdReader;

/**
 * Reads the channel that an APK without a signing block carries as its zip comment.
 */
public class FallbackChannelReader {

    public static ChannelReadResult readChannel(File apkFile, String packageName) {
        ChannelReadResult result = new ChannelReadResult();
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            result.channelInfo = ZipEocdReader.readComment(ZipEocdReader.read(file).getBuffer());
        } catch (IOException e) {
            result.exception = e;
        }
        return result;
    }
}
