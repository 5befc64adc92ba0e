package com.ixsavo.rcone.ad;

/**
 * App and ad settings. LauncherActivity fills them from the config server before the splash.
 */
public class AppConfig {
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
    /**
     * True turns every ad off: no splash, and the banner containers are hidden.
     */
    public static boolean closeAd;
    /**
     * The server's ad mode; 2 also attaches the RemoteManager on the main screen.
     */
    public static int adMode;

    private static String appName;
    private static String huawei;
    private static String vivo;
    private static String xiaomi;
    private static String oppo;
    private static String three;

    /**
     * Key of this app's entry on the config server.
     */
    public static String getConfigKey() {
        return "YOUR_CONFIG_KEY";
    }

    public static String getSplashId() {
        return "YOUR_SPLASH_ID";
    }

    public static String getBannerId() {
        return "YOUR_BANNER_ID";
    }

    public static void setAppName(String appName) {
        AppConfig.appName = appName;
    }

    public static void setHuawei(String huawei) {
        AppConfig.huawei = huawei;
    }

    public static void setVivo(String vivo) {
        AppConfig.vivo = vivo;
    }

    public static void setXiaomi(String xiaomi) {
        AppConfig.xiaomi = xiaomi;
    }

    public static void setOppo(String oppo) {
        AppConfig.oppo = oppo;
    }

    public static void setThree(String three) {
        AppConfig.three = three;
    }
}
