/*
 * Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk, not served here; see TTAdSdk): loads
 * ads. No network: a load posted to the main thread answers onError when the SDK is not
 * initialised or the slot has no code id, else with a placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public final class TTAdNative {
    /** Error codes of a load that cannot be served. */
    static final int ERROR_NOT_INITIALISED = 4001;
    static final int ERROR_NO_CODE_ID = 40004;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * The placeholder answers at once, so the timeout (ms) never runs out.
     */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        TTAdSdk.mainHandler().post(() -> {
            if (servable(adSlot, listener::onError)) {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        TTAdSdk.mainHandler().post(() -> {
            if (servable(adSlot, listener::onError)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(
                        new TTNativeExpressAd(context, adSlot.getExpressViewWidth(), adSlot.getExpressViewHeight())));
            }
        });
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    /** Answers onError and false when the SDK is not initialised or the slot has no code id. */
    private static boolean servable(AdSlot adSlot, ErrorListener listener) {
        if (!TTAdSdk.isInitSuccess()) {
            listener.onError(ERROR_NOT_INITIALISED, "ad sdk is not initialised");
            return false;
        }
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(ERROR_NO_CODE_ID, "code id is empty");
            return false;
        }
        return true;
    }
}
