package vch.qqf.common.module.loaders;

import java.util.Map;

import app.fragment.WebFragmentProvider;
import app.tab.module.FeedModule;
import app.tab.module.WebViewModule;

/**
 * The app module's table of tab modules (module name to module class), which
 * ModuleTabManager loads into IQfqModule.moduleMap. A navigation config names a module by its
 * class's simple name.
 */
public class IQfqModuleLoader$$app_cocos_game {

    public void loadInto(Map<String, Class> moduleMap) {
        moduleMap.put(FeedModule.class.getSimpleName(), FeedModule.class);
        moduleMap.put(WebViewModule.class.getSimpleName(), WebViewModule.class);
        moduleMap.put(WebFragmentProvider.class.getSimpleName(), WebFragmentProvider.class);
    }
}
