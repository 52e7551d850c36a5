/*
 * Builds a message from a key and an optional value, or a fixed marker text, and hands it to a
 * StringListener; each method does nothing when the listener is null.
 */
package ad.dispatch;

import android.text.TextUtils;

import ad.crypto.ByteDecryptor;
import ads.loader.StringUtils2;
import app.ui.StringListener;

public class LogHelper {
    public static void logKeyValue(StringListener listener, String key, String value) {
        if (listener != null) {
            String message;
            // When key and value are both non-empty the message carries both, wrapped in text from
            // ByteDecryptor.decrypt; when only the key passes StringUtils2.isBlank the value is
            // dropped, and otherwise a fixed text is sent.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                message = ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + key + ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + value + ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            } else if (!StringUtils2.isBlank(key)) {
                message = ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + key + ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            } else {
                message = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
            listener.onResult(message);
        }
    }
    public static void logEmptyMarker(StringListener listener) {
        if (listener != null)
            listener.onResult(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
    public static void logFallback(StringListener listener) {
        if (listener != null)
            listener.onResult(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
}
