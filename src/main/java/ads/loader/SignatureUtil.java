/*
 * Computes an uppercase hex digest of the app's own signing certificate. getSignatures reads the
 * package signatures with GET_SIGNATURES. getSignatureHash hashes the first signature with the
 * MessageDigest algorithm named by type and writes each digest byte as hex. Any failure along the
 * way yields null.
 */
package ads.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

import ad.crypto.ByteDecryptor;

/**
 * 获取签名信息
 */
public class SignatureUtil {

    /**
     * 获取签名摘要
     *
     * @param context     上下文
     * @param type        摘要算法
     * @return            十六进制大写的签名摘要
     */
    public static String getSignatureHash(Context context, String type) {
        String resHexString = null;
        try {
            Signature[] signatures = getSignatures(context);
            if (signatures == null) {
                return null;
            }
            // Only the first signature is hashed; an empty array throws here, the exception is
            // caught, and null is returned.
            Signature sig = signatures[0];// 一般只有一个签名
            // 将signature转换为字节流
            byte[] sigBytes = sig.toByteArray();
            // 获取对应算法的MessageDigest对象
            MessageDigest messageDigest = MessageDigest.getInstance(type);
            byte[] digestBytes = messageDigest.digest(sigBytes);
            StringBuilder hexString = new StringBuilder();
            for (byte b : digestBytes) {
                // Masking with 0xff maps a signed byte to 0–255 before formatting; for example,
                // byte -1 becomes 255 and prints "FF", while 10 prints "A".
                String theByte = Integer.toHexString(b & 0xff).toUpperCase(Locale.US);
                if (theByte.length() == 1) {
                    // Single-character hex values get a padding string from ByteDecryptor in front
                    // of them.
                    hexString.append(ByteDecryptor.decrypt(new byte[]{-112}, new byte[]{-96, -96}));
                }
                hexString.append(theByte);
            }
            resHexString = hexString.toString();
        } catch (Exception e) {
        }
        // Stays null when any step threw, for example on an algorithm name in type that
        // MessageDigest does not support.
        return resHexString;
    }

    public static Signature[] getSignatures(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (Exception e) {
            // Any lookup failure returns null, which getSignatureHash turns into a null digest.
            return null;
        }
    }
}
