package sdk.feed.ads.widget;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleDividerLayoutTest {
    /** A layout draws itself only when it says so: the circle and divider need onDraw. */
    @Test
    public void theDividerDrawsItsCircle() {
        assertFalse(new CircleDividerLayout(RuntimeEnvironment.getApplication()).willNotDraw());
    }
}
