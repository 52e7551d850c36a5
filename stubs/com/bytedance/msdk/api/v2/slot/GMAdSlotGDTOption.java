package com.bytedance.msdk.api.v2.slot;

/** Stand-in for GroMore's GDT slot options (no SDK here); it holds none. */
public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
