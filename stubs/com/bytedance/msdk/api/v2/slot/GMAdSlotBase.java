package com.bytedance.msdk.api.v2.slot;

/** Stand-in for GroMore's ad slots (no SDK here): ads load from no network, so a slot keeps no request values. */
public class GMAdSlotBase {
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        private final S slot;

        protected Builder(S slot) {
            this.slot = slot;
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return (B) this;
        }

        public B setImageAdSize(int width, int height) {
            return (B) this;
        }

        public B setBidNotify(boolean bidNotify) {
            return (B) this;
        }

        public B setDownloadType(int downloadType) {
            return (B) this;
        }

        public S build() {
            return slot;
        }
    }
}
