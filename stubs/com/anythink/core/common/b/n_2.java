package com.anythink.core.common.b;

import android.content.Context;

/** Stand-in for TopOn's SDK state (no SDK here): f() is the application context. */
public class n_2 {
    private static final n_2 INSTANCE = new n_2();

    public static n_2 a() {
        return INSTANCE;
    }

    public Context f() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
