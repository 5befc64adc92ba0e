/*
 * Robolectric tests of MainActivity's third tab. They cover submitting feedback, the privacy
 * policy page loaded from the server's HTML or from a bundled asset, the user agreement asset, and
 * the personalised-ads switch stored through NoticeConfig. Each step clicks a view, takes the
 * started intent with next, checks its target class, and builds that screen from the intent. idle
 * drains the main looper between steps so that earlier clicks finish.
 */
package com.ixsavo.rcone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixsavo.rcone.activty.FeedbackActivity;
import com.ixsavo.rcone.activty.PrivacyActivity;
import com.ixsavo.rcone.ad.AppConfig;
import com.ixsavo.rcone.ad.NoticeConfig;
import com.ixsavo.standin.StandInServer;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * This is the asset PrivacyActivity is expected to load whenever the server's policy can't be
     * used.
     */
    private static final String BUNDLED = "file:///android_asset/privacy_policy.html";

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** Feedback, privacy policy from the server, user agreement, personalised-ads switch. */
    @Test
    public void mineTab() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("rcone.api.url", server.url() + "m/");
        try {
            AppConfig.closeAd = true;
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
            idle();

            main.findViewById(R.id.feedback).performClick();
            Intent intent = next(main, FeedbackActivity.class);
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
            ((EditText) feedback.findViewById(R.id.etContent)).setText("好用");
            feedback.findViewById(R.id.btnSubmit).performClick();
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            assertTrue(feedback.isFinishing());

            idle();
            main.findViewById(R.id.layoutPrivacy).performClick();
            ShadowWebView web = web(next(main, PrivacyActivity.class));
            // The policy loads asynchronously, so the test waits until loadDataWithBaseURL has
            // been called. The server's HTML goes in as data, and no URL is loaded.
            TestServer.await(() -> web.getLastLoadDataWithBaseURL() != null);
            String html = web.getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("<h3>隐私政策</h3>") && html.contains("function setNotice"));
            assertNull(web.getLastLoadedUrl());

            idle();
            main.findViewById(R.id.policy).performClick();
            assertEquals("file:///android_asset/user_agreement.html", web(next(main, PrivacyActivity.class)).getLastLoadedUrl());

            ImageView notice = main.findViewById(R.id.qib_user_notice);
            assertTrue(notice.isShown());
            // Personalised ads start open, the default when no preference is stored, so the first
            // click closes them and the second reopens them. Each step checks the stored flag, the
            // icon resource and the toast.
            for (boolean open : new boolean[] {false, true}) {
                idle();
                notice.performClick();
                assertEquals(open, NoticeConfig.isNoticeOpen());
                assertEquals(open ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close,
                        shadowOf(notice.getDrawable()).getCreatedFromResId());
                assertEquals(open ? "个性化推荐已开启" : "个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.stop();
        }
    }

    /** Code 0, an empty policy and a network error all show the bundled page. */
    @Test
    public void privacyFallsBackToBundledPage() throws Exception {
        TestServer.start();
        // null means a network error: the server is stopped instead of given an answer.
        for (String answer : new String[] {"{'code':0}", "{'code':200,'obj':{'privContent':''}}", null}) {
            if (answer == null) {
                TestServer.serverStopped();
            } else {
                TestServer.answer(answer);
            }
            // PrivacyActivity is built directly with type 0 here, not reached through
            // MainActivity.
            ShadowWebView web = web(new Intent().putExtra("type", 0));
            TestServer.await(() -> web.getLastLoadedUrl() != null);
            assertEquals(String.valueOf(answer), BUNDLED, web.getLastLoadedUrl());
            assertNull(web.getLastLoadDataWithBaseURL());
        }
        // Only the two answered requests are expected to reach TestServer; the third runs after it
        // stopped.
        assertEquals(2, TestServer.hits.get());
    }

    private static ShadowWebView web(Intent intent) {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // The shadow records what the WebView was asked to load, by URL or as data.
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    private static Intent next(MainActivity main, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // screen started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
