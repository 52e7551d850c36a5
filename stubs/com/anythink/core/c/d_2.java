package com.anythink.core.c;

/** Stand-in for TopOn's placement settings (no SDK here): V() auto-refresh on (1), W() its interval in ms. */
public class d_2 {
    private final int autoRefresh;
    private final long interval;

    public d_2(int autoRefresh, long interval) {
        this.autoRefresh = autoRefresh;
        this.interval = interval;
    }

    public int V() {
        return autoRefresh;
    }

    public long W() {
        return interval;
    }
}
