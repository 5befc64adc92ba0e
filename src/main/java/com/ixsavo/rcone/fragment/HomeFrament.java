/*
 * Shows ten image tiles in a two-column grid on the home tab and, when one is tapped, opens
 * ChooseKtActivity with the tapped position. The click stores the position and calls
 * requestPostInit. Its hook posts the launch to the top bar's message queue and then clears the
 * stored position.
 */
package com.ixsavo.rcone.fragment;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.activty.ChooseKtActivity;
import com.ixsavo.rcone.adapter.TabIconAdapter;
import com.ixsavo.rcone.base.BaseFragment;
import com.ixsavo.rcone.decoration.GridSpacingItemDecoration;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Arrays;

public class HomeFrament extends BaseFragment {

    private Integer[] images = {R.mipmap.img01,R.mipmap.img02,R.mipmap.img03,
            R.mipmap.img05,R.mipmap.img06,R.mipmap.img07,R.mipmap.img08,
            R.mipmap.img09,R.mipmap.img10,R.mipmap.img11};

    private TabIconAdapter adapter;
    /**
     * -1 means no tile is pending; tapped positions run from 0 to 9, one per entry in images.
     */
    private int selectedPos = -1;

    @BindView(R.id.tabList)
    RecyclerView tabList;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("首页");
        tabList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns, with both spacing values converted from 10dp to pixels for the device
        // density.
        tabList.addItemDecoration(new GridSpacingItemDecoration(2,QMUIDisplayHelper.dp2px(getContext(),10), QMUIDisplayHelper.dp2px(getContext(),10)));
        adapter = new TabIconAdapter(Arrays.asList(images));
        tabList.setAdapter(adapter);
        // The click only records the position. The launch happens in onSystemPermissionBack.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedPos = position;
            requestPostInit();
        });
    }

    @Override
    protected void onSystemPermissionBack() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if ((selectedPos != -1)) {
                    Log.d("Tag","checkPos="+selectedPos);
                    ChooseKtActivity.launcher.start(getActivity(),selectedPos);
                }
                // Reset even when nothing launched, so a later result for request code 1024
                // without a fresh tap opens nothing.
                selectedPos = -1;
            }
        });
    }
}
