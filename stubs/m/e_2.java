/*
 * Stand-in for RxHttp's plugin settings (RxHttpPlugins, not served here), kept under its short
 * build-time name `m.e_2`: h(dir, maxSize, mode) sets the response cache and its mode,
 * j(keys) the parameters left out of cache keys. The only mode, ONLY_NETWORK, uses no cache, so
 * the requests of m.f.i.p always go to the network.
 */
package m;

import java.io.File;

import m.f.b.b;

public final class e_2 {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static b cacheMode = b.ONLY_NETWORK;
    private static String[] excludedCacheKeys = new String[0];

    private e_2() {
    }

    public static void h(File dir, long maxSize, b mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        excludedCacheKeys = keys;
    }
}
