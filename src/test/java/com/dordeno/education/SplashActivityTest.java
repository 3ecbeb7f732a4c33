/*
 * Launches the splash activity as the launcher entry against a local test backend. It follows the
 * app through the statement screen, the launch ad and its countdown, and the hand-off to the guide
 * or index activity. Preferences written before launch choose the path, such as appStatement for
 * whether the statement screen comes first. Started activities are read in order with
 * nextStartedActivity, and the countdown is driven by advancing the main looper's clock.
 */
package com.dordeno.education;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Backend backend;
    private ActivityController<SplashActivity> splashController;

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackendAndSplash() {
        backend.stop();
        // The splash screen listens on the app-wide EventBus until it is destroyed.
        splashController.destroy();
    }

    private ActivityController<SplashActivity> launch() {
        // The MAIN and LAUNCHER intent starts the activity as the home screen would.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        splashController = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return splashController;
    }

    @Test
    public void firstRunAsksForTheStatementThenShowsTheServersAdAndOpensTheGuide() {
        SplashActivity splash = launch().get();

        Intent statement = nextStartedActivity();
        assertEquals(AppStatementActivity.class.getName(), statement.getComponent().getClassName());
        AppStatementActivity statementActivity = Robolectric.buildActivity(AppStatementActivity.class, statement).setup().get();
        statementActivity.findViewById(R.id.tv_agree).performClick();
        assertTrue(statementActivity.isFinishing());
        // Agreeing stores appStatement as false. The read's default of true means a missing key
        // would fail the check.
        assertFalse(PrefsHelper.getAppPrefs().getBoolean("appStatement", true));

        waitFor("the ad", () -> splash.findViewById(R.id.ll_skip).getVisibility() == View.VISIBLE);
        TextView countdown = splash.findViewById(R.id.tv_time);
        // The countdown is expected to read 2 when the ad shows and 1 a second later. Two more
        // seconds then start the guide, so the ad ends within three seconds of appearing.
        assertEquals("2", countdown.getText().toString());
        assertTrue(PrefsHelper.getLaunchAdPrefs().getString("adLink", "").endsWith("/static/ad_page.html"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GuideActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backTwiceOnTheStatementClosesTheApp() {
        SplashActivity splash = launch().get();
        AppStatementActivity statement = Robolectric.buildActivity(AppStatementActivity.class, nextStartedActivity()).setup().get();

        // The first back press keeps everything open. The second finishes both screens and leaves
        // appStatement at its default, so the statement is asked again.
        statement.onBackPressed();
        assertFalse(splash.isFinishing());
        statement.onBackPressed();
        assertTrue(statement.isFinishing());
        assertTrue(splash.isFinishing());
        assertTrue(PrefsHelper.getAppPrefs().getBoolean("appStatement", true));
    }

    @Test
    public void aCachedAdIsShownWithoutTheServerAndItsTapOpensThePageOverTheMainScreen() {
        // The server is stopped, so the ad can only come from the cached preferences. An adTime
        // eleven hours old is still expected to count, and the skip view shows even though the
        // image address on port 1 cannot load.
        backend.stop();
        PrefsHelper.getAppPrefs().edit().putBoolean("appStatement", false).apply();
        PrefsHelper.getLaunchAdPrefs().edit()
                .putLong("adTime", System.currentTimeMillis() - 11 * 3600 * 1000L)
                .putString("adType", "web")
                .putString("adImageUrl", "http://127.0.0.1:1/ad.png")
                .putString("adLink", "http://127.0.0.1:1/page.html")
                .apply();
        SplashActivity splash = launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_skip).getVisibility());

        splash.findViewById(R.id.iv_ad).performClick();
        Intent web = nextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // Tapping the ad starts the web page and then the index activity, in that order, so the
        // page opens over the main screen.
        assertEquals(IndexActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/page.html", web.getStringExtra("url"));
        assertEquals("web", web.getStringExtra("type"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensTheMainScreenOnceOnLaterLaunchesOnItsQuestionTab() {
        PrefsHelper.getAppPrefs().edit().putBoolean("appStatement", false).putString("versionName", "1.0.1").apply();
        SplashActivity splash = launch().get();
        waitFor("the ad", () -> splash.findViewById(R.id.ll_skip).getVisibility() == View.VISIBLE);

        splash.findViewById(R.id.ll_skip).performClick();
        Intent main = nextStartedActivity();
        assertEquals(IndexActivity.class.getName(), main.getComponent().getClassName());
        // Three more seconds would have reached the end of the countdown. The absence of a second
        // start shows the skip cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());

        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the splash started is handed to the index activity unchanged, and the index
        // opens on the main fragment.
        assertEquals(List.of("mainFragment"), IndexActivityTest.showing(index.get()));
        index.destroy();
    }

    @Test
    public void withoutAnAdTheSplashGoesStraightOn() {
        // With no ads on the backend, the index starts during setup and the skip view stays gone.
        backend.state().ads.clear();
        PrefsHelper.getAppPrefs().edit().putBoolean("appStatement", false).putString("versionName", "1.0.1").apply();
        SplashActivity splash = launch().get();

        assertEquals(IndexActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(R.id.ll_skip).getVisibility());
    }
}
