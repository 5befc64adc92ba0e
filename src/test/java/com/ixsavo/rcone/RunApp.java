package com.ixsavo.rcone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsavo.standin.StandInServer;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: runs the app under Robolectric against the stand-in server of stubs/. It opens the
 * manifest's LAUNCHER activity, grants the permission request as a user would, follows every
 * screen the app opens until it rests on MainActivity, and prints each screen's class and
 * visible texts, saving a PNG of it in target/screens/. Run with: mvn test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("rcone.api.url", server.url() + "m/");
        System.setProperty("rcone.weather.url", server.url() + "wtr-v3/");
        System.setProperty("rcone.speedtest.url", server.url() + "download");
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // The manifest's LAUNCHER entry gives the first intent, and a null intent ends the
            // loop at once.
            Intent next = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity activity = null;
            // Capped at 10 screens, so two activities that keep starting each other cannot loop
            // forever.
            for (int screen = 0; next != null && screen < 10; screen++) {
                // The class named in the intent must extend Activity, or asSubclass throws before
                // anything is built.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                answerPermissions(activity);
                next = null;
                // Each round moves the fake clock on one second, sleeps 100 ms of real time so
                // background threads can post to the main thread, then drains what they posted. Up
                // to 15 rounds are tried before this screen counts as final.
                for (int second = 0; second < 15 && next == null; second++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    // An intent without a component, such as one for a browser or the system
                    // settings, names no class to build, so it is printed and the wait goes on.
                    if (next != null && next.getComponent() == null) {
                        System.out.println("not followed: " + next);
                        next = null;
                    }
                }
                show(activity);
            }
            // If the loop stopped on its 10-screen cap or on a screen that never moved on, this is
            // where the run fails.
            if (activity == null || !(activity instanceof MainActivity)) {
                throw new AssertionError("the app did not rest on MainActivity");
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Plays the user who taps Allow. The permissions are first granted in the shadow application
     * so that later permission checks pass, then the activity's callback receives
     * PERMISSION_GRANTED for each name, in the same order and with the same request code it asked
     * with.
     */
    private static void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        System.out.println("granted: " + Arrays.toString(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Prints the screen's class name and every visible text, then renders the decor view into a
     * bitmap.
     */
    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getName() + ": " + texts);
        // A view that was never laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so such a screen is printed but not saved.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Named by simple class name, so a second visit to the same activity overwrites the
            // first picture.
            File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + file);
        }
    }

    /**
     * Depth-first walk of the view tree that collects texts in drawing order. A subtree whose view
     * or any ancestor is hidden is skipped whole.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Tab labels are read from the segment's tab models, one per tab, and a tab without text
        // is added as the string null.
        if (view instanceof QMUITabSegment) {
            QMUITabSegment tabs = (QMUITabSegment) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                texts.add(String.valueOf(tabs.getTab(i).getText()));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
