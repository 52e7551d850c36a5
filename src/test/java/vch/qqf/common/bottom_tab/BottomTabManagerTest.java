package vch.qqf.common.bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomTabManagerTest {

    private final List<String> tabs = new ArrayList<>();

    @After
    public void removeObserver() {
        BottomTabManager.getInstance().removeObserver();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tab switch asked for before the main screen observes reaches it once it does. */
    @Test
    public void aSwitchPutBeforeTheObserverReachesItOnce() {
        BottomTabManager manager = BottomTabManager.getInstance();
        manager.putValue("QFQ_SETTING");
        shadowOf(Looper.getMainLooper()).idle();
        manager.observer(tabs::add);
        manager.putValue("home");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("QFQ_SETTING", "home"), tabs);
    }
}
