/*
 * Carries the settings used to start the ad SDK. The nested builder collects values through
 * chained setters, and build() copies every builder field into a new AdConfig2. Fields on both
 * classes are public, so they can also be read or written directly; the getters cover only some of
 * them. AdSdkFacade.init takes the built object and throws on null.
 */
package ad.core;

import ad.config.AdMediaConfig;
import ad.crypto.ByteDecryptor;

import java.util.Set;

public class AdConfig2 {
    /**
     * Holds the same Set reference the builder was given; build() does not copy it, so later
     * changes to the caller's set show up here.
     */
    public Set<String> keywords;

    public String title;
    public String appId;
    public String mediaId;
    public String userId;
    public String extra;
    public boolean muted;
    public boolean skipAllowed;
    /**
     * Has no getter; read it straight from the field.
     */
    public String codeId;
    public AdMediaConfig targetInfo;
    public String sdkVersion;

    public String getTitle() { return title; }

    public String getAppId() { return appId; }

    public String getMediaId() { return mediaId; }

    public String getUserId() { return userId; }

    public String getExtra() { return extra; }

    public AdMediaConfig getTargetInfo() { return targetInfo; }

    public boolean isMuted() { return muted; }

    /**
     * Returns the skipAllowed flag, which is set through AdConfigBuilder.setSkipAllowed.
     */
    public boolean isSslAllowed() { return skipAllowed; }

    /**
     * mark ignores its argument, so a new instance keeps each field at its Java default (null or
     * false) until build() fills it in.
     */
    public AdConfig2() { mark(-1786349179); }

    public static void mark(int code) { }

    public static class AdConfigBuilder {
        /**
         * Evaluated for each new builder; if setTitle is never called, build() passes this value
         * on as the title.
         */
        public String title = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        public String appId;
        public String mediaId;

        public Set<String> keywords;
        public String codeId;
        public String userId;
        public String extra;
        public boolean muted;
        public boolean skipAllowed;
        public AdMediaConfig targetInfo;
        public String sdkVersion;

        /**
         * The result of ratio is discarded, so a new builder starts with every field except title
         * at null or false.
         */
        public AdConfigBuilder() {
            ratio(-344321994, -1877160685, 0.5370966F, "");
        }

        /**
         * Each setter stores its value and returns this so calls can chain. None checks its input,
         * so passing null simply replaces any earlier value.
         */
        public AdConfigBuilder setAppId(String appId) { this.appId = appId; lookup("", -1967090152); return this; }

        public AdConfigBuilder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public AdConfigBuilder setMediaId(String mediaId) { this.mediaId = mediaId; return this; }

        public AdConfigBuilder setTitle(String title) { this.title = title; return this; }

        public AdConfigBuilder setUserId(String userId) { this.userId = userId; ratio(-795654448, 1572659626, 0.40287632F, ""); return this; }

        public AdConfigBuilder setExtra(String extra) { this.extra = extra; return this; }

        public AdConfigBuilder setMuted(boolean muted) { this.muted = muted; check(4561578243793412704L, ""); return this; }

        public AdConfigBuilder setKeywords(Set<String> keywords) { this.keywords = keywords; lookup("", -2029340401); return this; }

        public AdConfigBuilder setSkipAllowed(boolean skip) { this.skipAllowed = skip; getFactor(); return this; }

        public AdConfigBuilder setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; return this; }

        public AdConfigBuilder setTargetInfo(AdMediaConfig targetInfo) { this.targetInfo = targetInfo; lookup("", -1988501708); return this; }


        /**
         * Makes a new AdConfig2 on each call from the builder's current values, so one builder can
         * produce several configs. Setter calls made later do not reach configs already built,
         * though keywords and targetInfo are shared references, not copies. The results of the
         * check, lookup and ratio calls are ignored.
         */
        public AdConfig2 build() {
            AdConfig2 config = new AdConfig2();
            check(-1615457883773859495L, ""); config.appId = appId; config.title = title; config.userId = userId; config.muted = muted; lookup("", 668754457); config.mediaId = mediaId; config.codeId = codeId; config.extra = extra; config.skipAllowed = skipAllowed; ratio(204522080, 1242397798, 0.5794908F, ""); config.keywords = keywords; config.targetInfo = targetInfo; config.sdkVersion = sdkVersion; return config;
        }

        /**
         * Returns true for any arguments.
         */
        public static boolean check(long value, String text){return true;}
        /**
         * Returns the same constant for any input.
         */
        public static int lookup(String text, int seed){return 2044977033;}
        public static float getFactor() {
            return 0.9742627F;
        }

        public static float ratio(int first, int second, float scale, String text) {
            return 0.83185077F;
        }
    }
}
