/*
 * Checks that EcpmResult parses the shown ad's price string into a double, and gives 0 when that
 * string is not a number or no ad info is passed.
 */
package ad.config;

import static org.junit.Assert.assertEquals;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import org.junit.Test;

public class EcpmResultTest {
    @Test
    public void readsThePriceOfTheShownAdAndFallsBackToZero() {
        assertEquals(12.5, new EcpmResult(true, new GMAdEcpmInfo("pangle", "", "rit", "12.5", "r1")).getEcpm(), 0);
        assertEquals(0, new EcpmResult(true, new GMAdEcpmInfo("pangle", "", "rit", "n/a", "r1")).getEcpm(), 0);
        assertEquals(0, new EcpmResult(false, null).getEcpm(), 0);
    }
}
