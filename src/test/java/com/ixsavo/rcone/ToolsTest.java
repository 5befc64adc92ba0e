/*
 * Robolectric checks of the flashlight, QR code, web and about screens, and of two custom views
 * built without an activity. Screens come from ScreensTest.start, and the ad switch is set off
 * before each test. The views are sized by size, since only a measure and layout give a detached
 * view its width and height, and they are drawn with native graphics so real pixels and gradient
 * colours can be read back. Touch on the colour picker goes straight to onTouchEvent, and every
 * callback it makes is recorded as a short string.
 */
package com.ixsavo.rcone;

import static com.ixsavo.rcone.ScreensTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsavo.rcone.activty.*;
import com.ixsavo.rcone.ad.AppConfig;
import com.ixsavo.rcone.doc.ColorPickerView;
import com.ixsavo.rcone.view.GradienterView;
import com.king.zxing.util.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Flashlight, QR code, web and about pages, views. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void noAds() {
        AppConfig.closeAd = true;
    }

    /**
     * Up to 500 rounds of draining the main looper and sleeping 20 ms, about ten seconds, for work
     * the screens finish on other threads.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void flashlightTogglesTorchWhenCameraAllowedElseToasts() throws Exception {
        FlashlightActivity a = start(FlashlightActivity.class, null);
        ImageView button = a.findViewById(R.id.ibFlashlight);
        View bg = a.findViewById(R.id.flashlightBg);
        String[] camera = {Manifest.permission.CAMERA};
        // allowed in the dialog, already allowed (no dialog), denied in the dialog; turning off
        // puts back the camera's own flash mode ("auto" in Robolectric)
        Object[][] steps = {{true, 1, "torch", R.mipmap.ic_flashlight_bg_on},
                {null, 2, "auto", R.mipmap.ic_flashlight_bg_off}, {false, 2, "auto", R.mipmap.ic_flashlight_bg_off}};
        // Each step's second column is the button's expected drawable level, the third the
        // camera's flash mode, and the fourth the background the screen must show.
        for (Object[] step : steps) {
            Boolean allow = (Boolean) step[0];
            // Denied before the click so that the screen, finding no permission, asks again; the
            // first step's grant would otherwise still hold.
            if (allow == Boolean.FALSE) shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(camera);
            button.performClick();
            // A null step means permission is already held, so no request is expected and the
            // click acts straight away.
            if (allow != null) {
                ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
                assertArrayEquals(camera, asked.requestedPermissions);
                if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
                a.onRequestPermissionsResult(asked.requestCode, camera,
                        new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            }
            // The button's level is awaited because the toggle is expected to complete on another
            // thread.
            waitFor(() -> button.getDrawable().getLevel() == (int) step[1]);
            assertEquals(step[2], Camera.open(0).getParameters().getFlashMode());
            // Drawables loaded from one resource share a constant state, so sameness here proves
            // which picture is the background.
            assertSame(a.getDrawable((int) step[3]).getConstantState(), bg.getBackground().getConstantState());
        }
        assertEquals("没有权限，无法操作手电筒！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeCountsInputAndCreatesTheCode() {
        CreateQrCodeActivity a = start(CreateQrCodeActivity.class, null);
        EditText input = a.findViewById(R.id.etQrCode);
        // An empty field must be refused with a toast before anything is created.
        a.findViewById(R.id.btnCreate).performClick();
        assertEquals("请输入文本信息！", ShadowToast.getTextOfLatestToast());
        input.setText("hello");
        // The counter shows characters typed out of a 150 limit: five letters give 5/150.
        assertEquals("5/150", ((TextView) a.findViewById(R.id.tvQrCodeLength)).getText().toString());
        a.findViewById(R.id.btnCreate).performClick();
        // The image view's bitmap is decoded with the same library, which proves the code holds
        // the text typed.
        Bitmap code = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        assertEquals("hello", CodeUtils.parseCode(code));
    }

    @Test
    public void webLoadsItsUrlOrClosesAndAboutShowsVersion() {
        // An https url extra must be loaded into the WebView, while a screen started with no url
        // finishes itself at once.
        WebActivity web = start(WebActivity.class, new Intent().putExtra("url", "https://example.org/a"));
        assertFalse(web.isFinishing());
        assertEquals("https://example.org/a", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(start(WebActivity.class, null).isFinishing());
        AboutActivity about = start(AboutActivity.class, null);
        assertEquals("V1.3", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
    }

    /**
     * Measures the view to exactly w by h and lays it out at the origin, which a view with no
     * parent never gets on its own.
     */
    static void size(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gradienterPlacesBubbleWithinRing() {
        // The level is drawn onto a canvas that draws nothing and keeps only the arguments of the
        // last circle drawn.
        GradienterView level = new GradienterView(RuntimeEnvironment.getApplication());
        size(level, 800, 800); // centre 400,400; ring 400, bubble 50
        float[] bubble = new float[3];
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float x, float y, float r, Paint p) {
                bubble[0] = x; bubble[1] = y; bubble[2] = r; // the bubble is drawn last
            }
        };
        // The expected points move the bubble 100 px for 22.5 degrees and 200 px up for minus 45
        // degrees, so 400 px for a right angle. Full tilt on both axes would go past the ring, so
        // it is expected clamped to 350 px, the ring's 400 less the bubble's 50, along the
        // diagonal.
        double[][] tilts = {{Math.toRadians(22.5), 0, 500, 400}, {0, Math.toRadians(-45), 400, 200},
                {Math.PI / 2, Math.PI / 2, 400 + 350 / Math.sqrt(2), 400 + 350 / Math.sqrt(2)}};
        for (double[] t : tilts) {
            level.setTilt(t[0], t[1]);
            level.draw(canvas);
            assertArrayEquals(new float[]{(float) t[2], (float) t[3], 50}, bubble, 0.5f);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colorPickerReportsGradientColourUnderTouch() {
        // Built with an empty attribute set, which takes the constructor used when a layout
        // inflates the view.
        ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        size(picker, 420, 70); // bar from x 24 to 396, stops black red yellow green cyan blue magenta red
        picker.draw(new Canvas(Bitmap.createBitmap(420, 70, Bitmap.Config.ARGB_8888)));
        List<String> heard = new ArrayList<>();
        picker.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            public void onStartTracking(ColorPickerView p) { heard.add("start"); }
            public void onStopTracking(ColorPickerView p) { heard.add("stop"); }
            public void onColorChanged(ColorPickerView p, int c) { heard.add(rgb(c)); }
        });
        // 372 px across seven gaps between eight stops; integer arithmetic puts 3/7 at x 24 + 159
        // = 183, the green stop.
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 24 + 372 * 3 / 7, 35, 0));
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 35, 0)); // off the bar
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 24 + 372 * 5 / 7, 35, 0));
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 24 + 372 * 6 / 7, 35, 0));
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 415, 35, 0)); // lifted past the end
        // The move off the bar reports nothing, the first lift reports stop before its colour,
        // blue, and the lift past the end reports stop with no colour.
        assertEquals(List.of("start", "010", "stop", "001", "start", "101", "stop"), heard);
    }

    /** Each channel as 0 or 1 when within 8 of that end, else "?". */
    private static String rgb(int c) {
        String s = "";
        // For example pure magenta, red 255, green 0, blue 255, gives 101.
        for (int v : new int[]{Color.red(c), Color.green(c), Color.blue(c)}) s += v <= 8 ? "0" : v >= 247 ? "1" : "?";
        return s;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colorPickerMadeInCodeShowsIndicatorKeepsPickThroughParcelAndTakesTinySizes() {
        ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication());
        picker.setId(1);
        size(picker, 420, 70);
        Bitmap shown = Bitmap.createBitmap(420, 70, Bitmap.Config.ARGB_8888);
        picker.draw(new Canvas(shown));
        // Drawn in white above the bar at mid-width, that pixel stands for the indicator.
        assertEquals(Color.WHITE, shown.getPixel(210, 20)); // the indicator, above the bar (y 25 to 45)
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 24 + 372 * 5 / 7, 35, 0));
        assertEquals("001", rgb(picker.getColor()));

        // saveHierarchyState keys saved state by view id and saves nothing for a view without one,
        // so both pickers get the same id.
        SparseArray<Parcelable> saved = new SparseArray<>();
        picker.saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeSparseArray(saved);
        parcel.setDataPosition(0);
        ColorPickerView restored = new ColorPickerView(RuntimeEnvironment.getApplication());
        restored.setId(1);
        // The class loader is given so the parcel can rebuild the picker's own saved state class.
        restored.restoreHierarchyState(parcel.readSparseArray(ColorPickerView.class.getClassLoader()));
        size(restored, 420, 70);
        restored.draw(new Canvas(shown));
        assertEquals("001", rgb(restored.getColor()));

        // Nothing is asserted: the check passes as long as measuring and laying out this nearly
        // empty content raises nothing.
        ColorPickerView tiny = new ColorPickerView(RuntimeEnvironment.getApplication());
        tiny.setPadding(0, 31, 0, 31);
        size(tiny, 420, 70); // 8 px of content across
    }
}
