/*
 * Fetches the weather/all endpoint once per requestWeather call and parses the JSON body into
 * XiaomiWeatherResponse with Gson. The URL and its query parameters are built on the caller's
 * thread. The blocking OkHttp call runs inside Observable.fromCallable on the io scheduler, and
 * the parsed result or any exception reaches the caller's observer on the Android main thread. One
 * OkHttpClient and one Gson are shared through the lazily created singleton.
 */
package com.ixsavo.rcone.weather.service;

import com.google.gson.Gson;
import com.ixsavo.rcone.entity.XiaomiWeatherResponse;

import java.io.IOException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 天气接口。The base URL is the system property rcone.weather.url when set; "weather/all" is
 * appended to it.
 */
public class WeatherClient {

    private static final String BASE_URL = "https://weatherapi.market.xiaomi.com/wtr-v3/";

    private static WeatherClient instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * Synchronized so that two first calls at the same time still create just one instance.
     */
    public static synchronized WeatherClient getInstance() {
        if (instance == null) {
            instance = new WeatherClient();
        }
        return instance;
    }

    /**
     * Fetches and parses on the io scheduler and delivers the result or error to subscriber on the
     * main thread. A non-2xx answer is an error.
     */
    public void requestWeather(DisposableObserver<XiaomiWeatherResponse> subscriber, String latitude,
                               String longitude, String locationKey, String days, String appKey,
                               String sign, String isGlobal, String locale) {
        // The base must end in a slash because the path is appended directly. A malformed base
        // makes HttpUrl.get throw here on the caller's thread, not through the observer.
        HttpUrl url = HttpUrl.get(System.getProperty("rcone.weather.url", BASE_URL) + "weather/all")
                .newBuilder()
                .addQueryParameter("latitude", latitude)
                .addQueryParameter("longitude", longitude)
                .addQueryParameter("locationKey", locationKey)
                .addQueryParameter("days", days)
                .addQueryParameter("appKey", appKey)
                .addQueryParameter("sign", sign)
                .addQueryParameter("isGlobal", isGlobal)
                .addQueryParameter("locale", locale)
                .build();
        Request request = new Request.Builder().url(url).get().build();
        Observable.fromCallable(() -> {
            // try-with-resources closes the response and its body on every path, including the
            // thrown non-2xx error.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("weather request failed: HTTP " + response.code());
                }
                // fromCallable turns a null result into an error, so a body that Gson reads as
                // null, such as an empty one, reaches onError.
                return gson.fromJson(response.body().string(), XiaomiWeatherResponse.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
