package vch.qqf.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vch.qqf.common.dto.QfqModuleConfig;

@RunWith(RobolectricTestRunner.class)
public class QfqStringUtilTest {

    /** A tab module's config read from the navigation list: preloading stays unset (-1). */
    @Test
    public void moduleConfigRoundTripsAndKeepsPreloadingUnset() {
        QfqModuleConfig config = QfqStringUtil.fromJson("{\"name\":\"web\",\"url\":\"https://a.example.com/\",\"ext\":{\"isDark\":true}}", QfqModuleConfig.class);
        assertEquals(-1, config.getSupportPreloading());
        assertFalse(config.isSupportPreloading());
        QfqModuleConfig copy = QfqStringUtil.fromJson(QfqStringUtil.toJson(config), QfqModuleConfig.class);
        assertEquals("https://a.example.com/", copy.getUrl());
        assertEquals(true, copy.getExt().get("isDark"));
    }

    @Test
    public void malformedJsonGivesNull() {
        assertNull(QfqStringUtil.fromJson("{\"name\":", QfqModuleConfig.class));
    }
}
