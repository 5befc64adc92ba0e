/*
 * Stand-in for LitePal (org.litepal, not served here): initialize(context) keeps the application
 * context that the stored models would use.
 */
package org.litepal;

import android.content.Context;

public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
