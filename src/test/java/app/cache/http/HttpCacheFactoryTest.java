/*
 * Checks that createCache builds a DiskCache rooted in a named folder under the app's cache
 * directory and creates that folder. Without a given stack it uses DefaultStack for network
 * access, while buildCache uses the HttpStack it is handed.
 */
package app.cache.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.sdk.core.platform.compat.cache.DiskCache;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpCacheFactoryTest {

    @Test
    public void createCacheStartsADiskCacheInTheCacheFolderOverThePlatformClientOrTheGivenOne() {
        Context context = RuntimeEnvironment.getApplication();

        DiskCache cache = HttpCacheFactory.createCache(context);

        assertEquals(new File(context.getCacheDir(), HttpCacheFactory.CACHE_DIR_NAME), cache.storage.root);
        assertTrue(cache.storage.root.isDirectory());
        // The callback is cast to BaseAdapter to reach its stack.
        assertTrue(((BaseAdapter) cache.callback).stack instanceof DefaultStack);
        HttpStack stack = new HttpStack() {};
        // assertSame proves buildCache keeps the very stack instance it was given.
        assertSame(stack, ((BaseAdapter) HttpCacheFactory.buildCache(context, stack).callback).stack);
    }
}
