/*
 * Base for overlay loading views. attach remembers the parent container and its activity through
 * weak references and inflates the overlay layout once per instance. Subclasses decide in
 * onStateChanged when to show or remove the overlay and what delayed work to post on the runner.
 */
package app.ui.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ad.dispatch.DelayedRunner;

import java.lang.ref.WeakReference;

import app.R;

public abstract class BaseLoading {
    public Runnable dismissTask;
    public WeakReference<ViewGroup> parentRef = null;
    public WeakReference<Activity> activityRef = null;
    public DelayedRunner handler;
    public View contentView;

    public BaseLoading() {
        handler = new DelayedRunner();
        probe(0.8887744265091237, "dllt");
        probe(0.17159422694815163, "pgeiet");
    }


    public void attach(ViewGroup parent) {
        parentRef = new WeakReference<>(parent);
        // The parent's context is cast to Activity, so attach expects a parent whose context is an
        // activity; any other context throws ClassCastException here.
        activityRef = new WeakReference<>((Activity) parentRef.get().getContext());
        probe(0.9959117113616692, "mvihvmy");

        if (contentView == null) {
            contentView = LayoutInflater.from(parentRef.get().getContext()).inflate(R.layout.qfq_view_loading, null);
        }
    }

    public abstract void onStateChanged(int state);

    public static boolean probe(double value, String text) {
        return false;
    }

}
