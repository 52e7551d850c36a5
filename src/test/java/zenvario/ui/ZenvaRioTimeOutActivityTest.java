/*
 * Runs the anti-addiction manager once with stored play data already at three hours for today,
 * then checks three things: it reports exactly one state, true; it starts ZenvaRioTimeOutActivity;
 * and pressing back leaves that activity open. ZenvaRioTestState.reset runs before and after each
 * test so shared state never carries between runs.
 */
package zenvario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.core.zenvario.ZenvaRioManager;
import app.game.core.zenvario.ZenvaRioTestState;

/** The lock screen of a minor who has used up the day's three hours. */
@RunWith(RobolectricTestRunner.class)
public class ZenvaRioTimeOutActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        ZenvaRioTestState.reset();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ZenvaRioTestState.reset();
    }

    @Test
    public void aMinorBackAfterThreeHoursTodayIsLockedOut() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis());
        // 3 × 60 × 60 × 1000 = 10,800,000 ms, the full three hours, stored next to a current-time
        // date.
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", 3 * 60 * 60 * 1000L);
        List<Boolean> states = new ArrayList<>();
        // states::add records, in order, each boolean the manager passes to its listener.
        ZenvaRioManager.getInstance().init(app, states::add);
        ZenvaRioManager.getInstance().checkAndLaunch("110105201503071235");

        assertEquals(List.of(true), states);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(ZenvaRioTimeOutActivity.class.getName(), lock.getComponent().getClassName());
        ZenvaRioTimeOutActivity activity = Robolectric.buildActivity(ZenvaRioTimeOutActivity.class, lock).setup().get();
        // The lock screen has to survive back, so isFinishing must stay false.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
