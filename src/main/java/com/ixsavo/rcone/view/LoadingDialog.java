/*
 * Builds a dialog with no title whose content, made in code, is a ProgressBar centred in a padded
 * layout. create replaces the static reference each time, and release only clears it without
 * dismissing the dialog.
 */
package com.ixsavo.rcone.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A small dialog with a spinning progress bar. The last one created is held until release().
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;

    private LoadingDialog(Context context) {
        super(context);
        // The feature request has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // This is 24 dp in pixels, for example 48 px at density 2.0.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        setContentView(layout);
    }

    public static LoadingDialog create(Context context) {
        instance = new LoadingDialog(context);
        return instance;
    }

    public static void release() {
        instance = null;
    }
}
