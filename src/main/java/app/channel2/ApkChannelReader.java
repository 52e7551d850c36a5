/*
 * Reads channel metadata from an APK's ZIP structure. It finds the end-of-central-directory
 * record, refuses ZIP64 archives, locates the central directory, and hands it to
 * ZipEocdReader.parseChannelInfo along with a magic value. readApk is a shortcut that supplies a
 * fixed magic, and readApkInfo holds the RandomAccessFile open for the whole read.
 */
package app.channel2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import app.channel2.zip.ZipPair;
import app.channel2.zip.model.ZipChannelInfo;
import app.channel2.zip.parser.ZipEocdReader;
import app.channel2.zip.parser.ZipUtils;

public class ApkChannelReader {
    public static ZipChannelInfo readApk(File apkFile, String channel) {
        return readApkInfo(apkFile, -2012129793, channel);
    }

    /**
     * Failures come back in info.exception instead of being thrown, and the file is closed in every
     * case.
     */
    public static ZipChannelInfo readApkInfo(File apkFile, int magic, String channel) {
        // Created up front so the catch blocks have an object to record the exception in; on
        // success it is replaced by the parser's result.
        ZipChannelInfo info = new ZipChannelInfo();
        RandomAccessFile apkFileRaf = null;
        try {
            apkFileRaf = new RandomAccessFile(apkFile, "r");
            ZipPair zipEocdPair = ZipEocdReader.read(apkFileRaf);
            ByteBuffer zipEocdBuffer = zipEocdPair.getBuffer();
            long eocdOffset = zipEocdPair.getOffset();
            // ZIP64 archives are rejected before the central directory is located; that rejection
            // also ends up in info.exception.
            if (ZipUtils.isZip64(apkFileRaf, eocdOffset)) {
                throw new ZipEocdReader.ZipFormatException("ZIP64 APK not supported");
            }
            long cdStartOffset = ZipEocdReader.locate(zipEocdBuffer, eocdOffset);
            // A null result from the parser skips the assignments below and is returned to the
            // caller as null.
            info = ZipEocdReader.parseChannelInfo(apkFileRaf, cdStartOffset, magic);
            if(info != null){
                // The channel stored here is the caller's argument, not a value read from the
                // file. dataOffset is the EOCD offset plus 16, so an EOCD at 5000 gives 5016.
                info.channel = channel;
                info.dataOffset = zipEocdPair.getOffset() + 16;
            }
        }catch (IOException e) {
            e.printStackTrace();
            info.exception = e;
        } catch (ZipEocdReader.ZipFormatException e) {
            e.printStackTrace();
            info.exception = e;
        } finally {
            try {
                if (apkFileRaf != null) {
                    apkFileRaf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return info;
    }
}
