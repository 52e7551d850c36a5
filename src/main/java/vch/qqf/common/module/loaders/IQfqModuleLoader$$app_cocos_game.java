package vch.qqf.common.module.loaders;

import java.util.Map;

/**
 * The app module's table of tab modules (module name to module class), which
 * ModuleTabManager loads into IQfqModule.moduleMap. The table's entries are generated from names
 * that the tree does not hold (the module classes carry none), so it adds no entry.
 */
public class IQfqModuleLoader$$app_cocos_game {

    public void loadInto(Map<String, Class> moduleMap) {
    }
}
