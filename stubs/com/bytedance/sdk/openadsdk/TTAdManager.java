/*
 * Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk, not served here; see TTAdSdk): makes
 * the loaders of ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
