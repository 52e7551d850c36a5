package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Pangle's ad request (no SDK here): the values its builder was given. */
public class AdSlot {
    public final Map<String, Object> values = new HashMap<>();

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.values.put("CodeId", codeId);
            return this;
        }

        public Builder setAdCount(int count) {
            slot.values.put("AdCount", count);
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.values.put("ImageAcceptedSize.width", width); slot.values.put("ImageAcceptedSize.height", height);
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.values.put("ExpressViewAcceptedSize.width", width); slot.values.put("ExpressViewAcceptedSize.height", height);
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.values.put("SupportDeepLink", support);
            return this;
        }

        public Builder setNativeAdType(int type) {
            slot.values.put("NativeAdType", type);
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.values.put("Orientation", orientation);
            return this;
        }

        public Builder setMediaExtra(String extra) {
            slot.values.put("MediaExtra", extra);
            return this;
        }

        public Builder setUserID(String userId) {
            slot.values.put("UserID", userId);
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
