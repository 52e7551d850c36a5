package app.game.core.zenvario;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Field;
import java.util.Map;

import vch.qqf.common.utils.QfqFunctionUtil;
import zenvario.teenager.TeenagerModeTipsActivity;
import zenvario.ui.ZenvaRioTimeOutActivity;

/**
 * The statics that outlive a test (each test's clock starts again at the same time): the manager
 * and its observer of the app's lifecycle, the throttle's last runs and the screens' shown flags.
 */
public final class ZenvaRioTestState {

    public static void reset() throws ReflectiveOperationException {
        if (ZenvaRioManager.instance != null && ZenvaRioManager.instance.lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(ZenvaRioManager.instance.lifecycleObserver);
        }
        ZenvaRioManager.instance = null;
        Field lastRuns = QfqFunctionUtil.class.getDeclaredField("lastRuns");
        lastRuns.setAccessible(true);
        ((Map<?, ?>) lastRuns.get(null)).clear();
        TeenagerModeTipsActivity.isVisible = false;
        ZenvaRioTimeOutActivity.isVisible = false;
    }
}
