package com.anythink.core.c;

import android.content.Context;

/** Stand-in for TopOn's placement-settings store (no SDK here): no server, so no settings. */
public class e {
    private static final e INSTANCE = new e();

    public static e a(Context context) {
        return INSTANCE;
    }

    public d_2 a(String placementId) {
        return null;
    }
}
