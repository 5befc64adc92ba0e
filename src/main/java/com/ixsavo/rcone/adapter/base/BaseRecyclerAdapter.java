/*
 * Generic list adapter in which every row is inflated from one layout through CommonViewHolder.
 * Each bind first wires the optional click and long-click callbacks and then hands the holder and
 * its item to the subclass's convert. The list is held by reference, so a caller that changes it
 * must notify the adapter itself.
 */
package com.ixsavo.rcone.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected Context context;
    protected int layoutRes;
    protected List<T> items;
    protected OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(List<T> items, Context context, int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.create(context, parent, layoutRes);
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position) {

        // The listener is read at bind time, so one set later only reaches rows bound after that.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time, not captured at bind, so it stays right
                    // after items move.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the click listener may
                    // fire as well on release.
                    return false;
                }
            });
        }

        convert(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract void convert(CommonViewHolder holder, T item);
}
