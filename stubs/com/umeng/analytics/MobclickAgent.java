/*
 * Stand-in for the analytics service's agent (com.umeng.analytics.MobclickAgent, not served
 * here): setPageCollectionMode records the page collection mode; nothing is sent anywhere.
 */
package com.umeng.analytics;

public final class MobclickAgent {
    private static PageMode pageMode;

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
