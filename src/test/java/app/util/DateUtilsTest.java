/*
 * Checks that DateUtils.formatNow with a null pattern gives a year-month-day hours:minutes:seconds
 * string, matched digit by digit with a regular expression.
 */
package app.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void withoutAPatternTheTimeIsDateAndSeconds() {
        String now = DateUtils.formatNow(null);
        assertTrue(now, now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
