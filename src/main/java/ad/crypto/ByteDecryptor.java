/*
 * Turns a byte array and a key into a string by handing both to one shared StringDecryptor kept in
 * a public static field.
 */
package ad.crypto;

import support.strings.StringDecryptor;

public final class ByteDecryptor {
    public static final StringDecryptor decryptor = new StringDecryptor();

    public static String decrypt(byte[] encrypted, byte[] key) {
        return decryptor.decrypt(encrypted, key);
    }
}
