/*
 * Shows the page named by the "url" intent extra in a ProgressWebView under a fixed title, with a
 * back button that closes the screen.
 */
package com.ixsavo.rcone.activty;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.base.BaseActivity;
import com.ixsavo.rcone.view.ProgressWebView;

public class WebActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {
        String url=getIntent().getStringExtra("url");
        // A missing or empty url closes the screen. The return skips the title setup and any load.
        if(TextUtils.isEmpty(url)){
            finish();
            return;
        }
        topBar.setTitle("穿搭攻略");
        topBar.addLeftImageButton(R.mipmap.back_icon,R.id.qmui_topbar_item_left_back).setOnClickListener(v->onBackClick(v));
        webView.loadUrl(url);
    }
}
