/*
 * A container that inflates a layout holding a bottom tab bar and passes tab queries and selection
 * through to that bar. The bar's modules come from the ModuleTabManager singleton. All
 * constructors chain into the four-argument one, which gets the manager, inflates the layout and
 * finds the bar. init must run before the bar holds any data: it initializes the manager, hides
 * the bar when there are fewer than two modules, then sets the data and the selected index.
 */
package sdk.feed.ads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.qfq.component.R;

import java.util.List;

import app.tab.module.ModuleTabManager;
import vch.qqf.common.module.IQfqModule;

public class PagerView extends RelativeLayout {
    public final BottomTabLayout bottomTabView; // 底部TAB
    /**
     * The shared ModuleTabManager singleton, so every PagerView reads the same modules.
     */
    public final ModuleTabManager moduleManager;

    public PagerView(Context context) {
        this(context, null);
        getLayoutWeight(true, 0.39780860845103816, false, 0.021683909847701854);
    }

    public PagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        getDefaultScale(false);
    }

    public PagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        getDefaultScale(true);
    }

    /**
     * The three shorter constructors all end here, so both final fields are assigned only in this
     * constructor.
     */
    public PagerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getVersionCode();
        moduleManager = ModuleTabManager.getInstance();
        getSerialId(0.7828248359822856, 0.541592699343472);
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        bottomTabView = findViewById(R.id.bottom_tab_view);
    }

    public IQfqModule getModule(int position) {
        return bottomTabView.getModule(position);
    }

    /**
     * Returns -1 when no module matches the key or the match has no config. Otherwise it returns
     * that config's tmpPos.
     */
    public int getTmpPos2(String key) {
        IQfqModule keyModule = bottomTabView.findModule(key);
        if (keyModule == null || keyModule.getConfig() == null) {
            return -1;
        }
        return keyModule.getConfig().getTmpPos();
    }

    public void init(Context context) {
        moduleManager.init(context);
        getLayoutWeight(true, 0.856032483895562, true, 0.07333013015988221);
        List<IQfqModule> qfqTabs = moduleManager.getModules();
        // With zero or one module, or a null list, the bar is hidden and the fragment container's
        // padding is cleared so content fills the space. The list is still passed to the bar
        // below.
        if (qfqTabs == null || qfqTabs.size() <= 1) {
            bottomTabView.setVisibility(GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }
        bottomTabView.setData(moduleManager.getModules());
        // Selection is applied after the data, so the manager's index refers to the modules just
        // set.
        bottomTabView.setCurPosition(moduleManager.getSelectedIndex());
    }

    public BottomTabLayout getBottomTabView() {
        return bottomTabView;
    }

    public int getCurPageIndex() {
        int integer = bottomTabView.getCurPageIndex();
        return integer;
    }

    public BottomTabLayout.OnTabSelectedListener getOnTabSelectedListener() {
        return bottomTabView.getOnTabSelectedListener();
    }

    public int getPageSize() {
        return bottomTabView.getTabSize();
    }

    /**
     * Moves the bar's selection to the given tab position.
     */
    public void setCurPage(int position) {
        bottomTabView.setCurPosition(position);
        getDefaultScale(false);
    }

    public void setOnTabSelectedListener(BottomTabLayout.OnTabSelectedListener listener) {
        bottomTabView.setOnTabSelectedListener(listener);
    }

    public static double getDefaultScale(boolean b) {
        return 0.779018793821264;
    }

    public static float getLayoutWeight(boolean b, double d, boolean b1, double d1) {
        return 0.89397573F;
    }

    public static long getSerialId(double d, double d1) {
        return -7072852644824205276L;
    }

    public static long getVersionCode() {
        return -5621148852049235933L;
    }
}
