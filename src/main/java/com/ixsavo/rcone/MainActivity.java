/*
 * Main screen that shows three fragments under a bottom tab segment, with a banner ad. initData
 * builds the tabs first, then creates the pager and its adapter and links the pager to the tab
 * segment, and finally shows ads. Because tab i and fragment i are matched only by position, the
 * order of addTab calls and of fragments.add calls must stay the same: home, network speed test,
 * mine. Swiping is off, so pages change only through the tabs.
 */
package com.ixsavo.rcone;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixsavo.rcone.base.BaseFragment;
import com.ixsavo.rcone.ad.AppConfig;
import com.ixsavo.rcone.ad.BaseAdActivity;
import com.ixsavo.rcone.core.RemoteManager;
import com.ixsavo.rcone.fragment.HomeFrament;
import com.ixsavo.rcone.fragment.InterTestFrament;
import com.ixsavo.rcone.fragment.SettingFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAdActivity {
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    /**
     * Pages in tab order. The adapter holds this same list, so index i here is page i and must
     * correspond to tab i.
     */
    private ArrayList<BaseFragment> fragments;

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new InterTestFrament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));//viewpager增加适配器
        viewPager.setSwipeable(false);//禁止左右滑动
        //关联
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void setupTabs() {
        // One builder is reused for all three tabs. Settings from the previous build carry over,
        // such as the bold typeface, the 14sp text size and the icon scale, so only the drawables
        // and text need to change before each build.
        QMUITabBuilder tabBuilder=tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        // A scale of 1.0 and equal normal and selected text sizes keep the icon and label the same
        // size when a tab is selected.
        tabBuilder.setSelectedIconScale(1.0F);
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 14), QMUIDisplayHelper.sp2px(this, 14));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab=tabBuilder.build(this);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("测网速");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2=tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab3=tabBuilder.build(this);

        tabSegment.addTab(tab);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        // Refreshes the segment so the three added tabs are drawn before the pager is linked in
        // setupViewPager.
        tabSegment.notifyDataChanged();
    }

    private void setupBannerAd() {
        // When closeAd is set, no ad code runs. In adMode 2, RemoteManager is first attached to
        // this activity and then disabled, and the banner is shown afterwards.
        if (AppConfig.closeAd)return;
        if(AppConfig.adMode == 2){
            RemoteManager remoteManager =  RemoteManager.getInstance();
            remoteManager.attach(MainActivity.this);
            remoteManager.setEnabled(false);
        }
        // bannerView2 has no bound field, so it is looked up here by id and passed to showAds
        // along with the bound bannerView.
        showAds(bannerView,(ViewGroup) findViewById(R.id.bannerView2));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initData() {
        // The fade animations replace the default transition into this screen. The setup calls
        // then run in order: tabs, pager, ads.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setupTabs();
        setupViewPager();
        setupBannerAd();
    }

    /**
     * Serves pages straight from the shared fragment list. getCount is the list size and position
     * p returns list element p, so an out-of-range position throws IndexOutOfBoundsException.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
