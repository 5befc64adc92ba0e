/*
 * Row holder that inflates a layout for a parent without attaching it and caches child views by
 * id, so repeated binds skip the tree search.
 */
package com.ixsavo.rcone.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    protected SparseArray<View> viewCache = new SparseArray<>();
    protected View rootView;

    public CommonViewHolder(View itemView, Context context, ViewGroup parent) {
        super(itemView);
        this.rootView = itemView;
    }

    public static CommonViewHolder create(Context context, ViewGroup parent, int resLayoutId) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(resLayoutId, parent, false);
        return new CommonViewHolder(view, context, parent);
    }

    public <T extends View> T getView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }
}
