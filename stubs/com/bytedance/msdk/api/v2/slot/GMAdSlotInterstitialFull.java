/*
 * GDT option, volume, orientation and user id are all dropped, unlike GroMore, which keeps them on
 * the slot.
 */
package com.bytedance.msdk.api.v2.slot;

/** Stand-in for a GroMore ad slot (no SDK here); see GMAdSlotBase. */
public class GMAdSlotInterstitialFull extends GMAdSlotBase {
    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotInterstitialFull> {
        public Builder() {
            super(new GMAdSlotInterstitialFull());
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }
    }
}
