/*
 * Drives timed auto-refresh for a banner object held weakly, so the timer never keeps it alive.
 * Call a(String) first to set the placement ID; b() then reads that placement's setting and, if
 * refresh is enabled, schedules a repeating Timer. Each tick calls timeUpRefreshView on the
 * object, or stops the timer once the object has been collected.
 */
package com.anythink.banner.b;

import android.text.TextUtils;

import com.anythink.banner.a.d_2;
import com.anythink.core.c.e;
import com.anythink.core.common.b.n_2;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class a_2 {

    public WeakReference<d_2> b;
    public Timer c;//自动刷新timer
    public String a;
    private boolean d = false;

    public a_2(d_2 bannerView) {
        // A weak reference lets the object be collected while a refresh timer is still running.
        this.b = new WeakReference<>(bannerView);
    }

    private TimerTask e() {
        return new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the Timer's own background thread, not the UI thread.
                f();
            }
        };
    }

    private void f() {
        d_2 cachedView = b != null ? b.get() : null;

        if (cachedView != null) {
            cachedView.timeUpRefreshView();
        } else {
            // Once the referenced object is gone, the timer cancels itself and no further ticks
            // run.
            d();
        }
    }

    public final void a(String placementId) {
        this.a = placementId;
    }

    //开始自动刷新
    public final synchronized void b() {
        if (TextUtils.isEmpty(a)) {

            return;
        }

        com.anythink.core.c.d_2 setting = e.a(n_2.a()
                .f()).a(a);
        // Any earlier timer is stopped before the setting is checked, so calling b() when refresh
        // is disabled also stops an active refresh.
        if (c != null) {
            //停掉之前的timer
            c.cancel();
            c = null;
        }

        // Refresh starts only when V() returns 1.
        if (setting == null || (setting != null && setting.V() != 1)) {
            return;
        }
        // Stays true after d() stops the timer, so a() reports whether refresh was ever started,
        // not whether it is running now.
        d = true;
        c = new Timer();

        // 刷新间隔最短5秒
        long refreshTime =
                setting.W() > 5000 ? setting.W() : 5000;
        c.schedule(e(), refreshTime, refreshTime);
    }

    public final boolean c() {
        return c == null;
    }

    //停止自动刷新
    public final synchronized void d() {
        if (c != null) {
            c.cancel();
        }
        c = null;
    }

    public final boolean a() {
        return d;
    }
}
