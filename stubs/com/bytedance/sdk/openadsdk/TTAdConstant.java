/*
 * Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk, not served here; see TTAdSdk): ad
 * interaction types. The stand-in's ads open nothing, so none of them is a download ad.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** An ad whose click opens a page. */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    /** An ad whose click downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
