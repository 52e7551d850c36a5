package support.strings;

/**
 * Stand-in for the string-hiding tool's runtime, which is not part of this source tree.
 * It never decodes: an empty array gives "", any other input a stable opaque token made
 * from the bytes as given (their hex digits), so hidden strings stay hidden.
 */
public class StringDecryptor {

    public String decrypt(byte[] encrypted, byte[] key) {
        if (encrypted == null || encrypted.length == 0) {
            return "";
        }
        StringBuilder token = new StringBuilder(encrypted.length * 2);
        for (byte b : encrypted) {
            token.append(String.format("%02x", b & 0xff));
        }
        return token.toString();
    }
}
