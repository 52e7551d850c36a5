package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for GroMore's ad slots (no SDK here): the request values a builder was given. */
public class GMAdSlotBase {
    public final Map<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        private final S slot;

        protected Builder(S slot) {
            this.slot = slot;
        }

        protected B put(String key, Object value) {
            slot.values.put(key, value);
            return (B) this;
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return put("GMAdSlotBaiduOption", option);
        }

        public B setImageAdSize(int width, int height) {
            put("ImageAdSize.width", width);
            return put("ImageAdSize.height", height);
        }

        public B setBidNotify(boolean bidNotify) {
            return put("BidNotify", bidNotify);
        }

        public B setDownloadType(int downloadType) {
            return put("DownloadType", downloadType);
        }

        public S build() {
            return slot;
        }
    }
}
