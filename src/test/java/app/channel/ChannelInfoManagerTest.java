/*
 * Writes a minimal APK to disk with an APK signing block holding one ID-value pair, and points the
 * package manager at it. ChannelInfoManager must read the channel from that pair. If the pair's
 * stated length runs past the block, the manager instead asks the attribution server and sends the
 * package name. The singleton's initialized flag is cleared before each test so it does not keep
 * the last test's channel. readChannel waits until the channel is saved in PreferenceStore before
 * reading it back.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.UnionServerRule;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class ChannelInfoManagerTest {
    /** The ID under which the channel stands in the APK signing block. */
    private static final int CHANNEL_ID = 0x881155ff;

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final UnionServerRule union = new UnionServerRule();

    @Before
    public void forgetTheChannel() {
        ChannelInfoManager.getInstance().initialized.set(false);
    }

    /** A zip whose central directory follows an APK signing block with one ID-value pair. */
    private void installApk(byte[] pairs) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            out.write(new byte[] {1, 2, 3});
            out.closeEntry();
        }
        ByteBuffer apk = ByteBuffer.wrap(zip.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        // With no zip comment, the end-of-central-directory record is the last 22 bytes. Offset 16
        // inside it holds the central directory's start.
        int eocd = apk.capacity() - 22;
        int cdStart = apk.getInt(eocd + 16);
        // The block is an 8-byte size, the pairs, the 8-byte size again and the 16-byte magic, so
        // it takes pairs.length + 32 bytes. Each size field holds pairs.length + 24, which leaves
        // out the leading size field itself.
        ByteBuffer block = ByteBuffer.allocate(pairs.length + 32).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(pairs.length + 24).put(pairs).putLong(pairs.length + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // Putting the block in front of the central directory moves it, so the recorded start is
        // shifted by the block's length.
        apk.putInt(eocd + 16, cdStart + block.capacity());
        File file = new File(app.getCacheDir(), "base.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is written in APK order: the zip entries, then the signing block, then the
            // central directory and end record.
            out.write(apk.array(), 0, cdStart);
            out.write(block.array());
            out.write(apk.array(), cdStart, apk.capacity() - cdStart);
        }
        // Sets the app's sourceDir in Robolectric's package info to the built file, which is where
        // the manager finds the APK.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.sourceDir = file.getPath();
    }

    private static byte[] pair(long length, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // A pair is an 8-byte little-endian length, the 4-byte ID and the UTF-8 value. The length
        // counts the ID plus the value, so "store-9" needs 4 + 7 = 11.
        return ByteBuffer.allocate(12 + bytes.length).order(ByteOrder.LITTLE_ENDIAN).putLong(length).putInt(CHANNEL_ID).put(bytes).array();
    }

    private String readChannel() throws Exception {
        ChannelInfoManager.getInstance().init(app);
        Waits.until(() -> !PreferenceStore.of(app).loadChannelInfo().isEmpty());
        return ChannelInfoManager.getInstance().getChannelInfo();
    }

    @Test
    public void theChannelIsReadFromTheApkSigningBlockAndKept() throws Exception {
        installApk(pair(4 + 7, "store-9"));

        assertEquals("store-9", readChannel());
    }

    @Test
    public void aBrokenChannelBlockFallsBackToTheAttributionServer() throws Exception {
        // A length of 400 claims far more bytes than the block holds, so the pair cannot be read
        // and the manager turns to the server.
        installApk(pair(400, "store-9"));
        union.server.putAttribution(app.getPackageName(), "store-2");

        assertEquals("store-2", readChannel());
        // The first request to the attribution endpoint must carry this app's package name.
        assertEquals(app.getPackageName(), union.server.requests("/ops/getAttributionInfo").get(0).get("packageName"));
    }
}
