/*
 * Adapts an RxJava DisposableObserver to a ResultCallback and can pair it with a loading dialog.
 * onStart posts the show message. A result or an error goes to the callback, and then onCancel
 * disposes the subscription and posts the dismiss message. dismissLoading clears loadingHandler
 * after posting, so the dismiss message is sent at most once, whichever of onNext, onError,
 * onComplete and onCancel run.
 */
package com.ixsavo.rcone.request;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.ixsavo.rcone.App;
import com.ixsavo.rcone.loading.CancelCallback;
import com.ixsavo.rcone.loading.LoadingHandler;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * 请求订阅器
 * @param <T>
 */
public class RequestSubscriber<T>  extends DisposableObserver<T> implements CancelCallback {
    //是否显示加载框
    private boolean showLoading = false;
    //回调对象
    private ResultCallback callback;

    //加载框Handler
    private LoadingHandler loadingHandler;

    /**
     * When showLoading is true, this must run on a thread with a Looper, since LoadingHandler's
     * implicit Handler() binds to the current thread's Looper. Passing this as the cancel listener
     * lets a cancelled dialog dispose this subscription.
     */
    public RequestSubscriber(ResultCallback callback, Context context, boolean showLoading) {
        this.callback = callback;
        this.showLoading = showLoading;
        if (showLoading) {
            loadingHandler = new LoadingHandler(context, this, true);
        }
    }

    @Override
    public void onNext(T result) {
        // With a null callback the result is dropped and onCancel is skipped. onComplete() still
        // dismisses the loading dialog.
        if (callback != null) {
            // callback is a raw ResultCallback, so result is passed on without a type check.
            callback.onResult(result);
            // Disposing right after the first result stops the upstream, so at most one item
            // reaches the callback.
            onCancel();
        }
    }

    @Override
    public void onComplete() {
        if (showLoading) {
            dismissLoading();
        }
        if(!isDisposed()){
            dispose();
        }
    }

    @Override
    public void onStart() {
        if (showLoading) {
            showLoadingMessage();
        }
    }

    @Override
    public void onError(Throwable t) {
        // Every error, of any kind, shows the same network toast through the application context.
        Toast.makeText(App.getContext(),"网络中断，请检查您的网络状态！！",Toast.LENGTH_SHORT).show();
        t.printStackTrace();
        if (callback != null) {
            callback.onFailure();
        }
        // This runs even when callback is null, so the subscription is disposed and the loading
        // dialog dismissed on every error.
        onCancel();
    }

    //弹出正在加载提示框
    private void showLoadingMessage() {
        if (loadingHandler != null) {
            Message msg = loadingHandler.obtainMessage(1);
            msg.sendToTarget();
        }
    }

    //隐藏正在加载提示提
    private void dismissLoading() {
        if (loadingHandler != null) {
            Message msg = loadingHandler.obtainMessage(2);
            msg.sendToTarget();
            loadingHandler = null;
        }
    }

    /**
     * 取消加载
     */
    @Override
    public void onCancel() {
        // The isDisposed check lets onCancel be reached from several paths, such as onNext,
        // onError or the dialog's cancel listener, and still dispose only once.
        if(!isDisposed()){
            dispose();
        }
        if (showLoading) {
            dismissLoading();

        }
    }
}
