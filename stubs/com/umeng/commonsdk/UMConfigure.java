/*
 * Stand-in for the analytics service's configuration (com.umeng.commonsdk.UMConfigure, not served
 * here): preInit and init record the app key, channel and device type; nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static boolean initialized;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        initialized = true;
        Log.i("UMConfigure", "init " + appKey + " channel " + channel);
    }
}
