/*
 * Runs WeatherActivity under Robolectric against a local StandInServer that serves Beijing's and
 * Shanghai's data, and checks what the screen shows. setUp starts the server on a free port,
 * points the app at it through the rcone.weather.url property, builds the activity and waits until
 * its first load has filled the page. The first test reads the current figures and both forecast
 * lists, then refreshes once with the server up and once with it stopped. The second test changes
 * city through the city picker and checks how WeatherDb looks up city codes. It also checks that
 * those lookups close the database and that no city resolves once the database can't be copied.
 */
package com.ixsavo.rcone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.rcone.activty.WeatherActivity;
import com.ixsavo.rcone.ad.AppConfig;
import com.ixsavo.rcone.weather.WeatherDb;
import com.ixsavo.standin.StandInServer;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** WeatherActivity against the stand-in weather server (Beijing's data in weather.json). */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    private StandInServer server;
    private WeatherActivity a;

    private File databases;

    @Before
    public void setUp() throws Exception {
        // The second test replaces this folder with a plain file and restores it in its finally
        // block, so it must exist as a folder before each test.
        databases = new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/databases");
        databases.mkdirs();
        // Port 0 lets the system choose a free port, and url() reports the port that was chosen.
        server = StandInServer.start(0);
        // This is set before the activity is built, because building it starts the first load that
        // is awaited below.
        System.setProperty("rcone.weather.url", server.url() + "wtr-v3/");
        AppConfig.closeAd = true;
        a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // 82 is Beijing's PM10 figure, so reaching it means the first load has been drawn.
        until(() -> text(R.id.tv_pm10).equals("82"));
    }

    @After
    public void tearDown() {
        server.stop();
        // This is cleared so the property can't point a later test at a server that has been
        // stopped.
        System.clearProperty("rcone.weather.url");
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String title() {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    /** Text of view {@code id} in row {@code pos} of a list, bound as the list would. */
    private String row(int list, int pos, int id) {
        RecyclerView rv = a.findViewById(list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = rv.getAdapter();
        // Building and binding a holder directly reads any position without layout or scrolling,
        // so rows that are off screen can be checked too.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(pos));
        ad.bindViewHolder(h, pos);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    private int rows(int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Each of at most 200 rounds moves the paused main looper on by 50 ms and sleeps 20 ms of real
     * time so the network threads can answer. That allows about 10 s of looper time, and the final
     * assertTrue fails the test if the condition never held.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void pickCity(String name) {
        // Clicking this icon should start the picker, whose intent is checked before a result
        // carrying the chosen city under "cityinfo" is handed back as if the picker had returned
        // it.
        a.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(CityListSelectActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("cityinfo", new CityInfoBean(name)));
    }

    @Test
    public void showsBeijingAndRefreshesKeepingDataOnFailure() throws Exception {
        assertEquals("北京", title());
        assertEquals(23, rows(R.id.rv_weather_hours));
        assertEquals(5, rows(R.id.rv_weather_date));
        assertEquals("17℃/28℃", row(R.id.rv_weather_date, 0, R.id.tv_item_temperature));
        assertEquals("15℃/26℃", row(R.id.rv_weather_date, 4, R.id.tv_item_temperature));
        int[] ids = {R.id.tv_pm10, R.id.tv_pm25, R.id.tv_no2, R.id.tv_so2, R.id.tv_o2, R.id.tv_co, R.id.tv_feels_like,
                R.id.tv_pressure, R.id.tv_visibility, R.id.tv_dirc, R.id.tv_speed, R.id.tv_today_temperiatuie_range};
        String[] want = {"82", "45", "31", "3", "96", "0.7", "25℃", "1009hPa", "15km", "200°", "11.2km/h", "17℃/28℃"};
        for (int i = 0; i < ids.length; i++) assertEquals(want[i], text(ids[i]));
        // Current figures are those of the first hour of the list (Beijing's profile by clock hour).
        int hour = Integer.parseInt(row(R.id.rv_weather_hours, 0, R.id.tv_item_time).substring(0, 2));
        String now = new int[]{19, 18, 18, 17, 17, 17, 18, 20, 22, 24, 25, 26, 27, 28, 28, 28, 27, 26, 24, 23, 22, 21, 20, 20}[hour] + "℃";
        assertEquals(now, row(R.id.rv_weather_hours, 0, R.id.tv_item_temperature));
        assertEquals(now, text(R.id.tv_temperature));
        assertEquals(now, text(R.id.tv_today_temperiatuie));
        // The profile gives the first weather string for hours 9 through 18 and the second for
        // every other hour.
        assertEquals(hour >= 9 && hour <= 18 ? "多云" : "晴", text(R.id.tv_today_weather));

        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefreshLayout);
        ((TextView) a.findViewById(R.id.tv_pm10)).setText("");
        refresh.autoRefresh();
        until(() -> text(R.id.tv_pm10).equals("82") && refresh.getState() == RefreshState.None);

        // With the server stopped, the next refresh fails. The test then waits for the failure
        // toast and the end of the refresh, and checks that the previous data is still shown.
        server.stop();
        refresh.autoRefresh();
        until(() -> "网络中断，请检查您的网络状态！！".equals(ShadowToast.getTextOfLatestToast())
                && refresh.getState() == RefreshState.None);
        assertEquals("82", text(R.id.tv_pm10));
        assertEquals(23, rows(R.id.rv_weather_hours));
        assertEquals("17℃/28℃", row(R.id.rv_weather_date, 0, R.id.tv_item_temperature));
    }

    @Test
    public void changesCityThroughPickerAndRefusesUnknownOnes() throws Exception {
        // This city has no code (WeatherDb returns null for it below), so it is refused with a
        // toast and the title and data stay on Beijing.
        pickCity("拉萨");
        assertEquals("暂不支持该城市", ShadowToast.getTextOfLatestToast());
        assertEquals("北京", title());
        assertEquals("82", text(R.id.tv_pm10));

        pickCity("上海");
        assertEquals("上海", title());
        until(() -> text(R.id.tv_pm10).equals("38"));
        assertEquals("1006hPa", text(R.id.tv_pressure));
        assertEquals("21℃/28℃", text(R.id.tv_today_temperiatuie_range));

        // Counting the process's descriptors on the database before and after two lookups shows
        // that neither lookup leaves it open.
        long handles = openHandles();
        assertEquals("101010100", WeatherDb.getCityCode("北京市"));
        assertNull(WeatherDb.getCityCode("拉萨"));
        assertEquals(handles, openHandles()); // each lookup closes the database again

        // the database can't be copied (its folder is a plain file): no city has a code
        new File(databases, "xiaomi_weather.db").delete();
        // With a plain file in the folder's place, the database can't be copied, so the known city
        // is refused as well and the title stays on Shanghai.
        assertTrue(databases.delete() && databases.createNewFile());
        try {
            pickCity("北京");
            assertEquals("暂不支持该城市", ShadowToast.getTextOfLatestToast());
            assertEquals("上海", title());
        } finally {
            databases.delete();
            databases.mkdirs();
        }
    }

    /** Open file descriptors of this process on the weather database. */
    private static long openHandles() throws IOException {
        // This reads /proc/self/fd, so it works only on Linux. A descriptor that closes between
        // the listing and readSymbolicLink throws, and it is skipped rather than counted.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().endsWith("xiaomi_weather.db");
                } catch (IOException gone) {
                    return false;
                }
            }).count();
        }
    }
}
