/*
 * Robolectric tests of app start-up. They cover StartActivity's permission answer,
 * LauncherActivity's config request to a local HTTP server, and how the answer sets
 * AppConfig.closeAd, AppConfig.adMode and BaseAdActivity.adInterval. They also cover retries after
 * failures, an ad SDK init failure, and the hand-off to the splash or MainActivity. Those fields
 * are static and outlive each launch, so every test sets them before launching. launch returns
 * once the launcher has finished or put a view in the splash container, and started skips intents
 * without a component.
 */
package com.ixsavo.rcone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.ixsavo.rcone.activty.LauncherActivity;
import com.ixsavo.rcone.activty.StartActivity;
import com.ixsavo.rcone.ad.AppConfig;
import com.ixsavo.rcone.ad.BaseAdActivity;
import com.ixsavo.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void tearDown() {
        // Runs after every test, including those that never started TestServer.
        TestServer.stop();
    }

    /** Permissions, then the launcher loads the config, shows the splash and opens MainActivity. */
    @Test
    public void launchThroughSplashToMain() throws Exception {
        // A denial finishes StartActivity without starting any app screen.
        StartActivity denied = answerPermissions(PackageManager.PERMISSION_DENIED);
        assertTrue(denied.isFinishing());
        assertNull(started(denied));
        StartActivity granted = answerPermissions(PackageManager.PERMISSION_GRANTED);
        // After a grant, StartActivity starts LauncherActivity and finishes; its intent is reused
        // below to launch it.
        Intent launcher = started(granted);
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(granted.isFinishing());

        StandInServer server = StandInServer.start(0);
        System.setProperty("rcone.api.url", server.url() + "m/");
        try {
            // Set to true first, so the assertFalse below shows that the server's answer turned
            // ads on.
            AppConfig.closeAd = true;
            LauncherActivity activity = launch(launcher);
            FrameLayout splash = activity.findViewById(R.id.splash_container);
            assertFalse(AppConfig.closeAd);
            assertEquals(60000, BaseAdActivity.adInterval);
            assertEquals("AD", ((TextView) splash.getChildAt(0)).getText().toString());
            assertTrue(splash.getChildAt(0).isShown());
            assertNull(started(activity));
            // Advancing the paused main looper by three seconds lets the splash time run out; only
            // then is MainActivity started and the launcher finished.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // onAdTimeOver
            assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void configRules() throws Exception {
        TestServer.start();
        // Channel "vivo". Row: answer, closeAd, adMode (was 7), adInterval (was 42).
        Object[][] rows = {
                // status "0" with the channel's "1.3" closes ads and forces adMode 0
                {"{'code':200,'closeAd':0,'vacation':2,'obj':{'status':'0','vivo':'1.3'}}", true, 0, 42},
                // else the server's closeAd (over the channel's "1.3"), its vacation, "baidu" minutes
                {"{'code':200,'closeAd':0,'vacation':2,'obj':{'status':'1','vivo':'1.3','baidu':'5'}}", false, 2, 300000},
                // "meizu" 1 overrides status "0"; an unparsable "baidu" leaves adInterval
                {"{'code':200,'closeAd':1,'vacation':2,'obj':{'status':'0','vivo':'1.0','meizu':'1','baidu':'x'}}", true, 1, 42},
                // closeAd -1 leaves it to the channel's entry; "meizu" 2
                {"{'code':200,'closeAd':-1,'obj':{'status':'1','vivo':'1.3','meizu':'2'}}", true, 2, 42},
                // no obj: only closeAd changes
                {"{'code':200,'closeAd':1,'vacation':2}", true, 7, 42},
        };
        // Each row presets closeAd to the opposite of its expected value, and adMode and
        // adInterval to 7 and 42, so a field that comes out unchanged shows the row left it alone.
        // In the second row, status "1" takes the server's closeAd 0, vacation 2 becomes adMode,
        // and "baidu" 5 minutes gives 5 × 60000 = 300000 ms.
        for (Object[] row : rows) {
            TestServer.answer((String) row[0]);
            AppConfig.closeAd = !(Boolean) row[1];
            AppConfig.adMode = 7;
            BaseAdActivity.adInterval = 42;
            LauncherActivity activity = launch(new Intent());
            String s = (String) row[0];
            assertEquals(s, row[1], AppConfig.closeAd);
            assertEquals(s, row[2], AppConfig.adMode);
            assertEquals(s, row[3], BaseAdActivity.adInterval);
            // With ads closed, the launcher goes straight to MainActivity and finishes; with ads
            // on, it stays on the splash.
            assertEquals(s, row[1], activity.isFinishing()); // closed: MainActivity, else splash
        }
    }

    @Test
    public void failedRequestsRetryTwiceThenSplash() throws Exception {
        TestServer.start();
        // Every request fails with HTTP 500. The test expects three hits, the first try plus two
        // retries, and then the splash because ads stay on.
        TestServer.status = 500;
        AppConfig.closeAd = false;
        LauncherActivity activity = launch(new Intent());
        assertEquals(3, TestServer.hits.get());
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.splash_container)).getChildCount());

        // With the server stopped and ads closed, a failed request still ends in MainActivity.
        TestServer.serverStopped();
        AppConfig.closeAd = true;
        activity = launch(new Intent());
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    /** NoticeConfig's app id is a constant: the shadow empties it so the SDK stand-in fails init. */
    @Implements(TTAdConfig.class)
    public static class ShadowNoAppId {
        @Implementation
        public String getAppId() {
            return "";
        }
    }

    @Test
    @Config(shadows = ShadowNoAppId.class, instrumentedPackages = "com.bytedance.sdk.openadsdk")
    public void sdkInitFailureClosesAdsAndOpensMain() throws Exception {
        TestServer.start();
        TestServer.answer("{'code':200,'closeAd':0,'obj':{'status':'1'}}");
        AppConfig.closeAd = true;
        LauncherActivity activity = launch(new Intent());
        // The answer alone would turn ads on; they end closed because the SDK init failed, so no
        // splash view is added.
        assertTrue(AppConfig.closeAd);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    /** Runs LauncherActivity until it shows the splash or finishes. */
    private static LauncherActivity launch(Intent intent) throws InterruptedException {
        // setup runs the activity through create, start and resume; TestServer.await then waits
        // until the launcher finishes or the splash has a child.
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        FrameLayout splash = a.findViewById(R.id.splash_container);
        TestServer.await(() -> a.isFinishing() || splash.getChildCount() > 0);
        return a;
    }

    private static StartActivity answerPermissions(int result) {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        // This is the request StartActivity made while being set up; its code and permission names
        // are passed back in the result.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is also applied in the shadow application, so later permission checks see
            // it too.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The next started app screen, skipping the system permission dialog. */
    static Intent started(Activity a) {
        Intent i;
        // Each call takes the next intent off the queue. Intents without a component are passed
        // over, and null comes back once none are left.
        while ((i = shadowOf(a).getNextStartedActivity()) != null && i.getComponent() == null) {
        }
        return i;
    }
}
