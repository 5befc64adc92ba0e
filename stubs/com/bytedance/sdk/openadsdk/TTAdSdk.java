/*
 * Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk, an ad service not
 * served here). No network: init succeeds (InitCallback.success) when the config has a non-empty
 * app id and fails (fail(code, msg)) without one; the answer is posted to the main thread. Ads
 * loaded through getAdManager().createAdNative(context) are plain placeholder views reading "AD".
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public final class TTAdSdk {
    /** Error code of an init without an app id. */
    static final int ERROR_NO_APP_ID = 4000;

    private static final TTAdManager adManager = new TTAdManager();
    private static volatile boolean initSuccess;
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        TTAdSdk.config = config;
        final boolean ok = config != null && !TextUtils.isEmpty(config.getAppId());
        initSuccess = ok;
        mainHandler().post(() -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.success();
            } else {
                callback.fail(ERROR_NO_APP_ID, "app id is empty");
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** The placeholder an ad shows: a coloured block reading "AD". */
    static TextView placeholder(Context context, int color, float minHeightDp) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view.setBackgroundColor(color);
        view.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minHeightDp,
                context.getResources().getDisplayMetrics()));
        return view;
    }
}
