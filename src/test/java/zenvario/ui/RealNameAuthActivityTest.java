/*
 * Tests the real-name form: with no ID known, the manager opens it, and a valid name and ID are
 * saved before the teenager-mode entry is started. A ConfigService registered in the test answers
 * with no config, so the form does not check the ID with the server. A second test calls the
 * form's name and ID validators directly. The registry and the manager's test state are cleared
 * after each test.
 */
package zenvario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.core.zenvario.ZenvaRioManager;
import app.game.core.zenvario.ZenvaRioTestState;
import app.service.ConfigService;
import app.service.ServiceRegistry;
import zenvario.teenager.TeenagerModeEntryActivity;

/** The real-name form that the anti-addiction manager opens while no ID is saved. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Manager state from an earlier test could hold a saved ID and keep the form from opening.
        ZenvaRioTestState.reset();
    }

    @After
    public void clear() throws ReflectiveOperationException {
        // The ConfigService added in a test stays in the registry until cleared here.
        ServiceRegistry.getInstance().services.clear();
        ZenvaRioTestState.reset();
    }

    @Test
    public void aVerifiedIdIsSavedAndTeenagerModeIsOfferedNext() {
        ZenvaRioManager.getInstance().init(app, limited -> { });
        // A null ID makes the manager start the real-name form.
        ZenvaRioManager.getInstance().checkAndLaunch(null);
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), form.getComponent().getClassName());

        // The channel config names no channel that must check the ID with the server.
        ServiceRegistry.getInstance().addService(new ConfigService() {
            @Override
            public void fetchConfig(ResponseCallback callback) {
                // A null response gives the form no config to act on.
                callback.onResponse(null);
            }

            @Override
            public String getName() {
                return ConfigService.class.getName();
            }
        });
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class, form).setup().get();
        activity.nameInput.setText("张三");
        activity.idCardInput.setText("110105199003071239");
        activity.confirmView.performClick();

        assertEquals("110105199003071239", MMKV.defaultMMKV().decodeString("ID_CARD_NUMBER"));
        // The saved birthday is the ID's characters 7 to 14, "19900307".
        assertEquals("19900307", MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY"));
        assertEquals(TeenagerModeEntryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIdNeedsABirthDateAndItsCheckDigit() {
        // Built without an intent only to reach the validators.
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        // A 2015 birth date still passes, so the check does not limit the year of birth.
        assertTrue(activity.isIdCardValid("110105201503071235"));
        // A lowercase x is accepted as the last character.
        assertTrue(activity.isIdCardValid("11010519491231002x"));
        // Changing only the last digit from 9 to 8 makes the ID fail its check digit.
        assertFalse(activity.isIdCardValid("110105199003071238"));
        // February 30 fails as a birth date.
        assertFalse(activity.isIdCardValid("110105199002301231"));
        // Seventeen characters are too few.
        assertFalse(activity.isIdCardValid("11010519900307123"));
        // A name in Latin letters with a space is rejected.
        assertFalse(activity.isNameValid("Zhang San"));
    }
}
