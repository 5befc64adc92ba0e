/*
 * Abstract RecyclerView adapter base that makes every subclass implement item-click handling from
 * ItemClickListener.
 */
package com.ixsavo.rcone.common;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements ItemClickListener {

}
