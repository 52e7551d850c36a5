/*
 * Stores an AES-encrypted string in the app's files directory, in a file named by the key string
 * itself, and reads it back; it also saves and loads a Base64-encoded account string in a file
 * called "last". encryptToFile creates the file through getEncryptedFile and writes the AesCipher
 * output there. decryptToString finds the file through getExistingFile and must be given the same
 * key string, because that string both names the file and is the key. The account pair uses only
 * Base64Util, so that file is encoded, not encrypted.
 */
package app.net.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;

public class CookieEncryptUtil {
    private static final String TAG = "CookieEncryptUtil";
    private static final String UTF8 = "UTF-8";
    private static final int BUF_LEN = 1024;

    /**
     * Returns false for an empty key or text, when the file cannot be created, or when encryption
     * or writing fails. An existing file is overwritten, because FileOutputStream truncates it on
     * open.
     */
    @SneakyThrows
    public static boolean encryptToFile(Context context, String strKey, String originStr) {
        if (TextUtils.isEmpty(strKey) || TextUtils.isEmpty(originStr)) {
            Logger.error(TAG, "encrypt failed strKey or originStr is null!");
            return false;
        }
        File destFile = getEncryptedFile(context, strKey);
        if (destFile == null) {
            Logger.error(TAG, "encrypt failed destFile is null!");
            return false;
        }

        byte[] encryptedText;
        try {
            encryptedText = AesCipher.encrypt(strKey, originStr);
        } catch (Exception e) {
            Logger.error(TAG, "encrypt failed!");
            return false;
        }

        // Copies the ciphertext to the file in 1024-byte chunks; for example, a 40-byte ciphertext
        // goes in one read of 40, and the loop stops when read returns -1.
        InputStream inputStream = new ByteArrayInputStream(encryptedText);
        OutputStream outputStream = new FileOutputStream(destFile);
        byte[] readByte = new byte[BUF_LEN];
        int readLength;
        try {
            while ((readLength = inputStream.read(readByte)) > 0) {
                outputStream.write(readByte, 0, readLength);
            }
        } catch (Exception e) {
            Logger.error(TAG, "encrypt failed write file error!");
            return false;
        } finally {
            outputStream.close();
            inputStream.close();
        }
        Logger.info(TAG, "encrypt success!");
        return true;
    }

    /**
     * Returns the decrypted UTF-8 text, or null when no file exists for the key or when reading or
     * decrypting throws. Errors from opening or closing the streams pass through unchecked.
     */
    @SneakyThrows
    public static String decryptToString(Context context, String strKey) {
        File destFile = getExistingFile(context, strKey);
        if (destFile == null) {
            Logger.error(TAG, "decrypt failed destFile is null!");
            return null;
        }
        String data = null;
        InputStream inputStream = new FileInputStream(destFile);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] readByte = new byte[BUF_LEN];
        try {
            int readLength = -1;
            // Reads until -1 so the whole file is buffered first, since AES decrypts the complete
            // ciphertext in one doFinal call.
            while ((readLength = inputStream.read(readByte)) != -1) {
                byteArrayOutputStream.write(readByte, 0, readLength);
            }
            byte[] encryptedText = byteArrayOutputStream.toByteArray();
            byte[] decryptedText = AesCipher.decrypt(strKey, encryptedText);
            if (decryptedText != null) {
                data = new String(decryptedText, UTF8);
            }
        } catch (Exception e) {
            Logger.error(TAG, "decrypt failed read file error! e = " + e.toString());
        } finally {
            inputStream.close();
            byteArrayOutputStream.close();
        }
        Logger.info(TAG, "decrypt success");
        return data;
    }

    /**
     * Resolves the name inside the app's files directory and returns the file only if it already
     * exists; otherwise it returns null.
     */
    public static File getExistingFile(Context context, String fileName) {
        File file = new File(context.getApplicationContext().getFilesDir(), fileName);
        Logger.debug(TAG, "file.exists():" + file.exists() + " file.getAbsolutePath():" + file.getAbsolutePath());
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Returns the file, creating it empty if it is absent. Returns null when creation fails or
     * throws, so callers must check before writing.
     */
    public static File getEncryptedFile(Context context, String fileName) {
        File file = new File(context.getApplicationContext().getFilesDir(), fileName);
        Logger.debug(TAG, "file.exists():" + file.exists() + " file.getAbsolutePath():" + file.getAbsolutePath());
        boolean ok = true;
        try {
            if (!file.exists()) {
                ok = file.createNewFile();
            }
        } catch (IOException ioexception) {
            return null;
        }
        return ok ? file : null;
    }

    /**
     * Reads the whole "last" file into a buffer sized from its length and Base64-decodes it.
     * Returns null if the file is absent or anything throws.
     */
    public static String readLastAccount(Context ctx) {

        String account = null;
        FileInputStream inputStream = null;
        try {
            File file = new File(ctx.getApplicationContext().
                    getFilesDir() + File.separator + "last");
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                byte[] temp = new byte[Long.valueOf(file.length()).intValue()];
                inputStream.read(temp);
                account = Base64Util.decodeToString(new String(temp));
            }
            return account;
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioexception) {
                    Logger.error(TAG, "updateLastAccount failed");
                }
            }
        }
    }

    /**
     * Writes the Base64 form of the account to "last", replacing any earlier content. Returns
     * false for an empty account or for any write failure.
     */
    public static boolean saveLastAccount(Context ctx, String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        account = Base64Util.encodeToString(account);
        FileOutputStream outputStream = null;
        try {
            File file = new File(ctx.getApplicationContext().
                    getFilesDir() + File.separator + "last");
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            outputStream.write(account.getBytes());
            outputStream.flush();
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "updateLastAccount failed");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioexception) {
                    Logger.error(TAG, "updateLastAccount failed");
                    // A failed close counts as a failed save
                    return false;
                }
            }
        }
        // Reached only when the try block threw, so the save is reported as failed.
        return false;
    }
}
