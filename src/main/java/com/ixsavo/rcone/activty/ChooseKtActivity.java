/*
 * Lists brand names for one kind of appliance and opens the matching remote-control screen for the
 * brand the user picks. The caller passes an int type in the intent, and initData reads it into
 * brandType. That value selects a loader, which sets the top bar title and fills the
 * StringAdapter. Later, the item click handler switches on the same brandType to launch one of ten
 * Operate screens with the clicked brand string. Views are fetched through a lazily built
 * id-to-view cache, and banner ads are shown last.
 */
package com.ixsavo.rcone.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.ViewIds;
import com.ixsavo.rcone.ad.BaseAdActivity;
import com.ixsavo.rcone.adapter.StringAdapter;
import com.ixsavo.rcone.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.collections.ArraysKt;

import java.util.HashMap;

public final class ChooseKtActivity extends BaseAdActivity {
    /**
     * Start through this launcher so the extra key "type" matches what initData reads.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Created in initData before the list is wired up. Every loader and the click handler use it,
     * so none of them may run before initData.
     */
    private StringAdapter adapter;
    /**
     * Appliance kind taken from the "type" extra, or 0 when the extra is absent. Values 0 to 9
     * each load a list and set a title; any other value leaves the list empty and the title unset.
     */
    private int brandType;
    /**
     * Raw map from a boxed Integer view id to its View, created on the first findCachedView call.
     */
    private HashMap viewCache;



    private void loadSocketBrands() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("选择插座品牌");
        // Array order is the display order, so the click position passed to getItem indexes this
        // array. Every one of the ten lists ends with the entry for "other".
        String[] brands = new String[]{"公牛", "小米", "航嘉", "正泰", "优必克", "罗格朗", "西门子", "德力西", "飞利浦", "施耐德", "其他"};
        // setList replaces whatever the adapter held before; ArraysKt.toList wraps the array's
        // strings in a new List.
        this.adapter.setList(ArraysKt.toList(brands));
    }

    private void loadLightBulbBrands() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("选择灯泡品牌");
        String[] brands = new String[]{"公牛", "飞利浦", "雷士", "美的", "欧司朗", "松下", "阳光照明", "TCL", "三雄极光", "其他"};
        this.adapter.setList(ArraysKt.toList(brands));
    }

    private void loadDvdBrands() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("选择DVD品牌");
        String[] brands = new String[]{"飞利浦", "索尼", "先锋", "松下", "杰科", "蓝光", "华录", "先科", "新科", "奇声", "其他"};
        this.adapter.setList(ArraysKt.toList(brands));
    }

    private void loadWaterHeaterBrands() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("选择热水器品牌");
        String[] brands = new String[]{"史密斯", "海尔", "阿里斯顿", "美的", "西门子", "火王", "帅康", "万和", "万家乐", "其他"};
        this.adapter.setList(ArraysKt.toList(brands));
    }

    private void loadSetTopBoxBrands() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("选择机顶盒品牌");
        String[] brands = new String[]{"小米", "当贝", "腾讯", "创维", "魅盒", "泰捷", "亿播", "赛米尼", "众龙", "蜂助手", "其他"};
        this.adapter.setList(ArraysKt.toList(brands));
    }

    private void loadAirPurifierBrands() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("选择空气净化器品牌");
        String[] brands = new String[]{"飞利浦", "松下", "夏普", "亚都", "美的", "霍尼韦尔", "戴森", "小米", "三五二", "其他"};
        this.adapter.setList(ArraysKt.toList(brands));
    }

    private void loadAirConditionerBrands() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("选择空调品牌");
        // Largest of the lists, at 25 entries. Its type code 0 is also the default when no extra
        // is given.
        String[] brands = new String[]{"格力", "海尔", "美的", "长虹", "志高", "华宝", "科龙", "TCL", "格兰仕", "华凌", "奥克斯", "春兰", "新科", "海信", "新飞", "三星", "三洋", "日立", "惠而浦", "伊莱克斯", "LG", "夏普", "松下", "康佳", "其他"};
        this.adapter.setList(ArraysKt.toList(brands));
    }

    private void loadRobotVacuumBrands() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("选择扫地机器人品牌");
        String[] brands = new String[]{"斐纳", "艾罗伯特", "戴森", "科沃斯", "飞利浦", "石头", "三星", "美的", "松下", "360", "其他"};
        this.adapter.setList(ArraysKt.toList(brands));
    }

    private void loadTvBrands() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("选择电视品牌");
        String[] brands = new String[]{"索尼", "长虹", "三星", "创维", "TCL", "康佳", "海信", "海尔", "飞利浦", "厦华", "王牌", "高路华", "金星", "北京", "熊猫", "牡丹", "高士达", "环宇", "海虹", "其他"};
        this.adapter.setList(ArraysKt.toList(brands));
    }

    private void loadProjectorBrands() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("选择投影仪品牌");
        String[] brands = new String[]{"雅图", "明基", "联想", "宏基", "纽曼", "海尔", "爱普生", "索尼", "日立", "松下", "三洋", "夏普", "普乐士", "日电", "三菱", "佳能", "三星", "戴尔", "富可视", "科视", "优派", "其他"};
        this.adapter.setList(ArraysKt.toList(brands));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_kt;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChooseKtActivity.this.finish();
            }
        });
        // The click listener reads this field when a click happens, so changing it later would
        // change which screen a click opens.
        this.brandType = this.getIntent().getIntExtra("type", 0);
        this.adapter = new StringAdapter();
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            // Reads brandType and the adapter at click time through the static accessors. The type
            // codes here must match the switch in initData.
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // open the remote screen matching the device type for the chosen brand
                switch(ChooseKtActivity.getBrandType(ChooseKtActivity.this)) {
                    // Codes match the loader switch below: 0 air conditioner, 1 TV, 2 DVD, 3
                    // set-top box, 4 projector, 5 robot vacuum, 6 water heater, 7 socket, 8 light
                    // bulb, 9 air purifier. For example, with type 1 and a click at position 2,
                    // getItem returns the third TV brand, and OperateTvActivity's launcher
                    // receives that string.
                    case 0:
                        OperateKtActivity.companion.launch(ChooseKtActivity.getActivity(ChooseKtActivity.this), ChooseKtActivity.getAdapter(ChooseKtActivity.this).getItem(position));
                        break;
                    case 1:
                        OperateTvActivity.companion.launch(ChooseKtActivity.getActivity(ChooseKtActivity.this), ChooseKtActivity.getAdapter(ChooseKtActivity.this).getItem(position));
                        break;
                    case 2:
                        OperateDvdActivity.companion.launch(ChooseKtActivity.getActivity(ChooseKtActivity.this), ChooseKtActivity.getAdapter(ChooseKtActivity.this).getItem(position));
                        break;
                    case 3:
                        OperateJdActivity.companion.launch(ChooseKtActivity.getActivity(ChooseKtActivity.this), ChooseKtActivity.getAdapter(ChooseKtActivity.this).getItem(position));
                        break;
                    case 4:
                        OperateTyyActivity.companion.launch(ChooseKtActivity.getActivity(ChooseKtActivity.this), ChooseKtActivity.getAdapter(ChooseKtActivity.this).getItem(position));
                        break;
                    case 5:
                        OperateSdActivity.companion.launch(ChooseKtActivity.getActivity(ChooseKtActivity.this), ChooseKtActivity.getAdapter(ChooseKtActivity.this).getItem(position));
                        break;
                    case 6:
                        OperateHotActivity.companion.launch(ChooseKtActivity.getActivity(ChooseKtActivity.this), ChooseKtActivity.getAdapter(ChooseKtActivity.this).getItem(position));
                        break;
                    case 7:
                        OperateCzActivity.companion.launch(ChooseKtActivity.getActivity(ChooseKtActivity.this), ChooseKtActivity.getAdapter(ChooseKtActivity.this).getItem(position));
                        break;
                    case 8:
                        OperateDpActivity.companion.launch(ChooseKtActivity.getActivity(ChooseKtActivity.this), ChooseKtActivity.getAdapter(ChooseKtActivity.this).getItem(position));
                        break;
                    case 9:
                        OperateJhActivity.companion.launch(ChooseKtActivity.getActivity(ChooseKtActivity.this), ChooseKtActivity.getAdapter(ChooseKtActivity.this).getItem(position));
                        break;
                    // An unknown type does nothing here, and for such a type initData loaded no
                    // list to click.
                    default:
                        break;
                }

            }
        });
        RecyclerView list = (RecyclerView)this.findCachedView(ViewIds.list);
        // self is the BaseActivity reference from the base class, and is used as the layout
        // manager's context.
        list.setLayoutManager(new LinearLayoutManager(this.self, RecyclerView.VERTICAL, false));
        // The second lookup is served from viewCache, so it returns the same RecyclerView as the
        // first.
        list = (RecyclerView)this.findCachedView(ViewIds.list);
        list.setAdapter(this.adapter);
        // The adapter is attached first and then filled, so the list shows the brands once setList
        // runs.
        switch(this.brandType) {
            case 0:
                this.loadAirConditionerBrands();
                break;
            case 1:
                this.loadTvBrands();
                break;
            case 2:
                this.loadDvdBrands();
                break;
            case 3:
                this.loadSetTopBoxBrands();
                break;
            case 4:
                this.loadProjectorBrands();
                break;
            case 5:
                this.loadRobotVacuumBrands();
                break;
            case 6:
                this.loadWaterHeaterBrands();
                break;
            case 7:
                this.loadSocketBrands();
                break;
            case 8:
                this.loadLightBulbBrands();
                break;
            case 9:
                this.loadAirPurifierBrands();
                break;
            default:
                break;
        }

        // Both containers come from the view cache and go to showAds, which is inherited from
        // BaseAdActivity.
        FrameLayout bannerView = (FrameLayout)this.findCachedView(ViewIds.bannerView);
        FrameLayout bannerView2 = (FrameLayout)this.findCachedView(ViewIds.bannerView2);
        this.showAds(bannerView, bannerView2);
    }

    /**
     * Finds each id once and serves later calls from viewCache, using the int id autoboxed as the
     * key. A null result from findViewById is stored too, but get then returns null again, so the
     * lookup is simply repeated on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static accessors that the anonymous click listener uses to read this activity's self,
     * adapter and brandType fields.
     */
    public static final BaseActivity getActivity(ChooseKtActivity activity) {
        return activity.self;
    }

    public static final StringAdapter getAdapter(ChooseKtActivity activity) {
        return activity.adapter;
    }

    public static final int getBrandType(ChooseKtActivity activity) {
        return activity.brandType;
    }

    /**
     * The private constructor keeps the static launcher field as the only instance. start builds
     * an explicit intent for this activity and launches it from the given context.
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * For example, start(context, 4) opens this screen titled "Choose projector brand", with
         * the 22 projector brands, and a click on any of them launches OperateTyyActivity.
         */
        public final void start(Context context, int type) {
            Intent intent = new Intent(context, ChooseKtActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }
}
