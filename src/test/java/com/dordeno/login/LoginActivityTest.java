/*
 * Exercises the login screen against a backend started for each test. The first test goes through
 * a whole code login: a ten-digit number keeps the code button off, a request starts a countdown
 * that ends within 61 seconds, a wrong code is refused, unchecking the agreement disables login,
 * and the right code stores the backend's token and the mobile in prefs. The other tests check
 * that the agreement link opens its web page and that the WeChat button reports that no client is
 * installed.
 */
package com.dordeno.login;

import static com.dordeno.testsupport.AppTestSupport.latestToast;
import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.Backend;

import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.login.ui.LoginActivity;
import com.dordeno.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Eleven digits; the ten-digit number typed first must leave the code button disabled.
     */
    private static final String MOBILE = "13800138000";
    private Backend backend;
    private LoginActivity login;

    @Before
    public void open() throws Exception {
        backend = AppTestSupport.startBackend();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theCodeButtonCountsDownAndTheRightCodeLogsTheUserInAndCloses() {
        EditText phone = login.findViewById(R.id.edit_phone_num);
        EditText sms = login.findViewById(R.id.edit_sms);
        Button getCode = login.findViewById(R.id.btn_get_sms);
        Button loginButton = login.findViewById(R.id.btn_login);
        CheckBox agree = login.findViewById(R.id.cb_read);

        phone.setText("1380013800");
        assertFalse(getCode.isEnabled());
        phone.setText(MOBILE);
        getCode.performClick();
        // The backend keeps the last code it sent to each mobile, so the test can wait for the
        // request here and later type the real code.
        waitFor("the code", () -> backend.lastSmsCode(MOBILE) != null);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        // Moves the main looper's clock past the countdown, after which the button is enabled
        // again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        // With no code typed yet, login stays disabled.
        assertFalse(loginButton.isEnabled());
        sms.setText("1");
        loginButton.performClick();
        waitFor("the refusal", () -> "验证码错误".equals(latestToast()));
        // Unchecking the agreement disables login even with a code present, so the box is checked
        // again before the real attempt.
        agree.setChecked(false);
        assertFalse(loginButton.isEnabled());
        agree.setChecked(true);

        sms.setText(backend.lastSmsCode(MOBILE));
        loginButton.performClick();
        // A successful login finishes the activity; the token in prefs must equal the one the
        // backend holds for this mobile.
        waitFor("the login", login::isFinishing);
        assertEquals(backend.state().userByMobile(MOBILE).token, PrefsHelper.getToken());
        assertEquals(MOBILE, PrefsHelper.getUserPrefs().getString("mobile", ""));
    }

    @Test
    public void theAgreementLinkOpensItsPage() {
        login.findViewById(R.id.tv_service).performClick();

        Intent web = nextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("user_agreement.html"));
    }

    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() {
        // Robolectric has no WeChat client installed, so the tap ends in the toast.
        login.findViewById(R.id.iv_login_wx).performClick();

        assertEquals("您还未安装微信客户端", latestToast());
    }
}
