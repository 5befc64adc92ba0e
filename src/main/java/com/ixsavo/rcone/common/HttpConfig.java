package com.ixsavo.rcone.common;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import m.f.b.b;
import m.f.i.p;

import okhttp3.OkHttpClient;

public class HttpConfig {
    static {
        new OkHttpClient.Builder()
                .build();
    }

    /**
     * Call this before any request so the shared client has persistent cookies and 10-second
     * connect, read and write timeouts.
     */
    public static void init(Application application) {
        // Cookies are stored under the external cache directory, in RxHttpCookie.
        File cookieCacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        //okhttp3的配置
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .cookieJar(new m.f.e.a(cookieCacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        p.m(okHttpBuilder.build());

        p.p(true, true);

        File httpCacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        //设置缓存
        m.e_2.h(httpCacheDir, 100000, b.ONLY_NETWORK);
        m.e_2.j("time");
    }
}
