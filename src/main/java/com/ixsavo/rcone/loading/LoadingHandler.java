/*
 * Shows and hides a LoadingDialog in response to handler messages: what 1 creates and shows it,
 * and what 2 dismisses it. The Context is held only weakly. The CancelCallback is told both when
 * the user cancels a cancelable dialog and when message 2 dismisses it.
 */
package com.ixsavo.rcone.loading;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.ixsavo.rcone.view.LoadingDialog;

import java.lang.ref.WeakReference;

/**
 * 正在加载显示
 *
 */
public class LoadingHandler extends Handler {
    private LoadingDialog dialog;
    /**
     * A WeakReference, so a pending message does not keep the Context alive. It is set to null on
     * dismissal, so one handler shows its dialog only once.
     */
    private WeakReference<Context> contextRef;
    private CancelCallback listener;
    private boolean cancelable;

    public LoadingHandler(Context context, CancelCallback listener, boolean cancelable){
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.cancelable = cancelable;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case 1:
                showDialog();
                break;
            case 2:
                dismissDialog();
                break;
        }
    }

    /**
     * 隐藏加载中弹窗
     */
    private void dismissDialog() {
        try {
            if (dialog != null) {
                // listener is called without a null check, so the handler needs a non-null
                // CancelCallback before any dismiss message arrives.
                listener.onCancel();
                dialog.dismiss();
                dialog = null;
                contextRef =null;
                LoadingDialog.release();
            }
        } catch (IllegalArgumentException e) {
            // 弹窗所在窗口已不存在时忽略
        }
    }

    /**
     * 显示加载中弹窗
     */
    private void showDialog() {
        // The null check means repeated show messages still create only one dialog.
        if (dialog == null) {
            dialog = LoadingDialog.create(contextRef.get());
            dialog.setCancelable(cancelable);
            if (cancelable) {
                // The cancel listener is added only for a cancelable dialog, so for a
                // non-cancelable one only message 2 ends it.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        listener.onCancel();
                    }
                });
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
