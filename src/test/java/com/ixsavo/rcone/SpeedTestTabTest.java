package com.ixsavo.rcone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsavo.rcone.ad.AppConfig;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** Job 6: the speed test tab of MainActivity, its download served by a handler the test installs. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTabTest {
    private static final String KEY = "rcone.test.download";
    private MainActivity main;

    /**
     * Serves the app's https download with {@code download} (null: none). URL takes one factory per
     * JVM and sandboxes load this class more than once, so the handler installed the first time
     * reads the current download from System properties; other https URLs go to the JDK handler.
     */
    @SuppressWarnings("unchecked")
    static void serve(Function<URL, URLConnection> download) throws IOException {
        Properties p = System.getProperties();
        synchronized (Properties.class) {
            if (p.getProperty(KEY + ".installed") == null) {
                URL jdk = new URL("https://localhost/");
                URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        Object d = System.getProperties().get(KEY);
                        return d != null && "www.apple.com".equals(u.getHost())
                                ? ((Function<URL, URLConnection>) d).apply(u) : new URL(jdk, u.toString()).openConnection();
                    }
                });
                p.setProperty(KEY + ".installed", "1");
            }
        }
        if (download == null) p.remove(KEY); else p.put(KEY, download);
    }

    /** A download of {@code length} bytes at 2621 bytes/ms (2.5 MB/s: needle at 80 degrees), or one whose connect fails. */
    static URLConnection download(URL u, int length, boolean fail) {
        return new URLConnection(u) {
            @Override public void connect() throws IOException {
                if (fail) throw new ConnectException("refused");
            }
            @Override public long getContentLengthLong() { return length; }
            @Override public InputStream getInputStream() throws IOException {
                connect();
                long t0 = System.nanoTime();
                return new InputStream() {
                    int sent;
                    @Override public int read() { throw new UnsupportedOperationException(); }
                    @Override public int read(byte[] b, int off, int len) throws IOException {
                        if (sent >= length) return -1;
                        int n;
                        while ((n = (int) Math.min(Math.min(len, length - sent), (System.nanoTime() - t0) / 1000000 * 2621 - sent)) <= 0) {
                            try { Thread.sleep(5); } catch (InterruptedException e) { throw new InterruptedIOException(); }
                        }
                        sent += n;
                        return n;
                    }
                };
            }
        };
    }

    @Before
    public void setUp() {
        AppConfig.closeAd = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws IOException {
        serve(null);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private double mb(int id) {
        return Double.parseDouble(text(id).replace("MB/s", ""));
    }

    private static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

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
        serve(u -> download(u, 3500000, false));
        tap();
        assertEquals("停止测速", text(R.id.startBtn));
        until(() -> !text(R.id.downSpeed).equals("0.00MB/s"));
        double down = mb(R.id.downSpeed);
        assertTrue(down > 2.3 && down < 2.55);
        assertEquals(down / 10, mb(R.id.upSpeed), 0.006);
        assertTrue(mb(R.id.averageSpeed) > 1);
        assertTrue(text(R.id.delaytime).matches("\\d{1,2}ms"));
        View needle = main.findViewById(R.id.index);
        assertEquals(80f, (float) ReflectionHelpers.getField(needle.getAnimation(), "mToDegrees"), 0f);
        until(() -> text(R.id.startBtn).equals("开始测速"));
        assertTrue(mb(R.id.downSpeed) > 2);

        serve(u -> download(u, 3500000, true));
        tap();
        until(() -> text(R.id.startBtn).equals("开始测速"));
        assertEquals("0.00MB/s0.00MB/s0.000.00ms",
                text(R.id.downSpeed) + text(R.id.upSpeed) + text(R.id.averageSpeed) + text(R.id.delaytime));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("网络连接失败，请重试！"));
    }

    @Test
    public void stopEndsTheRunningTest() throws Exception {
        serve(u -> download(u, 100000000, false));
        tap();
        until(() -> !text(R.id.downSpeed).equals("0.00MB/s"));
        tap();
        assertEquals("开始测速", text(R.id.startBtn));
        assertNull(main.findViewById(R.id.index).getAnimation());
        until(() -> text(R.id.downSpeed).equals("0.00MB/s") && text(R.id.delaytime).equals("0.00ms"));
    }
}
