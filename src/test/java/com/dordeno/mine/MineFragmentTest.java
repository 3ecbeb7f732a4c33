/*
 * Checks the Mine tab, hosted by FragmentHost at its route, once logged out and once logged in,
 * against a backend started for each test. Logged out, the header shows the login label and the
 * create-classroom entry is hidden; about-us still opens, while wallet asks for login in a dialog
 * whose positive button starts LoginActivity. That login screen is then driven through a code
 * login, and the tab still on screen must show the new user's name. Logged in as a teacher, the
 * header, the unread count and the create-classroom entry show, and each entry starts its screen.
 */
package com.dordeno.mine;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.login.ui.LoginActivity;
import com.dordeno.mine.ui.AboutUsActivity;
import com.dordeno.mine.ui.MessageActivity;
import com.dordeno.mine.ui.SettingActivity;
import com.dordeno.mine.ui.UserInfoActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.dordeno.testsupport.FragmentHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Mine tab as the main screen holds it: the fragment of the route /mine/MineFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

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
    public void loggedOutAnEntryAsksForLoginAndTheLoginFillsTheHeader() {
        // Opened before any login, so the logged-out header and hidden entries are what it shows.
        FragmentHost mine = FragmentHost.open("/mine/MineFragment");
        TextView name = mine.findViewById(R.id.tv_user_name);
        assertEquals("登录", name.getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_create_classroom).getVisibility());
        mine.findViewById(R.id.rl_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        mine.findViewById(R.id.rl_wallet).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(mine.getString(R.string.common_no_login), ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
        ask.findViewById(R.id.tvPositive).performClick();
        Intent open = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());

        // Builds the login screen from the intent the dialog started, so the login runs where the
        // real tap leads.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone_num)).setText("13700137000");
        login.findViewById(R.id.btn_get_sms).performClick();
        waitFor("the code", () -> backend.lastSmsCode("13700137000") != null);
        ((EditText) login.findViewById(R.id.edit_sms)).setText(backend.lastSmsCode("13700137000"));
        login.findViewById(R.id.btn_login).performClick();
        // The tab that is already open updates its header without being reopened; the expected
        // name ends in the mobile's last four digits.
        waitFor("the header", () -> "用户7000".equals(name.getText().toString()));
    }

    @Test
    public void loggedInTheHeaderShowsTheUserAndEachEntryOpensItsScreen() {
        // Marks the user as a teacher in backend state before logging in, so the create-classroom
        // entry is expected to show.
        State.User teacher = backend.state().login("13600136000");
        teacher.is_teacher = 1;
        AppTestSupport.logIn(backend, "13600136000");
        FragmentHost mine = FragmentHost.open("/mine/MineFragment");
        TextView unread = mine.findViewById(R.id.iv_have_announcement);
        // The unread count comes with the user info, so once it reads 12 the name is expected to
        // be there too.
        waitFor("the user info", () -> "12".equals(unread.getText().toString()));
        assertEquals("用户6000", ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_create_classroom).getVisibility());

        mine.findViewById(R.id.ll_top).performClick();
        assertEquals(UserInfoActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.rl_message).performClick();
        Intent messages = nextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // The Mine tab passes the same unread count on to the message screen as an extra.
        assertEquals(12, messages.getIntExtra("unread_platform_notice_count", 0));
        mine.findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Lessons, wallet and classroom are other packages' routes: here only no login is asked.
        mine.findViewById(R.id.rl_wallet).performClick();
        mine.findViewById(R.id.rl_have_buy_lesson).performClick();
        mine.findViewById(R.id.rl_create_classroom).performClick();
        // None of the three taps may raise the login CommonDialog; this holds even when no dialog
        // was shown at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);
    }
}
