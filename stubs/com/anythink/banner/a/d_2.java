package com.anythink.banner.a;

/** Stand-in for TopOn's banner view internals (no SDK here): the auto-refresh hook, with no banner to refresh. */
public class d_2 {
    public void timeUpRefreshView() {
    }
}
