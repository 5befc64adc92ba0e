/*
 * Gives the app's activities a shared setup: onCreate styles the status bar, plays the forward
 * transition, inflates the subclass layout, binds its views and calls initData, while finish plays
 * the back transition. Subclasses supply getLayoutId and initData. They may override the status
 * bar choice, the pre-layout hook and the permission-return hook, which fires on a result for
 * request code 1024. onDestroy unregisters any EventBus subscription and cancels the tracked
 * dialogs.
 */
package com.ixsavo.rcone.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixsavo.rcone.R;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * APP_Activity基类
 *
 */
public abstract class BaseActivity extends QMUIActivity {
    protected Context context;
    protected BaseActivity self;

    private QMUITipDialog pendingDialog;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();//返回当前的layout

    protected abstract void initData();//初始化控件内容

    protected boolean isTransparentStatusBar() {
        return true;
    }

    protected void beforeSetContent() {
    }

    /**
     * Only the most recent loading dialog is kept in loadingDialog, so dismissLoading and
     * onDestroy act on that one.
     */
    protected void showLoading(String tip) {
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTransparentStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        self = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // beforeSetContent runs before setContentView, and ButterKnife binding must come after
        // setContentView so the bound views exist by the time initData runs.
        beforeSetContent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Subclasses may or may not register with EventBus; the check limits unregistering to
        // those that did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (pendingDialog != null) {
            pendingDialog.cancel();
            pendingDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
