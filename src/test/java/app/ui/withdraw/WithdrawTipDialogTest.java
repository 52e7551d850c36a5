/*
 * Opens WithdrawTipDialog the way its callers do: start is given a host activity, a type and a
 * result callback, and the intent it starts is then built into the dialog activity. A fake
 * AuthService2 added to the shared ServiceRegistry records each code it is asked to verify. @After
 * clears the registry so the fake does not reach other tests. The results list collects each
 * callback as "success message".
 */
package app.ui.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import app.R;
import app.service.AuthService2;
import app.service.ServiceRegistry;

/** The prompt before a withdrawal: consent on the default channel, then the sign-in service. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTipDialogTest {

    private final List<String> results = new ArrayList<>();

    @After
    public void clear() {
        ServiceRegistry.getInstance().services.clear();
    }

    private ActivityController<WithdrawTipDialog> open(String type) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // WithdrawTipDialog keeps this callback in its static listeners map under a key, because
        // an intent cannot carry a lambda. The cancel test checks that the entry is removed on
        // destroy.
        WithdrawTipDialog.start(page, type, (success, message) -> results.add(success + " " + message));
        return Robolectric.buildActivity(WithdrawTipDialog.class, shadowOf(page).getNextStartedActivity()).setup();
    }

    @Test
    public void aMiniProgramWithdrawalAsksForConsentThenForTheSignIn() {
        List<Integer> codes = new ArrayList<>();
        ServiceRegistry.getInstance().addService(new AuthService2() {
            @Override
            public void login(Activity activity, String account, Callback callback) {
            }

            @Override
            public void verify(Activity activity, int code, Callback callback) {
                codes.add(code);
                callback.onResult(true, "ok");
            }

            @Override
            public String getName() {
                return AuthService2.class.getName();
            }
        });
        WithdrawTipDialog dialog = open("xcx").get();
        // The "xcx" type gets this button label and shows the privacy consent row.
        assertEquals("微信提现", dialog.<TextView>findViewById(R.id.tv_btn).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_privacy).getVisibility());

        dialog.findViewById(R.id.btn_positive).performClick();
        // With the consent box unchecked, the positive button does nothing and verify is never
        // called.
        assertTrue(codes.isEmpty());

        dialog.privacyBox.setChecked(true);
        // Advancing the clock by one second keeps the second tap from being taken as a repeat of
        // the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(R.id.btn_positive).performClick();
        // verify is called once, with code 10, and its result reaches the caller's callback
        // unchanged before the dialog finishes.
        assertEquals(List.of(10), codes);
        assertEquals(List.of("true ok"), results);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cancellingTellsTheCallerAndForgetsIt() {
        ActivityController<WithdrawTipDialog> controller = open("alipay");
        controller.get().findViewById(R.id.btn_negative).performClick();
        // Cancel reports false together with the user-cancelled message.
        assertEquals(List.of("false 用户取消"), results);
        controller.destroy();
        // After destroy, the callback's entry under listenKey is gone from the static map, so the
        // dialog holds no caller beyond its own life.
        assertFalse(WithdrawTipDialog.listeners.containsKey(controller.get().listenKey));
    }
}
