package vch.qqf.common;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QfqStatisticsTest {

    @After
    public void reset() {
        QfqStatistics.init(null);
    }

    @Test
    public void anEventGoesWithItsParamsToTheLoader() {
        List<String> sent = new ArrayList<>();
        QfqStatistics.init((key, params) -> sent.add(key + " " + params));
        QfqStatistics.create("npWindows").params("gold_number", 30).params("first_time", true).params("np_event", "done").send();
        assertEquals(List.of("npWindows {\"gold_number\":30,\"first_time\":true,\"np_event\":\"done\"}"), sent);
    }
}
