/*
 * Callbacks for a tapped or long-pressed row, given its view and layout position.
 */
package com.ixsavo.rcone.adapter.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int pos);

    void onItemLongClick(View itemView, int pos);
}
