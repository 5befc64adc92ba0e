/*
 * Shows each integer of the supplied list as a drawable resource in the image view of one tab row,
 * and hands the list straight to the quick-adapter base.
 */
package com.ixsavo.rcone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsavo.rcone.R;

import java.util.List;

public class TabIconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public TabIconAdapter(List<Integer> data) {
        super(R.layout.item_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer integer) {
        baseViewHolder.setImageResource(R.id.img,integer);
    }
}
