/*
 * Robolectric checks of the main screen's three tabs, the home grid of ten device types, the brand
 * list for each type and the remote screens those brands open. Each test builds its activities
 * through start, and noAds sets the shared ad switch before every test. Taps are made either with
 * performClick or with synthetic touch sequences from touch, and the main looper is drained
 * afterwards so that posted work and started intents can be seen. Started activities are read back
 * from the shadows, never actually launched.
 */
package com.ixsavo.rcone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsavo.rcone.activty.*;
import com.ixsavo.rcone.ad.AppConfig;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Main tabs, home grid, brand lists, remote screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * AppConfig.closeAd is static and shared by every test in the process, so it is set again
     * before each one.
     */
    @Before
    public void noAds() {
        AppConfig.closeAd = true;
    }

    /**
     * Extras are copied into an explicit intent for the class, and setup takes the activity
     * through create, start and resume so its views are laid out and can be found and clicked.
     */
    static <T extends Activity> T start(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The top bar id is passed in because the layouts do not share one id for it.
     */
    static String title(Activity a, int topBarId) {
        return String.valueOf(((QMUITopBarLayout) a.findViewById(topBarId)).getTitleView().getText());
    }

    /**
     * One finger stroke along y 10: down at fromX, four moves at a quarter of the distance each,
     * 20 ms apart, and an up at toX after 100 ms. For example, from 470 to 10 the moves land at
     * 355, 240, 125 and 10. Equal ends make a tap.
     */
    static void touch(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainHasThreeTabsAndOnlyATabTapChangesThePage() {
        MainActivity a = start(MainActivity.class, null);
        QMUITabSegment tabs = a.findViewById(R.id.tabs);
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        String[] names = {"首页", "测网速", "我的"};
        for (int i = 0; i < 3; i++) assertEquals(names[i], tabs.getTab(i).getText().toString());

        // A right-to-left stroke across almost the whole pager, which would turn a page on an
        // ordinary ViewPager.
        touch(pager, pager.getWidth() - 10, 10); // a swipe is ignored
        assertEquals(0, pager.getCurrentItem());
        // The segment's first child is expected to hold one view per tab, in tab order.
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        touch(tabViews.getChildAt(2), 5, 5);
        assertEquals(2, pager.getCurrentItem());
        touch(tabViews.getChildAt(1), 5, 5);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void homeGridOf10OpensBrandListOfTappedTypeWithSpacedCells() {
        MainActivity a = start(MainActivity.class, null);
        RecyclerView grid = a.findViewById(R.id.tabList);
        assertEquals(10, grid.getAdapter().getItemCount());
        // GridSpacingItemDecoration(2 columns, 10dp): columns share the gap, first row has no top
        int[][] offsets = {{0, 0, 5}, {0, 5, 0}, {10, 0, 5}, {10, 5, 0}}; // top, left, right
        // At the test density 10 dp comes out as 10 px: two columns share each 10 px gap as 5 and
        // 5, outer edges get nothing, and only rows after the first get a 10 px top. So position 2
        // starts the second row with top 10, left 0 and right 5.
        for (int p = 0; p < 4; p++) {
            Rect r = new Rect();
            grid.getLayoutManager().calculateItemDecorationsForChild(grid.findViewHolderForAdapterPosition(p).itemView, r);
            assertArrayEquals(offsets[p], new int[]{r.top, r.left, r.right});
        }
        // The fourth cell is expected to send its position, 3, as the type extra.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChooseKtActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", -1));
    }

    @Test
    public void eachTypeListsItsBrandsAndABrandTapOpensItsRemote() {
        Object[][] types = {
                {"选择空调品牌", "格力", OperateKtActivity.class}, {"选择电视品牌", "索尼", OperateTvActivity.class},
                {"选择DVD品牌", "飞利浦", OperateDvdActivity.class}, {"选择机顶盒品牌", "小米", OperateJdActivity.class},
                {"选择投影仪品牌", "雅图", OperateTyyActivity.class}, {"选择扫地机器人品牌", "斐纳", OperateSdActivity.class},
                {"选择热水器品牌", "史密斯", OperateHotActivity.class}, {"选择插座品牌", "公牛", OperateCzActivity.class},
                {"选择灯泡品牌", "公牛", OperateDpActivity.class}, {"选择空气净化器品牌", "飞利浦", OperateJhActivity.class}};
        // Runs one step past the table so that type 10, which no entry covers, is checked for an
        // empty list before the loop breaks.
        for (int t = 0; t <= types.length; t++) {
            Intent extras = new Intent().putExtra("type", t);
            ChooseKtActivity a = start(ChooseKtActivity.class, extras);
            RecyclerView list = a.findViewById(R.id.list);
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            if (t == types.length) { // unknown type
                assertEquals(0, adapter.getItemCount());
                break;
            }
            assertEquals(types[t][0], title(a, R.id.topbar));
            // Every known type is expected to end its list with the catch-all entry, which is read
            // back through the adapter itself, not through a view holder.
            assertEquals("其他", ((com.ixsavo.rcone.adapter.StringAdapter) adapter).getItem(adapter.getItemCount() - 1));
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(types[t][1], ((TextView) first.findViewById(R.id.name)).getText().toString());
            first.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            // The tapped brand's name travels on as the title extra of the remote screen.
            assertEquals(((Class<?>) types[t][2]).getName(), next.getComponent().getClassName());
            assertEquals(types[t][1], next.getStringExtra("title"));
        }
    }

    @Test
    public void remoteScreensShowTitleDetectForFiveSecondsAndGoBack() {
        Object[][] screens = {
                {OperateKtActivity.class, "空调设备"}, {OperateTvActivity.class, "电视设备"},
                {OperateDvdActivity.class, "DVD设备"}, {OperateJdActivity.class, "机顶盒设备"},
                {OperateTyyActivity.class, "投影仪设备"}, {OperateSdActivity.class, "扫地机器人设备"},
                {OperateHotActivity.class, "热水器"}, {OperateCzActivity.class, "插座"},
                {OperateDpActivity.class, "灯泡"}, {OperateJhActivity.class, "净化设备"},
                {OperateFsActivity.class, "风扇设备"}};
        // Each remote screen is started with the same brand title, and the name in its second
        // column appears only in the failure toast.
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) s[0], new Intent().putExtra("title", "海尔"));
            // The socket remote places its top bar under a different id from the rest.
            assertEquals("海尔", title(a, s[0] == OperateCzActivity.class ? R.id.topBarOperate : R.id.topBar));
            ArrayList<View> found = new ArrayList<>();
            a.getWindow().getDecorView().findViewsWithText(found, "开始检测", View.FIND_VIEWS_WITH_TEXT);
            // The first view carrying the detect label is clicked, and the test expects it to open
            // a loading dialog.
            found.get(0).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            found.clear();
            loading.getWindow().getDecorView().findViewsWithText(found, "正在检测...", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
            // The dialog must still be up 1 ms before the five-second mark and gone exactly at it,
            // with a toast naming the device in its place.
            ShadowLooper.idleMainLooper(4999, TimeUnit.MILLISECONDS);
            assertTrue(loading.isShowing());
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            assertEquals("未检测到" + s[1], ShadowToast.getTextOfLatestToast());
            assertFalse(loading.isShowing());
            // The back arrow is the top bar's own left back item, which is expected to use the
            // app's icon and to finish the activity when clicked.
            ImageView back = a.findViewById(R.id.qmui_topbar_item_left_back);
            assertEquals(R.mipmap.back_icon, shadowOf(back.getDrawable()).getCreatedFromResId());
            back.performClick();
            assertTrue(a.isFinishing());
        }
    }
}
