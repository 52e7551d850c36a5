package ad.crypto;

/**
 * The hidden-string call under the name WebViewFragment uses: hands its arrays on to
 * ByteDecryptor unchanged.
 */
public class ByteStrings {
    public static String decode(byte[] data, byte[] key) {
        return ByteDecryptor.decrypt(data, key);
    }
}
