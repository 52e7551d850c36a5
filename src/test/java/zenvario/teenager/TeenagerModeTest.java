/*
 * Tests teenager mode from the entry screen through alarm-driven tips to switching it off by
 * password, plus mismatched codes that change nothing. ZenvaRioTestState is reset before and after
 * each test, and the manager is initialised with a no-op listener. The next helper follows each
 * started intent by building the next screen, and enter types a code and presses next, so each
 * test walks the real screen order. The password is read and written in MMKV's default store under
 * TEENAGER_PASSWORD.
 */
package zenvario.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import app.game.core.zenvario.ZenvaRioManager;
import app.game.core.zenvario.ZenvaRioTestState;
import app.service2.PreloadService;
import pub.sdk.antiaddiction.R;

/** Teenager mode: turned on from the entry screen, timed by the alarm, turned off by password. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeTest {

    /**
     * An ID with a 1990 birth date, used where the manager should take the user as an adult.
     */
    private static final String ADULT_ID = "110105199003071239";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The manager's state lives in a singleton, so it is reset on both sides of every test.
        ZenvaRioTestState.reset();
        ZenvaRioManager.getInstance().init(app, limited -> { });
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ZenvaRioTestState.reset();
    }

    /**
     * With no activity given, the start is read from the application, where the manager launches
     * the first screen.
     */
    private <T extends Activity> T next(Class<T> type, Activity from) {
        Intent intent = from == null ? shadowOf(app).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void enter(Activity screen, String code) {
        screen.<EditText>findViewById(R.id.code_edit_text).setText(code);
        screen.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void theEntryScreenAndTwoPasswordScreensTurnItOn() {
        // A known ID leads the manager to start the teenager-mode entry screen.
        ZenvaRioManager.getInstance().checkAndLaunch(ADULT_ID);
        TeenagerModeEntryActivity entry = next(TeenagerModeEntryActivity.class, null);
        entry.enterModeView.performClick();

        // The first password screen starts the second one to confirm the code.
        TeenagerPasswordActivity2 first = next(TeenagerPasswordActivity2.class, entry);
        enter(first, "1234");
        TeenagerPasswordActivity2 second = next(TeenagerPasswordActivity2.class, first);
        enter(second, "1234");

        assertEquals("1234", MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD"));
        // Turning the mode on sets a play limit of 40 minutes, which is 2,400,000 ms.
        assertEquals(40 * 60 * 1000L, ZenvaRioManager.getInstance().playLimit);
        assertTrue(second.isFinishing());
    }

    @Test
    public void theAlarmShowsTheTipsAfterFortyMinutesAndThePasswordTurnsItOff() {
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        ZenvaRioManager.getInstance().checkAndLaunch(ADULT_ID);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The scheduled alarm's PendingIntent targets PreloadService.
        assertEquals(PreloadService.class.getName(), shadowOf(alarms.peekNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());

        // Moving the clock forward forty minutes brings the clock up to the alarm's time.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(40));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Robolectric only records started services, so the service is built from the recorded
        // intent and its command is run by hand.
        Robolectric.buildService(PreloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TeenagerModeTipsActivity tips = next(TeenagerModeTipsActivity.class, null);
        tips.closeTeenagerView.performClick();

        TeenagerPasswordActivity password = next(TeenagerPasswordActivity.class, tips);
        enter(password, "1234");
        // The right password clears the stored one to an empty string and returns RESULT_OK.
        assertEquals("", MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD"));
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        // The password screen's result is delivered back to the tips screen, which then finishes.
        shadowOf(tips).receiveResult(shadowOf(tips).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(tips.isFinishing());
    }

    @Test
    public void aCodeThatDiffersChangesNothing() {
        // Type 2 with a first password puts the screen in confirm mode, expecting "1234" again.
        Intent confirm = new Intent(app, TeenagerPasswordActivity2.class)
                .putExtra("type", 2).putExtra("firstPassWord", "1234");
        TeenagerPasswordActivity2 second = Robolectric.buildActivity(TeenagerPasswordActivity2.class, confirm).setup().get();
        // A confirmation that differs stores nothing and keeps the screen open.
        enter(second, "4321");
        assertTrue(MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD", "").isEmpty());
        assertFalse(second.isFinishing());

        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        // Status 1 opens the screen that asks for the stored password to turn the mode off.
        Intent off = new Intent(app, TeenagerPasswordActivity.class).putExtra("status", 1);
        TeenagerPasswordActivity password = Robolectric.buildActivity(TeenagerPasswordActivity.class, off).setup().get();
        // A wrong password leaves "1234" stored and the screen open.
        enter(password, "0000");
        assertEquals("1234", MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD"));
        assertFalse(password.isFinishing());
    }
}
