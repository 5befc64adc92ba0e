package com.ixsavo.rcone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsavo.rcone.ad.AppConfig;
import com.ixsavo.rcone.fragment.InterTestFrament;
import com.ixsavo.standin.StandInServer;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The speed test tab of MainActivity, downloading from the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTabTest {
    private StandInServer server;
    /**
     * The controller is kept so that a test can take the activity through pause, stop and destroy
     * on its own.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws IOException {
        // The server is started before the activity so the URL property is already set when the
        // tab first reads it.
        server = StandInServer.start(0);
        System.setProperty("rcone.speedtest.url", server.url() + "download");
        AppConfig.closeAd = true;
        // Tab 1 is the speed test tab in the order the main screen shows its three tabs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The property is cleared because system properties outlive the test and would point later
        // tests at a stopped server.
        server.stop();
        System.clearProperty("rcone.speedtest.url");
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Takes a figure such as 1.91MB/s and returns 1.91, and throws NumberFormatException on any
     * text that is not a number once the unit is gone.
     */
    private double mb(int id) {
        return Double.parseDouble(text(id).replace("MB/s", ""));
    }

    /**
     * Joins the text of every TextView under v, each followed by a bar, depth-first, so a dialog's
     * message can be searched without knowing its ids.
     */
    private static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /**
     * Up to 500 rounds of draining the main looper and sleeping 20 ms, about ten seconds of real
     * time, then fails if the condition still does not hold.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void tap() {
        main.findViewById(R.id.startBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadShowsFiguresThenFailureResetsThem() throws Exception {
        tap();
        assertEquals("停止测速", text(R.id.startBtn));
        until(() -> !text(R.id.downSpeed).equals("0.00MB/s"));
        double down = mb(R.id.downSpeed); // the stand-in sends 2,000,000 bytes a second: 1.91 MB/s
        assertTrue(down > 1.7 && down < 2);
        // Upload is expected to show a tenth of the download figure, within what rounding both to
        // two decimals can lose.
        assertEquals(down / 10, mb(R.id.upSpeed), 0.006);
        assertTrue(mb(R.id.averageSpeed) > 1);
        assertTrue(text(R.id.delaytime).matches("\\d{1,2}ms"));
        View needle = main.findViewById(R.id.index);
        // The needle's current rotation target is read from RotateAnimation's private field by
        // reflection.
        assertEquals(40f, (float) ReflectionHelpers.getField(needle.getAnimation(), "mToDegrees"), 0f);
        until(() -> text(R.id.startBtn).equals("开始测速"));
        assertTrue(mb(R.id.downSpeed) > 1.7);

        // A freshly bound then released port refuses connections, and the next tap is expected to
        // use this address.
        System.setProperty("rcone.speedtest.url", TestServer.nobodyListens() + "download");
        tap();
        // A failed run is expected to zero all four figures, give the button its start label back
        // and show a dialog with the network error message.
        until(() -> text(R.id.startBtn).equals("开始测速"));
        assertEquals("0.00MB/s0.00MB/s0.000.00ms",
                text(R.id.downSpeed) + text(R.id.upSpeed) + text(R.id.averageSpeed) + text(R.id.delaytime));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("网络连接失败，请重试！"));
    }

    /**
     * Finds the first InterTestFrament among the activity's fragments and reads its private
     * downloadThread field, and get throws if there is no such fragment.
     */
    private Thread download() {
        return ReflectionHelpers.getField(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InterTestFrament).findFirst().get(), "downloadThread");
    }

    @Test
    public void stopOrLeavingTheScreenEndsTheDownload() throws Exception {
        tap();
        until(() -> !text(R.id.downSpeed).equals("0.00MB/s"));
        Thread first = download();
        tap();
        assertEquals("开始测速", text(R.id.startBtn));
        // two seconds of the file are left: the download ends at once, and the needle stays still
        first.join(500);
        assertFalse(first.isAlive());
        // About 1.5 seconds of real time drained, long enough for any late figure from the stopped
        // thread to reach the needle.
        for (int i = 0; i < 75; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(main.findViewById(R.id.index).getAnimation());

        tap();
        assertEquals("停止测速", text(R.id.startBtn));
        Thread second = download();
        Thread.sleep(300);
        // Leaving the screen mid-download, not tapping stop, must end the second thread within
        // half a second.
        controller.pause().stop().destroy();
        second.join(500);
        assertFalse(second.isAlive());
    }
}
