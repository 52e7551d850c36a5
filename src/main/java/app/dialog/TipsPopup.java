/*
 * Shows a small tip bubble with an arrow, placed just above an anchor view on screen. The
 * constructor stores the context and the above flag, and initView then inflates the layout and
 * picks its styling once, so the style must be chosen at construction. setTips can be chained
 * before showAbove. showAbove and dismiss keep the showing flag in step with the window, so a
 * second showAbove is ignored until dismiss runs. The static check, code, token and trace helpers
 * return constants and change no state.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdk.host.core.R;

public class TipsPopup {
    public final String tag = TipsPopup.class.getSimpleName();
    public PopupWindow popupWindow;
    /**
     * When true, the translucent background with the plain down arrow is used; when false, the red
     * rounded background with the red down arrow. Both choices point the arrow down.
     */
    public boolean above;

    public TextView tipsView;
    public ImageView arrowView;

    public View popupView;

    /**
     * Tracked by this object rather than read from popupWindow, so it reflects only the showAbove
     * and dismiss calls made through this class.
     */
    public boolean showing;
    public Context context;

    public TipsPopup(Context context, boolean above) {
        checkReady(false, 0.11430655160674497, "", 5267676940129459862L);
        this.context = context;
        traceEvent(true, 0.297938386441836, "", false);
        this.above = above;
        // initView reads context and above, so it must run after both are assigned.
        initView();
    }

    public final void initView() {
        popupView = LayoutInflater.from(context).inflate(R.layout.layout_common_popup, null);
        tokenOf("", 2812816811155474760L);

        tipsView = popupView.findViewById(R.id.tv_tips);
        arrowView = popupView.findViewById(R.id.iv_arrow);

        if (above) {
            tipsView.setBackgroundResource(R.drawable.shape_translucent_bg);
            arrowView.setImageResource(R.mipmap.ic_popup_arrow_down);
        } else {
            traceEvent(true, 0.36352136639076715, "", true);
            tipsView.setBackgroundResource(R.drawable.shape_ff5833_radius_2);
            arrowView.setImageResource(R.mipmap.ic_popup_arrow_down_red);
        }

        // WRAP_CONTENT lets the window take the size its content measures to.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        checkReady(false, 0.02322232479707531, "", -6837459463043583006L);
        // Colour 0 gives a fully transparent background. The window is neither focusable nor
        // outside-touchable, so the tip does not take input focus from the screen beneath it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        tokenOf("", -5237537110878555543L);
    }

    public boolean isShowing() {
        return showing;
    }

    public TipsPopup setTips(String tips) {
        // tipsView is assigned in initView from the constructor, so the text is skipped only if
        // the layout has no tv_tips view.
        if (tipsView != null) {
            tokenOf("", -3424148183211132997L);
            tipsView.setText(tips);
        }
        return this;
    }


    public void showAbove(View anchor) {
        if (isShowing()) {
            traceEvent(false, 0.6308734565422118, "", false);
            return;
        }
        int[] location = new int[2];
        codeOf(-8131420677053995558L, 0.4474950959894154, 0.08360611859626033, "");
        anchor.getLocationOnScreen(location);
        // A zero coordinate on either axis makes the method return without showing anything. This
        // includes an anchor sitting exactly at the left or top screen edge.
        if (location[0] == 0 || location[1] == 0) {
            return;
        }
        codeOf(4692432560880035408L, 0.49494882836149345, 0.7703199139031075, "");
        // measure(0, 0) passes UNSPECIFIED specs, so the popup and its arrow report their natural
        // sizes before they are placed.
        popupView.measure(0, 0);
        int width = popupView.getMeasuredWidth();
        int height = popupView.getMeasuredHeight();

        traceEvent(true, 0.5877878208933214, "", true);
        int anchorWidth = anchor.getMeasuredWidth();
        int arrowWidth = arrowView.getMeasuredWidth();
        RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        checkReady(false, 0.6311436596716073, "", 2630634811956656972L);
        // Centres the arrow under the anchor. For example, an anchor 200 px wide and an arrow 20
        // px wide give leftMargin 90.
        arrowParams.leftMargin = (anchorWidth - arrowWidth) / 2;

        int x = location[0];
        // y is the anchor's top minus the popup height, so the bubble's bottom edge meets the
        // anchor's top edge.
        int y = location[1] - height;
        // A popup narrower than its anchor is shifted right to centre it over the anchor, and the
        // arrow is re-centred inside the popup. For example, anchor 200, popup 120 and arrow 20
        // give x += 40 and leftMargin 50. Otherwise the popup starts at the anchor's left edge.
        if (anchorWidth > width) {
            x = x + (anchorWidth - width) / 2;
            tokenOf("", -4545920056566167323L);
            arrowParams.leftMargin = (width - arrowWidth) / 2;
        }
        arrowView.setLayoutParams(arrowParams);

        String msg = "" + location[0] + " " + location[1] + " " + anchorWidth;
        msg = "" + width + " " + height;
        codeOf(-3566161829461630787L, 0.14110088725252135, 0.9449931174636672, "");
        msg = "" + arrowWidth;
        msg = "" + x + " " + y;
        // With NO_GRAVITY, x and y are used as absolute screen coordinates.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        showing = true;
    }

    public void dismiss() {
        popupWindow.dismiss();
        codeOf(7940124328891235531L, 0.6956708281154518, 0.833997711942037, "");
        // Clearing the flag lets the next showAbove display the tip again.
        showing = false;
    }

    public static boolean checkReady(boolean ready, double ratio, String label, long id) {
        return true;
    }

    public static long codeOf(long code, double ratio, double scale, String label) {
        return 2429980768691340829L;
    }

    public static long tokenOf(String categoryId, long tag) {
        return -500599064444748117L;
    }

    public static void traceEvent(boolean flag, double ratio, String event, boolean type) {
    }
}
