/*
 * Mute, volume, timeout, button type and extras are dropped, unlike GroMore's builder, which
 * stores them.
 */
package com.bytedance.msdk.api.v2.slot;

/** Stand-in for a GroMore ad slot (no SDK here); see GMAdSlotBase. */
public class GMAdSlotSplash extends GMAdSlotBase {
    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotSplash> {
        public Builder() {
            super(new GMAdSlotSplash());
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setTimeOut(int millis) {
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }
    }
}
