/*
 * Reads the screen size from the context's display metrics and converts pixels to dp for ad slot
 * widths.
 */
package com.ixsavo.rcone.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers for ad slot sizes.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidth(context));
    }

    public static float px2dp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing by density gives dp: 1080 px at density 3.0 is 360 dp.
        return px / metrics.density;
    }
}
