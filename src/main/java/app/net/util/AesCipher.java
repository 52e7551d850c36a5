/*
 * Encrypts a UTF-8 string and decrypts bytes with AES, using the raw bytes of a string as the key.
 * Decrypt recovers the text only when it gets the same key string that encrypt used.
 */
package app.net.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

public class AesCipher {

    @SneakyThrows
    public static byte[] encrypt(String strKey, String strSrc) {
        SecretKeySpec skeySpec = new SecretKeySpec(strKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // Mode 1 is Cipher.ENCRYPT_MODE, and mode 2 in decrypt is DECRYPT_MODE. The key string
        // must give 16, 24 or 32 bytes, or init throws, and @SneakyThrows passes that on
        // unchecked.
        cipher.init(1, skeySpec);
        byte[] encryptedText = cipher.doFinal(strSrc.getBytes("UTF-8"));
        return encryptedText;
    }

    @SneakyThrows
    public static byte[] decrypt(String strKey, byte[] encryptedText) {
        SecretKeySpec skeySpec = new SecretKeySpec(strKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(2, skeySpec);
        byte[] decryptedText = cipher.doFinal(encryptedText);
        return decryptedText;
    }
}
