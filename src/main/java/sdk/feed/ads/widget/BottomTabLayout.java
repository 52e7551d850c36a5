/*
 * Horizontal bar of equal-width text tabs, one per module. setData rebuilds the tabs from a module
 * list. setCurPosition is the single selection path for both touches and code: it recolours the
 * tabs, tells the old and new modules, then tells the listener. The modules list and the child
 * views share indexes. A curPosition of -1 means no tab has been chosen yet.
 */
package sdk.feed.ads.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vch.qqf.common.module.IQfqModule;

/**
 * The main screen's bottom tabs: one tab per module, named after its config. Choosing a tab,
 * by touch or in code, marks it, shows its module's page in place of the last one and tells the
 * listener.
 */
public class BottomTabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public static final int SELECTED_COLOR = Color.rgb(0xFF, 0x58, 0x33);
    public static final int NORMAL_COLOR = Color.GRAY;

    public final List<IQfqModule> modules = new ArrayList<>();
    /**
     * setData resets this to -1, so the next choice after a rebuild counts as the first one.
     */
    public int curPosition = -1;
    public OnTabSelectedListener onTabSelectedListener;

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<IQfqModule> data) {
        modules.clear();
        removeAllViews();
        curPosition = -1;
        // A null list leaves the bar empty.
        if (data != null) modules.addAll(data);
        for (int i = 0; i < modules.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // A module without a config gets an empty label.
            tab.setText(modules.get(i).getConfig() == null ? "" : modules.get(i).getConfig().getName());
            tab.setTextColor(NORMAL_COLOR);
            int position = i;
            tab.setOnClickListener(v -> setCurPosition(position));
            // A width of 0 with weight 1 splits the bar evenly; for example, four tabs each take a
            // quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public IQfqModule getModule(int position) {
        // An out-of-range position returns null instead of throwing.
        return position >= 0 && position < modules.size() ? modules.get(position) : null;
    }

    public IQfqModule findModule(String name) {
        for (IQfqModule module : modules) {
            // Returns the first module whose config name equals the given name. A null name, or a
            // module with a null config, never matches.
            if (module.getConfig() != null && name != null && name.equals(module.getConfig().getName())) return module;
        }
        return null;
    }

    public int getCurPageIndex() {
        return curPosition;
    }

    public int getTabSize() {
        return modules.size();
    }

    public void setCurPosition(int position) {
        // An out-of-range position changes nothing and tells no one.
        if (position < 0 || position >= modules.size()) return;
        int previous = curPosition;
        curPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // For example, choosing tab 2 first passes (true, true) to module 2. Choosing tab 0 next
        // passes (false, false) to module 2 and (false, true) to module 0. Choosing the current
        // tab again skips the deselect call, and the module and listener are told again.
        if (previous >= 0 && previous != position) modules.get(previous).onModuleSelected(getContext(), false, false);
        modules.get(position).onModuleSelected(getContext(), previous < 0, true);
        if (onTabSelectedListener != null) onTabSelectedListener.onTabSelected(position);
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }
}
