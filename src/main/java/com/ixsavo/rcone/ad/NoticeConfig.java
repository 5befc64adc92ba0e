package com.ixsavo.rcone.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixsavo.rcone.App;

/**
 * Ad SDK setup and the personalised-ads switch. The switch is kept in SharedPreferences, open by
 * default, and handed to the SDK config at init.
 */
public class NoticeConfig {
    private static final String AD_APP_ID = "YOUR_AD_APP_ID";
    private static final String PREFS_NAME = "notice_config";
    private static final String KEY_NOTICE_OPEN = "notice_open";

    public static void init(TTAdSdk.InitCallback callback) {
        // personal_ads_type "1" allows personalised ads, "0" turns them off.
        String personalAds = "[{\"name\":\"personal_ads_type\",\"value\":\"" + (isNoticeOpen() ? "1" : "0") + "\"}]";
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AD_APP_ID)
                .useTextureView(true)
                .data(personalAds)
                .build();
        TTAdSdk.init(App.getContext(), config, callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isNoticeOpen() {
        return getPreferences().getBoolean(KEY_NOTICE_OPEN, true);
    }

    public static void setNoticeOpen(boolean open) {
        getPreferences().edit().putBoolean(KEY_NOTICE_OPEN, open).apply();
    }

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
