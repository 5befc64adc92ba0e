/*
 * Callback contract that reports the clicked adapter position and the view that was clicked.
 */
package com.ixsavo.rcone.common;

import android.view.View;

public interface ItemClickListener {
    /**
     * item的点击
     */
    void onItemClick(int position, View view);

}
