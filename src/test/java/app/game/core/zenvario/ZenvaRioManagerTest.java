/*
 * Exercises ZenvaRioManager's local anti-addiction rules on its singleton. ZenvaRioTestState
 * resets it before and after each test, and it is set up on the application with a listener that
 * ignores limit changes. Each test writes settings straight into default MMKV under the keys the
 * manager reads, then calls updatePlayLimit, updateState or initDailyState to load them.
 * ShadowSystemClock and the process lifecycle drive the time, so play time, daily resets and the
 * refresh alarm can be checked to the minute.
 */
package app.game.core.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import zenvario.ui.RealNameAuthActivity;

/** The rules of the local anti-addiction: who is an adult, the daily limits and the day's count. */
@RunWith(RobolectricTestRunner.class)
public class ZenvaRioManagerTest {

    /**
     * Milliseconds in a minute; limits and play time are kept in milliseconds.
     */
    private static final long MINUTE = 60 * 1000L;

    private ZenvaRioManager manager;

    @Before
    public void setUp() throws ReflectiveOperationException {
        ZenvaRioTestState.reset();
        manager = ZenvaRioManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), limited -> { });
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ZenvaRioTestState.reset();
    }

    @Test
    public void adulthoodStartsOnTheEighteenthBirthday() {
        // Birthdays are eight-digit yyyyMMdd strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -18);
        assertTrue(manager.isAdultByBirthday(format.format(birth.getTime())));
        // A birthday one day later means the person is still 17 today, so adulthood begins exactly
        // on the eighteenth birthday.
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(manager.isAdultByBirthday(format.format(birth.getTime())));
        // February 30, a seven-digit string and null all fail and count as not adult.
        assertFalse(manager.isAdultByBirthday("19900230"));
        assertFalse(manager.isAdultByBirthday("1990030"));
        assertFalse(manager.isAdultByBirthday(null));
    }

    @Test
    public void theLimitComesFromThePasswordThenTheAge() {
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", "19900307");
        manager.updatePlayLimit();
        // An adult with no teenager password gets -1, meaning no limit.
        assertEquals(-1L, manager.playLimit);

        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", "20150307");
        manager.updatePlayLimit();
        // A minor's birthday gives a limit of 180 minutes.
        assertEquals(180 * MINUTE, manager.playLimit);

        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", "19900307");
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        manager.updatePlayLimit();
        // A teenager password overrides an adult birthday and sets 40 minutes, so the password is
        // checked before the age.
        assertEquals(40 * MINUTE, manager.playLimit);
    }

    @Test
    public void anIdThatIsNotEighteenCharactersLongOpensTheRealNameForm() {
        // The ID has 17 characters, one short, so the manager opens the real-name form instead of
        // accepting it.
        manager.checkAndLaunch("11010519900307123");
        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdultWhoTurnsTeenagerModeOffHasNoLimit() {
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", "19900307");
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        manager.updateState();
        // Once teenager mode is off, the adult birthday applies again, so the limit is -1.
        manager.disableTeenagerMode();
        assertEquals(-1L, manager.playLimit);
    }

    @Test
    public void timeInTheBackgroundIsNotPlayTime() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The process is started before updateState so the session begins in the foreground.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        manager.updateState();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(60));
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // The 10 minutes in the foreground count. The 60 minutes between ON_STOP and ON_START do
        // not, so the total is 10 minutes.
        assertEquals(10 * MINUTE, manager.updatePlayTime());
    }

    @Test
    public void theCheckAlarmWaitsForTheRestOfTheLimitButAtMostThreeMinutes() {
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        manager.updateState();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE);
        // With a 40-minute limit and nothing used, the alarm fires at the 3-minute cap rather than
        // after 40 minutes.
        assertEquals(SystemClock.elapsedRealtime() + 3 * MINUTE,
                shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(38));
        // After 38 minutes only 2 remain, under the cap, so the alarm moves to 2 minutes ahead.
        // The size check shows the new alarm replaces the old one rather than being added.
        manager.scheduleRefresh();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(SystemClock.elapsedRealtime() + 2 * MINUTE,
                shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void aNewDayStartsTheCountAgain() {
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", 120 * MINUTE);
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis());
        // A stored date of now is the same day, so the 120 minutes already used are kept.
        manager.initDailyState();
        assertEquals(120 * MINUTE, manager.usedTimeToday);
        // A date 1440 minutes back is the day before, so the count starts again at 0.
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis() - 1440 * MINUTE);
        manager.initDailyState();
        assertEquals(0L, manager.usedTimeToday);

        // A session that began ten minutes before midnight: only the time after it counts.
        manager.usedTimeToday = 120 * MINUTE;
        manager.sessionStartTime = SystemClock.elapsedRealtime();
        manager.timeUntilDayEnd = 10 * MINUTE;
        // The session began 10 minutes before the day ended, so after 15 minutes it gives 5. The
        // 120 minutes from before midnight are dropped.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15));
        assertEquals(5 * MINUTE, manager.updatePlayTime());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // Ten more minutes added to the new day's 5 give 15.
        assertEquals(15 * MINUTE, manager.updatePlayTime());
    }
}
