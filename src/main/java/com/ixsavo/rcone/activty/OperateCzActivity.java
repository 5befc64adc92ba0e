/*
 * Shows a titled screen with two ad containers and a start action. start shows a loading indicator
 * for five seconds, then reports every time that no socket was detected. Companion.launch opens
 * the screen with the title passed as an extra, and initData puts that title in the top bar. Views
 * are resolved through the memoizing findCachedView.
 */
package com.ixsavo.rcone.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.ViewIds;
import com.ixsavo.rcone.ad.BaseAdActivity;
import com.ixsavo.rcone.base.BaseActivity;

import java.util.HashMap;

public final class OperateCzActivity extends BaseAdActivity {
    /**
     * Single shared instance that serves as the static entry point for launching this screen.
     */
    public static final Companion companion = new Companion();
    private HashMap viewCache;

    /**
     * Static accessors let the anonymous Runnable in start reach self and dismissLoading.
     */
    public static final BaseActivity accessActivity(OperateCzActivity activity) {
        return activity.self;
    }

    public static final void accessHideLoading(OperateCzActivity activity) {
        activity.dismissLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sctivity_operate_cz;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBarOperate)).setTitle(getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) findCachedView(ViewIds.topBarOperate)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OperateCzActivity.this.finish();
            }
        });
        showAds((FrameLayout) findCachedView(ViewIds.firstAdContainer),
                (FrameLayout) findCachedView(ViewIds.secondAdContainer));
    }

    /**
     * Resolves each id once with findViewById and serves later calls from viewCache. A null result
     * is looked up again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }

    /**
     * The delayed task is posted on the top bar view, so it runs on the UI thread 5000 ms later.
     * Each call shows loading again and posts its own task.
     */
    public final void start(View view) {
        showLoading("正在检测...");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBarOperate)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(accessActivity(OperateCzActivity.this), "未检测到插座", Toast.LENGTH_SHORT).show();
                accessHideLoading(OperateCzActivity.this);
            }
        }, 5000L);
    }

    public static final class Companion {
        /**
         * The private constructor leaves the static companion field as the only instance.
         */
        private Companion() {
        }

        public final void launch(Context context, String title) {
            Intent intent = new Intent(context, OperateCzActivity.class);
            // The "title" key must match what initData reads; without it the top bar title is
            // null.
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }
}
