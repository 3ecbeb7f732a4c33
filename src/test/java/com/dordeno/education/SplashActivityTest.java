package com.dordeno.education;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static ActivityController<SplashActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    @Test
    public void firstRunAsksForTheStatementThenShowsTheServersAdAndOpensTheGuide() {
        SplashActivity splash = launch().get();

        Intent statement = nextStartedActivity();
        assertEquals(AppStatementActivity.class.getName(), statement.getComponent().getClassName());
        AppStatementActivity statementActivity = Robolectric.buildActivity(AppStatementActivity.class, statement).setup().get();
        statementActivity.findViewById(R.id.tv_agree).performClick();
        assertTrue(statementActivity.isFinishing());
        assertFalse(PrefsHelper.getAppPrefs().getBoolean("appStatement", true));

        waitFor("the ad", () -> splash.findViewById(R.id.ll_skip).getVisibility() == View.VISIBLE);
        TextView countdown = splash.findViewById(R.id.tv_time);
        assertEquals("2", countdown.getText().toString());
        assertTrue(PrefsHelper.getLaunchAdPrefs().getString("adLink", "").endsWith("/static/ad_page.html"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GuideActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
