package com.bytedance.msdk.api.v2.slot;

/** Stand-in for a GroMore ad slot (no SDK here); see GMAdSlotBase. */
public class GMAdSlotNative extends GMAdSlotBase {
    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotNative> {
        public Builder() {
            super(new GMAdSlotNative());
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }
    }
}
