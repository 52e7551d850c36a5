package com.vivo.unionsdk;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Stand-in for the union SDK's request signer, whose native library is not part of this tree. It
 * signs with a plain CRC-32 of the values, so requests and cookies carry a signature that changes
 * with their content.
 */
public class Wave {

    /** Loads the signer; the stand-in has nothing to load. */
    public static void g() {
    }

    /** The URL-encoded signature of the values, joined with ":" in the given order. */
    public static String e(List<String> values) {
        return URLEncoder.encode(String.valueOf(waveStringNet(String.join(":", values))), StandardCharsets.UTF_8);
    }

    public static long waveStringNet(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
