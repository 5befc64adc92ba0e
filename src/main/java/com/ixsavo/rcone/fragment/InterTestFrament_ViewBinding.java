/*
 * Binds InterTestFrament's top bar, start button, four readouts and needle image by id, and routes
 * start-button clicks to the fragment's onClick. Each lookup throws if the id is missing or the
 * view has another type.
 */
package com.ixsavo.rcone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;

public class InterTestFrament_ViewBinding implements Unbinder {
    public InterTestFrament_ViewBinding(InterTestFrament target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'onClick'");
        target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", TextView.class);
        // The start button is the only view wired to onClick; ButterKnife's debouncing listener
        // ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.upSpeed = Utils.findRequiredViewAsType(source, R.id.upSpeed, "field 'upSpeed'", TextView.class);
        target.downSpeed = Utils.findRequiredViewAsType(source, R.id.downSpeed, "field 'downSpeed'", TextView.class);
        target.delayTime = Utils.findRequiredViewAsType(source, R.id.delaytime, "field 'delayTime'", TextView.class);
        target.averageSpeed = Utils.findRequiredViewAsType(source, R.id.averageSpeed, "field 'averageSpeed'", TextView.class);
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", ImageView.class);
    }

    /**
     * Does nothing: the fields stay set and the click listener stays attached.
     */
    @Override
    public void unbind() {
    }
}
