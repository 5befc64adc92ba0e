/*
 * Stand-in for RxHttp's request builder (RxHttp, not served here). postForm(path) starts a form
 * request (POST, form-encoded body) to path under the base URL, add(key, value) adds a form field;
 * init(client) sets the OkHttp client and setDebug(debug, segmentPrint) turns on logging. The base URL is the Java system property
 * `rcone.api.url` when set, else ApiConfig.baseUrl.
 */
package rxhttp.wrapper.param;

import android.util.Log;

import com.ixsavo.rcone.entity.ApiConfig;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttp {
    private static final String TAG = "RxHttp";

    private static OkHttpClient client;
    private static boolean debug;

    private final String path;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(String path) {
        this.path = path;
    }

    /**
     * A form request to path, relative to the base URL unless it is a full URL.
     */
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    String url() {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = System.getProperty("rcone.api.url", ApiConfig.baseUrl);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    okhttp3.Call newCall() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        Request request = new Request.Builder().url(url()).post(body.build()).build();
        if (debug) {
            Log.d(TAG, "POST " + request.url() + " " + params);
        }
        return client().newCall(request);
    }

    /**
     * The body of a successful response; any other status is an IOException.
     */
    static String bodyOf(okhttp3.Call call) throws IOException {
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            if (debug) {
                Log.d(TAG, response.code() + " " + call.request().url() + " " + text);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + call.request().url());
            }
            return text;
        }
    }
}
