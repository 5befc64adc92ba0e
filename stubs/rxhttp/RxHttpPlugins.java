/*
 * Stand-in for RxHttp's plugin settings (RxHttpPlugins, not served here): setCache(dir, maxSize,
 * mode) sets the response cache and its mode, setExcludeCacheKeys(keys) the parameters left out
 * of cache keys. The only mode, ONLY_NETWORK, uses no cache, so the requests of RxHttp always go
 * to the network.
 */
package rxhttp;

import java.io.File;

import rxhttp.wrapper.cache.CacheMode;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static String[] excludedCacheKeys = new String[0];

    private RxHttpPlugins() {
    }

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedCacheKeys = keys;
    }
}
