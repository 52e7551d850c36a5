package com.bytedance.msdk.api.v2.slot;

/** Stand-in for GroMore's option helper (no SDK here). */
public class GMAdOptionUtil {
    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder();
    }
}
