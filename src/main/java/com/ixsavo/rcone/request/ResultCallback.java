package com.ixsavo.rcone.request;

/**
 * 请求回调
 *
 */
public interface ResultCallback<T> {
    /**
     * 成功
     * @param result 回调对象
     */
    void onResult(T result);

    /**
     * 失败
     */
    void onFailure();
}
