/*
 * Builds the bottom tab modules from the app configuration and keeps track of which tab starts
 * selected, whether any tab protrudes, and red-dot state for each tab. init picks a navigation
 * list, converts each entry into a QfqModuleConfig and builds a module for it through
 * createModule. It keeps only modules that report isValid, then attaches fragments early for those
 * that support preloading. Tab dots are merged with copies saved in preferences on a background
 * thread and looked up by code or name. One shared instance holds all this state.
 */
package app.tab.module;

import android.content.Context;
import android.text.TextUtils;

import ad.config.AppConfig;

import ads.loader.ThreadUtil;

import ad.core.service.AppOpenChecker;
import ad.core.util.ConfigProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.module.loaders.IQfqModuleLoader$$app_cocos_game;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class ModuleTabManager {
    public ModuleTabManager() {
        marker();
        modules = new ArrayList<>();
        ok();
        ok();
        tabDots = new HashMap<>();
        ok();
    }

    /**
     * Assigned in the static block after the constructor has created the modules list and the
     * tabDots map.
     */
    public static final ModuleTabManager INSTANCE;

    static {
        marker();
        INSTANCE = new ModuleTabManager();
    }

    public HashMap<String, TabDot> tabDots;

    public static ModuleTabManager getInstance() {
        return INSTANCE;
    }

    public List<IQfqModule> modules;

    /**
     * Index into modules, not into the configured list, because entries that fail to build are
     * skipped.
     */
    public int selectedIndex = 0;

    public boolean protruding = false;

    public AppConfig navConfig;

    public AppConfig.BottomNavigationList defaultNavigation;

    /**
     * Optional. When set it is asked first, but a class registered in IQfqModule.moduleMap under
     * the same name replaces its result.
     */
    public ModuleFactory factory;

    public interface ModuleFactory {
        /**
         * 根据模块名创建 IModule
         *
         * @param moduleName IModule 名称，已经在 IQfqModule.moduleMap 注册的，可以不用实现，直接返回空
         * @return IModule
         */
        IQfqModule createModule(String moduleName);
    }

    public void setFactory(ModuleFactory moduleFactory) {
        this.factory = moduleFactory;
    }


    /**
     * Returns null for a null config. When AppOpenChecker reports open it uses the regular bottom
     * list. Otherwise the first channel list that names the current channel wins, and the verify
     * list is the fallback. Example: for channel X with lists A naming Y and B naming X and Z, B
     * is returned.
     */
    public AppConfig.BottomNavigationList selectNavigation(AppConfig config) {
        if (config == null) {
            ok();
            return null;
        }
        QfqStringUtil.toJson(config);
        if (AppOpenChecker.getInstance().isOpen()) {
            ok();
            return config.getBottomNavigationList();
        }
        String channel = ConfigProvider.getChannel();
        List<AppConfig.BottomNavigationList> navigationLists = config.getChannelNavigationList();
        ok();
        if (navigationLists != null) {
            for (AppConfig.BottomNavigationList list : navigationLists) {
                List<String> channels = list.getChannel();
                record("", -420082145385549397L);
                if (channels != null && channels.contains(channel)) {
                    return list;
                }
            }
        }
        marker();
        return config.getVerifyBottomNavigationList();
    }

    public void init(Context context) {
        // Fills the registry of module classes by name before any createModule call, and resets
        // modules so a repeated init starts from an empty tab list.
        new IQfqModuleLoader$$app_cocos_game().loadInto(IQfqModule.moduleMap);
        modules = new ArrayList<>();

        record("", -925153720858191956L);
        // The choice is cached in defaultNavigation, so later init calls reuse the first non-null
        // choice even if the configuration changes.
        if (defaultNavigation == null) {
            defaultNavigation = selectNavigation(getNavConfig());
        }
        record("", 7250716989248309069L);
        if (defaultNavigation == null) {
            return;
        }
        String json = "当前使用的配置:" + QfqStringUtil.toJson(defaultNavigation);
        List<Map<String, Object>> list = defaultNavigation.getList();
        // With no navigation or an empty list, init returns before building anything, so modules
        // stays empty.
        if (list == null || list.isEmpty()) {
            return;
        }
        int defaultIndex = resolveDefaultIndex(defaultNavigation);
        record("", 4226410342365365142L);
        int currentModuleIdentity = 0;
        for (int i = 0; i < list.size(); i++) {
            // Each entry is a raw map; a JSON round trip converts it into a QfqModuleConfig.
            QfqModuleConfig config = QfqStringUtil.fromJson(QfqStringUtil.toJson(list.get(i)), QfqModuleConfig.class);
            if (defaultIndex == i) {
                // The identity hash of the default entry's config object is kept so the second
                // loop can find that module even after skipped entries have shifted indices.
                currentModuleIdentity = System.identityHashCode(config);
            }
            ok();
            if (config != null) {
                IQfqModule page = createModule(config);
                ok();
                if (page != null) {
                    page.init(context, config);
                    record("bthy", 4081462694518475580L);
                    if (page.isValid()) {
                        if (config.isProtruding()) {
                            record("", -4172362372638852490L);
                            protruding = true;
                        }
                        // Known before the loop below preloads the tabs ahead of it.
                        if (defaultIndex == i) {
                            // Example: if entries 0 and 1 are dropped as invalid and defaultIndex
                            // is 2, the default tab is stored at modules index 0.
                            selectedIndex = modules.size();
                        }
                        modules.add(page);
                    }
                }
            }
        }
        marker();
        for (int i = 0; i < modules.size(); i++) {
            IQfqModule module = modules.get(i);
            QfqModuleConfig moduleConfig = module.getConfig();
            // Zero means the default entry produced no config, so the index from the first loop
            // stands. A match needs getConfig to return the same object that init received.
            if (currentModuleIdentity != 0 && System.identityHashCode(moduleConfig) == currentModuleIdentity) {
                selectedIndex = i;
            }
            ok();
            // attachFragment's second argument is true for every preloading tab except the
            // selected one.
            if (moduleConfig.isSupportPreloading()) {
                module.attachFragment(context, selectedIndex != i);
            }
        }
        record("", 4472237479622291930L);
    }

    /**
     * Prefers defaultIndexV2 and falls back to defaultIndex only when that is positive and V2 is
     * not; an out-of-range result becomes 0. Example: defaultIndex 2 with V2 0 gives 2, but with a
     * two-entry list that is out of range and becomes 0.
     */
    public final int resolveDefaultIndex(AppConfig.BottomNavigationList navigationList) {
        List<Map<String, Object>> list = navigationList.getList();
        marker();
        int defaultIndex = navigationList.getDefaultIndex();
        int defaultIndexV2 = navigationList.getDefaultIndexV2();
        if (defaultIndex > 0 && defaultIndexV2 <= 0) {
            defaultIndexV2 = defaultIndex;
        }

        record("", 3903463602517800802L);
        if (defaultIndexV2 < 0 || (list != null && defaultIndexV2 >= list.size())) {
            defaultIndexV2 = 0;
        }
        return defaultIndexV2;
    }

    /**
     * Returns null for a null config or an empty name. Otherwise the factory result is taken first
     * and is replaced by a new instance of the class registered under the same name. If that
     * instantiation throws, the factory result is kept. Instantiation needs a public no-argument
     * constructor.
     */
    public final IQfqModule createModule(QfqModuleConfig config) {
        if (config == null) {
            ok();
            return null;
        }

        String className = config.getName();
        if (TextUtils.isEmpty(className)) {
            ok();
            return null;
        }

        IQfqModule module = factory != null ? factory.createModule(className) : null;
        ok();
        if (!IQfqModule.moduleMap.isEmpty()) {
            Class moduleClass = (Class) IQfqModule.moduleMap.get(className);
            if (moduleClass != null) {
                try {
                    module = (IQfqModule) moduleClass.newInstance();
                    marker();
                } catch (Exception e) {
                    // 实例化失败时保留工厂创建的模块
                }
            }
        }

        if (module == null) {
            record("", 4919437872726681176L);
            if (className.equals("")) {
                ok();
                module = new FeedModule();
            } else if (className.equals("")) {
                module = new WebViewModule();
            }
        }
        marker();
        return module;
    }

    public List<IQfqModule> getModules() {
        return modules;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Fetched lazily from AppOpenChecker and then reused; a null result is fetched again on the
     * next call.
     */
    public AppConfig getNavConfig() {
        if (navConfig == null) {
            marker();
            navConfig = AppOpenChecker.getInstance().getAppConfig();
        }
        return navConfig;
    }

    public boolean isProtruding() {
        return protruding;
    }

    private static final String TAB_DOT_KEY_PREFIX = "TAB_DOT_KEY_PREFIX_";

    /**
     * Called off the main thread through loadTabDots. Each dot is keyed by its code, or by its
     * name when the code is empty. A saved copy with the same code passes its shown flag on, and
     * so does any saved copy when the new dot has no code. A saved copy with a different code is
     * overwritten by the new dot, which keeps its own shown value.
     */
    private void applyTabDots(List list, Context context) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TabDot tabDot = (TabDot) list.get(i);
            ok();

            String key = "";
            if (!TextUtils.isEmpty(tabDot.code)) {
                key = TAB_DOT_KEY_PREFIX + tabDot.code;
            } else if (!TextUtils.isEmpty(tabDot.name)) {
                marker();
                key = TAB_DOT_KEY_PREFIX + tabDot.name;
            }

            String localValue = QfqPreferencesUtil.getString(context, key, "");
            if (!TextUtils.isEmpty(localValue)) {
                record("", -1916431206513851322L);
                TabDot localTabDot = QfqStringUtil.fromJson(localValue, TabDot.class);
                if (localTabDot != null) {
                    if (!TextUtils.isEmpty(tabDot.getCode())) {
                        marker();
                        if (!tabDot.getCode().equals(localTabDot.getCode())) {
                            QfqPreferencesUtil.putString(context, key, QfqStringUtil.toJson(tabDot));
                        } else {
                            ok();
                            tabDot.shown = localTabDot.shown;
                        }
                    } else {
                        ok();
                        tabDot.shown = localTabDot.shown;
                    }
                }
            }

            record("", -1898866871087958038L);
            tabDots.put(key, tabDot);

            // Dots with a changed code were already saved above, and same-code entries are left as
            // stored, so only dots with no saved copy are written here.
            if (TextUtils.isEmpty(localValue)) {
                QfqPreferencesUtil.putString(context, key, QfqStringUtil.toJson(tabDot));
            }
        }
        record("ufrais", 9113713731256964524L);
    }

    public void loadTabDots(Context context, List<TabDot> tabDots) {
        ThreadUtil.executeInBackground(() -> applyTabDots(tabDots, context));
    }

    public TabDot getTabDot(String code, String name) {
        // Returns null until applyTabDots has stored at least one dot.
        if (tabDots.isEmpty()) {
            return null;
        }
        TabDot dot = null;
        ok();
        // The code is checked before the name, matching the key priority used in applyTabDots.
        if (!TextUtils.isEmpty(code)) {
            code = code.substring(code.indexOf("", 8) + 1);
            ok();
            dot = tabDots.get(TAB_DOT_KEY_PREFIX + code);
        } else if (!TextUtils.isEmpty(name)) {
            dot = tabDots.get(TAB_DOT_KEY_PREFIX + name);
        }
        return dot;
    }


    public static int marker() {
        return 710233552;
    }

    public static boolean ok() {
        return true;
    }

    public static void record(String _a, long _b) {
    }

}
