package app.game.core.zenvario;

import java.lang.reflect.Field;
import java.util.Map;

import vch.qqf.common.utils.QfqFunctionUtil;
import zenvario.teenager.TeenagerModeTipsActivity;
import zenvario.ui.ZenvaRioTimeOutActivity;

/**
 * The statics that outlive a test (each test's clock starts again at the same time): the manager,
 * the throttle's last runs and the screens' shown flags.
 */
public final class ZenvaRioTestState {

    public static void reset() throws ReflectiveOperationException {
        ZenvaRioManager.instance = null;
        Field lastRuns = QfqFunctionUtil.class.getDeclaredField("lastRuns");
        lastRuns.setAccessible(true);
        ((Map<?, ?>) lastRuns.get(null)).clear();
        TeenagerModeTipsActivity.isVisible = false;
        ZenvaRioTimeOutActivity.isVisible = false;
    }
}
