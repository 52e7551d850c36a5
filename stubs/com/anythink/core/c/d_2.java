package com.anythink.core.c;

/** Stand-in for TopOn's placement settings (no SDK here): V() auto-refresh on (1), W() its interval in ms. */
public interface d_2 {
    int V();

    long W();
}
