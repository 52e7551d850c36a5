/*
 * Banner size, refresh time and close button are dropped here, unlike GroMore's builder, which
 * sets them on the slot.
 */
package com.bytedance.msdk.api.v2.slot;

/** Stand-in for a GroMore ad slot (no SDK here); see GMAdSlotBase. */
public class GMAdSlotBanner extends GMAdSlotBase {
    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotBanner> {
        public Builder() {
            super(new GMAdSlotBanner());
        }

        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setRefreshTime(int seconds) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }
    }
}
