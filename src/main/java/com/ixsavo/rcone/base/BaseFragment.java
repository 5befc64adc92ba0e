/*
 * Gives the app's pages a shared setup: onCreateView inflates the subclass layout, binds it with
 * ButterKnife and calls initView, and the first onViewCreated calls initData. requestPostInit and
 * a result for request code 1024 both lead to the overridable onSystemPermissionBack hook, which
 * subclasses use to act on their own pending state. Fail tips from showTipAndDismiss close after
 * one second. onDestroy unregisters any EventBus subscription and cancels the tracked dialogs.
 */
package com.ixsavo.rcone.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * APP_Fragment基类
 */
public abstract class BaseFragment extends QMUIFragment {
    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;
    protected FragmentActivity activity;
    /**
     * Set false after the first initData call and kept on the fragment instance, so a later
     * rebuild of the view runs initView again but not initData.
     */
    private boolean isFirstLoad = true;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        // Inflated without a parent, so the layout root's layout parameters are not resolved
        // against a container here.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);
        if (isFirstLoad) {
            initData();
            isFirstLoad = false;
        }
    }

    /**
     * 返回当前的layout
     */
    protected abstract int getLayoutId();

    protected void initView() {
    }

    /**
     * 初始化控件内容
     */
    protected void initData() {
    }

    /**
     * tipDialog is replaced on each call; each one-second timer dismisses the tip it was started
     * for.
     */
    protected void showTipAndDismiss(View v, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        v.postDelayed(() -> dismissTip(shown), 1 * 1000);
    }

    private void dismissTip(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    /**
     * Calls the hook directly on the caller's thread, with no request or result in between.
     */
    protected void requestPostInit() {
        onSystemPermissionBack();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
