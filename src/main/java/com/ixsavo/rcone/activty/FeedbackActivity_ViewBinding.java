/*
 * On construction, assigns FeedbackActivity's three fields and the submit click by id. The
 * library's required-view lookups fail if a view is missing or has another type.
 */
package com.ixsavo.rcone.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity_ViewBinding(final FeedbackActivity feedbackActivity, View itemView) {
        feedbackActivity.topBar = Utils.findRequiredViewAsType(itemView, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        feedbackActivity.etContent = Utils.findRequiredViewAsType(itemView, R.id.etContent, "field 'etContent'", EditText.class);
        feedbackActivity.bannerView = Utils.findRequiredViewAsType(itemView, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

        // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches
        // onViewClick once.
        Utils.findRequiredView(itemView, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onViewClick(view);
            }
        });
    }

    /**
     * Nothing is cleared here, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
