/*
 * Sets up RxHttp once at application start: an OkHttp client with an on-disk cookie store and
 * 10-second connect, read and write timeouts, debug logging, and a response cache, with both
 * directories under the external cache directory.
 */
package com.ixsavo.rcone.common;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpConfig {
    public static void init(Application application) {
        File cookieCacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        //okhttp3的配置
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieCacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        // Must run before any RxHttp request, since requests are sent through this client.
        RxHttp.init(okHttpBuilder.build());

        RxHttp.setDebug(true, true);

        File httpCacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        //设置缓存
        RxHttpPlugins.setCache(httpCacheDir, 100000, CacheMode.ONLY_NETWORK);
        // Requests that differ only in their "time" parameter map to the same cache key.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
