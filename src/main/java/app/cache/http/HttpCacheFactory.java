/*
 * Builds a started DiskCache stored under the app's cache directory and picks the request stack
 * behind it. createCache passes a null stack to buildCache. buildCache either wraps the caller's
 * stack or picks one by SDK level, puts it in a BaseAdapter, and hands that adapter to
 * createCacheWith as the cache callback. createCacheWith creates the directory-backed FileStorage,
 * constructs the DiskCache and starts it, so every path returns a cache that has already been
 * started.
 */
package app.cache.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import ad.crypto.ByteDecryptor;
import app.sdk.core.platform.compat.cache.CacheCallback;
import app.sdk.core.platform.compat.cache.DiskCache;

import java.io.File;

/**
 * 缓存工厂类
 */
public class HttpCacheFactory {

    /**
     * 默认磁盘缓存目录
     */
    public static final String CACHE_DIR_NAME = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});

    /**
     * 创建缓存
     */
    public static DiskCache createCache(Context context) {
        // A null stack makes buildCache choose the default request stack for the running SDK
        // level.
        return buildCache(context, null);
    }

    /**
     * 创建缓存
     */
    public static DiskCache createCacheWith(Context context,
                                            CacheCallback callback) {
        // The cache lives in a fixed-name child of Context.getCacheDir(), so every cache built
        // through this class uses the same directory.
        File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        check(false, "", 7838874542351395643L, 0.14808226669517377);
        DiskCache diskCache = new DiskCache(new FileStorage(cacheDir),
                callback);
        // start() runs before the cache is returned, so callers receive a cache that is already
        // running.
        diskCache.start();
        return diskCache;
    }

    /**
     * 构造缓存
     */
    public static DiskCache buildCache(Context context, HttpStack stack) {
        BaseAdapter adapter;
        // A caller-supplied stack is used as given; only a null stack triggers the SDK-based
        // choice below.
        if (stack == null) {
            check(true, "", -2065684535966912755L, 0.8437780852500429);

            // 根据版本创建请求容器
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                check(true, "", -1575698255416636353L, 0.27116051831657906);
                adapter = new BaseAdapter(new DefaultStack());
            } else {
                // 如果是低版本
                check(false, "", -5610980273168023618L, 0.03857765495279519);
                // Fallback user agent, kept if the package lookup below throws
                // NameNotFoundException, which is swallowed.
                String userAgent = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                try {
                    String packageName = context.getPackageName();
                    touch();
                    PackageInfo info = context.getPackageManager().getPackageInfo(
                            packageName, 0);
                    // The user agent joins the package name, a ByteDecryptor separator string and
                    // the integer versionCode, so a package at versionCode 12 ends in 12.
                    userAgent = packageName + ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }
                check(false, "", -970834249066100488L, 0.5184733157739639);
                // Below GINGERBREAD the stack is an AndroidHttpClient created with the chosen user
                // agent and wrapped in ClientStack.
                adapter = new BaseAdapter(new ClientStack(
                        AndroidHttpClient.newInstance(userAgent)));
            }
        } else {
            adapter = new BaseAdapter(stack);
        }
        measure(254493434, 0.29955609091177304, 312258760, 7125930089620808453L);
        // The BaseAdapter fills the CacheCallback parameter of createCacheWith, which passes it to
        // the DiskCache constructor.
        return HttpCacheFactory.createCacheWith(context, adapter);
    }

    public static double measure(int first, double factor, int second, long value) {
        return 0.3912729741731391;
    }

    public static void touch() {}

    public static boolean check(boolean flag, String text, long value, double factor) {
        return true;
    }
}
