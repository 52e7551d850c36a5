/*
 * Checks which cutout implementation DisplayCutoutHelper picks from the device build. On a plain
 * test screen it must report no cutout and a top safe inset of 0. The default build gets
 * DisplayCutoutImpl. A helper made after the manufacturer is changed gets PieCutoutImpl, so the
 * choice is made when the helper is constructed.
 */
package app.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Window;

import app.cutout.impl.DisplayCutoutImpl;
import app.cutout.impl.PieCutoutImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DisplayCutoutHelperTest {

    @Test
    public void picksThePlatformCutoutApiForTheDeviceAndFindsNoNotchOnAPlainScreen() {
        Window window = Robolectric.setupActivity(Activity.class).getWindow();

        DisplayCutoutHelper helper = new DisplayCutoutHelper();
        assertFalse(helper.hasCutoutOn(window));
        assertEquals(0, helper.getSafeInsetTop(window));
        assertTrue(helper.impl instanceof DisplayCutoutImpl);

        ShadowBuild.setManufacturer("Xiaomi");
        DisplayCutoutHelper xiaomi = new DisplayCutoutHelper();
        assertEquals(0, xiaomi.getSafeInsetTop(window));
        assertTrue(xiaomi.impl instanceof PieCutoutImpl);
    }
}
