package vch.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import vch.qqf.common.dto.QfqModuleConfig;

/**
 * A bottom-tab module: a config and the page (Fragment) it shows.
 */
public interface IQfqModule {

    /** Module classes by module name, filled by the generated module loaders. */
    Map<String, Class> moduleMap = new HashMap<>();

    /** Class names of screens over which no splash is shown. */
    Set<String> splashWhiteList = new HashSet<>();

    void init(Context context, QfqModuleConfig config);

    boolean isValid();

    QfqModuleConfig getConfig();

    Fragment getFragment();

    /**
     * Puts the module's page into the tab page container, hidden or shown.
     */
    void attachFragment(Context context, boolean hidden);

    /**
     * The bottom tab chose this module (isSelected) or left it; isFirst on the pager's first choice.
     */
    void onModuleSelected(Context context, boolean isFirst, boolean isSelected);
}
