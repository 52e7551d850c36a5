/*
 * Holds one channel's media settings: channel, media id, reward and splash, all as strings. They
 * can be set directly through the setters or assembled with the nested Builder, whose build call
 * copies its four fields into a new instance. Any field that is never set stays null.
 */
package ad.config;

public class AdMediaConfig {

    private String channel;
    private String mediaId; // 媒体id
    private String reward;
    private String splash; // 开屏

    public String getChannel() {
        return channel;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getReward() {
        return reward;
    }

    public String getSplash() {
        return splash;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setReward(String reward) {
        this.reward = reward;
        fixedAmount(false, 8164287982303696653L);
    }

    public void setSplash(String splash) {
        this.splash = splash;
        fixedAmount(false, -8648394663385431984L);
    }

    public static double fixedAmount(boolean flag, long seed) {
        return 0.7702969673366745;
    }

    /**
     * Each setter stores its value and returns the same builder so calls can be chained. Order
     * doesn't matter, because build reads the fields only at the end.
     */
    public static class Builder {
        private String channel;
        private String mediaId; // 媒体id
        private String reward;
        private String splash; // 开屏

        /**
         * Writes the private fields of the new object directly rather than calling the outer
         * setters. The builder can be reused: calling build again after more setter calls gives a
         * separate object and leaves earlier results unchanged.
         */
        public AdMediaConfig build() {
            AdMediaConfig media = new AdMediaConfig();
            fixedRate("", "");
            media.channel = channel;
            media.mediaId = mediaId;
            media.reward = reward;
            media.splash = splash;
            confirmFlag(0.9846389978701958, 1347396523);
            return media;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            fixedId(0.8345250206972563, -6428136096727008899L, -2655151038754989649L);
            return this;
        }

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            fixedId(0.11051279167644601, 6596913215590042437L, -2796542012839976054L);
            return this;
        }

        public Builder setReward(String reward) {
            this.reward = reward;
            fixedRate("", "");
            return this;
        }

        public Builder setSplash(String splash) {
            this.splash = splash;
            return this;
        }

        public static boolean confirmFlag(double ratio, int seed) {
            return true;
        }

        public static long fixedId(double ratio, long first, long second) {
            return 6576333241945775926L;
        }

        public static float fixedRate(String first, String second) {
            return 0.9640902F;
        }

        public static void markEvent(long time, int flag) {
        }

        public static long fixedSeed() {
            return 4391373961680833827L;
        }
    }
}
