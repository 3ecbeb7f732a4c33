/*
 * Follows the settings screen opened from a logged-in user's Mine tab: the cache size it shows and
 * clears, its two agreement pages, and logout. A 3 MB file in the cache directory and one entry in
 * the find prefs set up what clearing must remove. Logout must start the login screen, finish
 * settings, empty the stored token and return the still-open Mine header to its logged-out label.
 */
package com.dordeno.mine;

import static com.dordeno.testsupport.AppTestSupport.latestToast;
import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.login.ui.LoginActivity;
import com.dordeno.mine.ui.SettingActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.dordeno.testsupport.FragmentHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theCacheIsMeasuredAndClearedThePagesOpenAndLogoutGoesBackToLoggedOut() throws Exception {
        AppTestSupport.logIn(backend, "13300133000");
        FragmentHost mine = FragmentHost.open("/mine/MineFragment");
        TextView name = mine.findViewById(R.id.tv_user_name);
        waitFor("the user", () -> "用户3000".equals(name.getText().toString()));
        File cached = new File(mine.getCacheDir(), "cached.bin");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            // 3 × 1024 × 1024 = 3,145,728 bytes, which the screen must show as 3.00MB; setLength
            // gives the file that size without writing data.
            file.setLength(3 * 1024 * 1024);
        }
        // One entry in the find prefs that clearing the cache must wipe as well.
        PrefsHelper.getFindPrefs().edit().putInt("12", 12).apply();
        mine.findViewById(R.id.rl_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStartedActivity()).setup().get();
        TextView memory = settings.findViewById(R.id.tv_memory);
        assertEquals("3.00MB", memory.getText().toString());

        settings.findViewById(R.id.rl_clear_memory).performClick();
        // Clearing is done once the size reads 0K; the toast then names the 3.00MB that was
        // removed.
        waitFor("the clearing", () -> "0K".equals(memory.getText().toString()));
        assertEquals("成功清除3.00MB缓存", latestToast());
        assertFalse(cached.exists());
        assertTrue(PrefsHelper.getFindPrefs().getAll().isEmpty());

        settings.findViewById(R.id.rl_user_agreement).performClick();
        assertTrue(nextStartedActivity().getStringExtra("url").endsWith("user_agreement.html"));
        settings.findViewById(R.id.rl_user_privacy_agreement).performClick();
        Intent privacy = nextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").endsWith("privacy_protocol.html"));

        // Logout is checked both on the settings screen and on the Mine tab that is still open
        // behind it.
        settings.findViewById(R.id.btn_logout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("", PrefsHelper.getToken());
        assertEquals("登录", name.getText().toString());
    }
}
