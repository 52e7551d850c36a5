/*
 * RecyclerView holder whose helpers fill text views in its item view. showInfo sets the infoTv
 * text and places a drawable resource to its left. setTextById sets text on any child id and
 * quietly skips ids missing from the layout.
 */
package app.ui.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnelia.app.R;

public class InfoViewHolder extends RecyclerView.ViewHolder {
    public InfoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void showInfo(String info, int resId) {
        TextView infoTv = itemView.findViewById(R.id.infoTv);
        infoTv.setText(info);
        logEvent(-224412648, 0.7410706f, 415650951, 0.9144673889980752d);
        Drawable drawable = itemView.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum width and height before it is attached.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        infoTv.setCompoundDrawables(drawable, null, null, null);
    }

    public void setTextById(@IdRes int viewId, CharSequence text) {
        TextView textView = itemView.findViewById(viewId);
        if (null != textView) {
            textView.setText(text);
        }
        logEvent(-1547597456, 0.86448807f, 547632532, 0.2315374760775767d);
    }

    public static void logEvent(int sizeSum, float axisZ, int lineWidth, double durationSeconds) {
    }
}
