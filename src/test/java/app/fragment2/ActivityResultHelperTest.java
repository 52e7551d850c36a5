/*
 * Checks that ActivityResultHelper can start several activities for result from one activity and
 * send each result to the callback given with its own start. It matches the launch, not the order
 * in which results arrive. A callback is used once: a second result for the same launch does not
 * reach it.
 */
package app.fragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultHelperTest {

    @Test
    public void eachStartedActivityHandsItsResultToItsOwnCallbackOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShadowActivity shadow = shadowOf(activity);
        Intent[] results = new Intent[2];
        int[] codes = new int[2];

        ActivityResultHelper.startActivityForResult(activity, new Intent("pick.photo"),
                (code, data) -> { codes[0] = code; results[0] = data; });
        ActivityResultHelper.startActivityForResult(activity, new Intent("pick.contact"),
                (code, data) -> { codes[1] = code; results[1] = data; });
        // The shadow hands back the later launch first, so the contact intent is read before the
        // photo one.
        Intent contact = shadow.getNextStartedActivityForResult().intent;
        Intent photo = shadow.getNextStartedActivityForResult().intent;
        assertEquals("pick.photo", photo.getAction());

        Intent picked = new Intent().putExtra("uri", "content://contact/1");
        // The contact result arrives first although the photo was started first, and only the
        // contact callback fires.
        shadow.receiveResult(contact, Activity.RESULT_OK, picked);
        assertSame(picked, results[1]);
        assertEquals(Activity.RESULT_OK, codes[1]);
        assertNull(results[0]);

        shadow.receiveResult(photo, Activity.RESULT_CANCELED, null);
        // A second result for the contact launch leaves its code at RESULT_OK, so that callback no
        // longer receives results.
        shadow.receiveResult(contact, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, codes[0]);
        assertEquals(Activity.RESULT_OK, codes[1]);
    }
}
