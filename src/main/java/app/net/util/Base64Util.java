/*
 * Converts strings to and from Base64 through their UTF-8 bytes, using Android's Base64 with
 * DEFAULT flags, which wrap the encoded text into lines and end it with a newline.
 */
package app.net.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {

    public static String encodeToString(String value) {
        try {
            byte[] bytes = value.getBytes("UTF-8");
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            Logger.debug("Base64Util", "encodeToString exception: " + e.toString());
            // On this failure the input comes back unencoded, so callers get the raw value instead
            // of Base64.
            return value;
        }
    }

    public static String decodeToString(String value) {
        try {
            byte[] bytes = value.getBytes("UTF-8");
            return new String(Base64.decode(bytes, Base64.DEFAULT));

        } catch (UnsupportedEncodingException e) {
            Logger.debug("Base64Util", "decodeToString exception: " + e.toString());
            return value;
        }
    }

}
