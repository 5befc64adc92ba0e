/*
 * Hosts an air-conditioner detection screen whose detection is only simulated; no device is ever
 * contacted. initData titles the top bar from the launching Intent, makes its back button finish
 * the activity, and hands two frames to showAds. start shows a loading indicator, then posts a
 * Runnable to the top bar that fires 5000 ms later, shows a toast and hides the indicator through
 * the static helpers getHostContext and onDetectFinished. Views come from getCachedView so each id
 * is searched once. Companion.launch builds the Intent that carries the title.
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

public final class OperateKtActivity extends BaseAdActivity {
    /**
     * Created on first use by getCachedView; maps a boxed view id to the View found for it.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        // The layout must contain a QMUITopBarLayout under the topBar id and FrameLayouts under
        // both frame ids, or the casts in initData throw.
        return R.layout.sctivity_operate_kt;
    }

    /**
     * Reads the "title" extra put by Companion.launch; when it is absent, setTitle receives null.
     */
    @Override
    protected void initData() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).setTitle(getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OperateKtActivity.this.finish();
            }
        });
        // Passes the primary frame first and the secondary frame second to showAds, inherited from
        // BaseAdActivity.
        this.showAds((FrameLayout) this.getCachedView(ViewIds.primaryFrame), (FrameLayout) this.getCachedView(ViewIds.secondaryFrame));
    }

    /**
     * Calls findViewById only on a cache miss. A null result is stored too, but get then returns
     * null again, so a later call repeats the search.
     */
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View container = (View) this.viewCache.get(viewId);
        if (container == null) {
            container = this.findViewById(viewId);
            this.viewCache.put(viewId, container);
        }

        return container;
    }

    // Shows a loading state, then reports after 5 seconds that no device was found.
    public final void start(View v) {
        this.showLoading("正在检测...");
        ((QMUITopBarLayout) this.getCachedView(ViewIds.topBar)).postDelayed(new Runnable() {
            // Runs on the UI thread after the delay, because View.postDelayed queues it on the
            // view's message queue.
            public final void run() {
                // The activity's self field serves as the Toast context.
                Toast.makeText(OperateKtActivity.getHostContext(OperateKtActivity.this), "未检测到空调设备", Toast.LENGTH_SHORT).show();
                OperateKtActivity.onDetectFinished(OperateKtActivity.this);
            }
        }, 5000L);
    }

    /**
     * Static accessor that lets the anonymous Runnable read self; returns whatever BaseActivity
     * that field holds.
     */
    public static final BaseActivity getHostContext(OperateKtActivity activity) {
        return activity.self;
    }

    /**
     * Hides the indicator that start showed.
     */
    public static final void onDetectFinished(OperateKtActivity activity) {
        activity.dismissLoading();
    }

    /**
     * Holds the launch helper; the private constructor leaves the companion field as its only
     * instance.
     */
    public static final class Companion {
        /**
         * Builds an explicit Intent for this activity; a null title arrives in initData as a null
         * extra.
         */
        public final void launch(Context context, String title) {
            Intent i = new Intent(context, OperateKtActivity.class);
            // The key must match the extra read in initData.
            i.putExtra("title", title);
            context.startActivity(i);
        }

        private Companion() {
        }
    }

    public static final Companion companion = new Companion();
}
