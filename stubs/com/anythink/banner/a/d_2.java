package com.anythink.banner.a;

/** Stand-in for TopOn's banner view internals (no SDK here): the auto-refresh hook. */
public class d_2 {
    public int refreshCount;

    public void timeUpRefreshView() {
        refreshCount++;
    }
}
