/*
 * Single-method callback through which a loading dialog tells its owner that loading was
 * cancelled.
 */
package com.ixsavo.rcone.loading;

public interface CancelCallback {
    /**
     * 加载时调用于取消时的回调
     */
    void onCancel();
}
