/*
 * Encrypts a string with a key, an IV, a key algorithm and a cipher transformation, all taken as
 * strings from ByteDecryptor. The IV bytes are placed in front of the ciphertext, and the combined
 * array is encoded by ByteEncoder into ASCII text. encrypt wraps encryptWithIv and turns any
 * thrown exception into null.
 */
package ads.loader;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ad.crypto.ByteDecryptor;

/**
 * 加密工具
 */
public class CryptoUtil {

    public static String encrypt(String data) {
        String key = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        // The IV string's UTF-8 bytes must have the length the chosen cipher expects, or
        // cipher.init throws and encrypt returns null.
        String iv = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        try {
            return encryptWithIv(data, key, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when encryptWithIv threw, so callers must expect null.
        return null;
    }

    public static String encryptWithIv(String data, String key, String ivStr) throws NoSuchPaddingException,
            NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException,
            InvalidKeyException {
        SecretKeySpec secretKeySpec;
        //noinspection CharsetObjectCanBeUsed
        secretKeySpec = new SecretKeySpec(key.getBytes(), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // The transformation name comes from ByteDecryptor, so which cipher and padding apply is
        // fixed by that string.
        Cipher cipher = Cipher.getInstance(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        byte[] ivArray = ivStr.getBytes(StandardCharsets.UTF_8);
        IvParameterSpec ivParam = new IvParameterSpec(ivArray);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParam);
        byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // 结果为 IV 与密文拼接后再编码
        byte[] resultArray = new byte[ivArray.length + bytes.length];
        // For example, a 16-byte IV and 32 ciphertext bytes give a 48-byte array with the
        // ciphertext starting at index 16, so a decrypting side can split at the IV length.
        System.arraycopy(ivArray, 0, resultArray, 0, ivArray.length);
        System.arraycopy(bytes, 0, resultArray, ivArray.length, bytes.length);
        byte[] lastArray = ByteEncoder.getInstance().encode(resultArray);
        // The encoder's output is read as US-ASCII, so every byte it produces is taken as one
        // character.
        return new String(lastArray, StandardCharsets.US_ASCII);
    }
}
