/*
 * Builds every view once in the constructor; only TYPE_ONE_BUTTON hides cancel (the one-argument
 * constructor passes null, showing both), and padding and createLayoutParams' width are 16 dp and
 * 300 dp, scaled by density.
 */
package com.vivo.sdkplugin.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the union plug-in's dialog body: a title, a message and two buttons (one with
 * TYPE_ONE_BUTTON) in a plain vertical layout.
 */
public class DialogContentView extends LinearLayout {
    public enum Style { TYPE_ONE_BUTTON }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelView;
    private final TextView confirmView;

    public DialogContentView(Context context) {
        this(context, null);
    }

    public DialogContentView(Context context, Style style) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = text(context, 18, Color.BLACK);
        messageView = text(context, 15, Color.DKGRAY);
        addView(titleView);
        addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelView = text(context, 16, Color.GRAY);
        confirmView = text(context, 16, Color.rgb(0x41, 0x5f, 0xff));
        cancelView.setPadding(pad, pad, pad, 0);
        confirmView.setPadding(pad, pad, 0, 0);
        cancelView.setVisibility(style == Style.TYPE_ONE_BUTTON ? View.GONE : View.VISIBLE);
        buttons.addView(cancelView);
        buttons.addView(confirmView);
        addView(buttons);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams((int) (300 * getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageTextView() {
        return messageView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }
}
