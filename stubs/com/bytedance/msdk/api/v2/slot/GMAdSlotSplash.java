package com.bytedance.msdk.api.v2.slot;

/** Stand-in for a GroMore ad slot (no SDK here); see GMAdSlotBase. */
public class GMAdSlotSplash extends GMAdSlotBase {
    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotSplash> {
        public Builder() {
            super(new GMAdSlotSplash());
        }

        public Builder setMuted(boolean muted) {
            return put("Muted", muted);
        }

        public Builder setVolume(float volume) {
            return put("Volume", volume);
        }

        public Builder setTimeOut(int millis) {
            return put("TimeOut", millis);
        }

        public Builder setSplashButtonType(int type) {
            return put("SplashButtonType", type);
        }

        public Builder setExtraObject(String key, Object value) {
            return put("ExtraObject." + key, value);
        }
    }
}
