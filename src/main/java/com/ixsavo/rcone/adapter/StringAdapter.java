/*
 * Binds each string in the list to the name text view of one inflated choice row, with holders
 * supplied by the quick-adapter base class.
 */
package com.ixsavo.rcone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsavo.rcone.R;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringAdapter() {
        super(R.layout.item_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name,item);
    }
}
