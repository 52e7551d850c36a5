// Placeholder until issue 9 brings app/tab/module/ModuleTabManager: only the members built files use.
package app.tab.module;

import android.content.Context;

import java.util.List;

import vch.qqf.common.module.IQfqModule;

public class ModuleTabManager {
    public static ModuleTabManager getInstance() {
        return null;
    }

    public void init(Context context) {
    }

    public List<IQfqModule> getModules() {
        return null;
    }
}
