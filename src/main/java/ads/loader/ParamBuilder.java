package ads.loader;

import java.nio.charset.StandardCharsets;

import app.ads.util.SignatureUtil;

/** Keys made from request values. */
public class ParamBuilder {
    /** The MD5 of the text's UTF-8 bytes, in hex. */
    public static String md5(String text) {
        return SignatureUtil.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
