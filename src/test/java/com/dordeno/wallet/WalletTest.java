/*
 * Exercises the wallet screens under Robolectric against a Backend logged in as one mobile before
 * each test: balances on MyWalletActivity, coin recharge, the coin and balance logs with paging,
 * refresh and date filter, setting, changing and resetting the pay password, and the withdraw
 * keypad. Tests set fields on the State.User returned by logIn to shape what the server answers,
 * and read those fields back to check what requests changed. Screens are reached either through
 * RouteNavigator.navigate and the Intent it starts, or by building the activity directly, and each
 * wait runs the main looper until an asynchronous answer shows.
 */
package com.dordeno.wallet;

import static com.dordeno.testsupport.AppTestSupport.latestToast;
import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.State;

import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.testsupport.AppTestSupport;
import com.dordeno.wallet.ui.BalanceInfoActivity;
import com.dordeno.wallet.ui.ChangePayPwdActivity;
import com.dordeno.wallet.ui.CoinActivity;
import com.dordeno.wallet.ui.CoinInfoActivity;
import com.dordeno.wallet.ui.MyWalletActivity;
import com.dordeno.wallet.ui.PayPwdActivity;
import com.dordeno.wallet.ui.ValidatePhoneActivity;
import com.dordeno.wallet.ui.WithdrawActivity;
import com.dordeno.wallet.ui.WithdrawSuccessActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private Backend backend;
    /**
     * The tests rely on this object being the one the backend answers from, so field changes take
     * effect on the next request and request effects can be read here.
     */
    private State.User user;

    @Before
    public void logIn() throws Exception {
        backend = AppTestSupport.startBackend();
        user = AppTestSupport.logIn(backend, "13800138000");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The screen the app asked to start, built and shown. */
    private static <T extends Activity> T open(Class<T> type) {
        // Takes the next requested Intent, so it is only right immediately after a navigate or
        // click that starts the given screen.
        return Robolectric.buildActivity(type, nextStartedActivity()).setup().get();
    }

    private static void assertOpens(View clicked, Class<?> screen) {
        // Checks the target by the Intent requested, without building that screen.
        clicked.performClick();
        assertEquals(screen.getName(), nextStartedActivity().getComponent().getClassName());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void myWalletShowsTheServersBalancesAndLeadsToRechargeWithdrawAndThePayPassword() {
        // amount is a string shown as given, fictitious_amount a number shown as the coin balance.
        user.amount = "12.50";
        user.fictitious_amount = 30;
        RouteNavigator.navigate("/wallet/MyWalletActivity");
        ActivityController<MyWalletActivity> controller =
                Robolectric.buildActivity(MyWalletActivity.class, nextStartedActivity()).setup();
        MyWalletActivity wallet = controller.get();

        // The coin balance reaching 30 marks the load as done before the other fields are read.
        waitFor("the wallet", () -> text(wallet.findViewById(R.id.tv_coin_balance)).equals("30"));
        assertEquals("12.50", text(wallet.findViewById(R.id.tv_user_balance)));
        // Without a pay password the row offers to set one and leads to PayPwdActivity; once set,
        // it reads differently and leads to ChangePayPwdActivity.
        assertEquals("设置支付密码", text(wallet.findViewById(R.id.tv_change_pay_pwd)));
        assertOpens(wallet.findViewById(R.id.rl_change_pay_pwd), PayPwdActivity.class);
        assertOpens(wallet.findViewById(R.id.rl_coin_balance), CoinActivity.class);
        assertOpens(wallet.findViewById(R.id.rl_user_balance), WithdrawActivity.class);

        // Opened again once a pay password is set (the screen loads twice as it opens, so the
        // first screen's last answer may still be on its way).
        user.pay_password = "123456";
        // The first screen is destroyed before the second opens so only the new screen's answer is
        // checked.
        controller.destroy();
        RouteNavigator.navigate("/wallet/MyWalletActivity");
        MyWalletActivity again = open(MyWalletActivity.class);
        waitFor("the wallet again", () -> text(again.findViewById(R.id.tv_change_pay_pwd)).equals("修改支付密码"));
        assertOpens(again.findViewById(R.id.rl_change_pay_pwd), ChangePayPwdActivity.class);
    }

    @Test
    public void rechargeNeedsAPlanThenAsksTheServerForAWeChatOrderAndNoCoinsComeWithoutPayment() {
        RouteNavigator.navigate("/wallet/CoinActivity");
        CoinActivity coin = open(CoinActivity.class);
        RecyclerView plans = coin.findViewById(R.id.rv_coin_set_meal);
        // The four plans arrive from the server; until then buying has nothing to pick from.
        waitFor("the plans", () -> plans.getChildCount() == 4);

        // Buying without a plan is refused locally with a toast.
        coin.findViewById(R.id.btn_buy_now).performClick();
        assertEquals("请选择充值金额", latestToast());

        // The plan at position 1 is expected to cost ¥30.00 in the pay dialog; the first pay type
        // offered is WeChat.
        plans.getChildAt(1).performClick();
        coin.findViewById(R.id.btn_buy_now).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("¥30.00", text(pay.findViewById(R.id.tv_price)));
        LinearLayout payTypes = pay.findViewById(R.id.ll_pay_types);
        assertEquals("微信支付", text(payTypes.getChildAt(0)));
        payTypes.getChildAt(0).performClick();

        // The order shows on the server as a coin log entry with status 10 and amount +310, while
        // the balance stays 0 since no payment completes in the test.
        waitFor("the order", () -> !user.coinLog.isEmpty());
        assertEquals(10, user.coinLog.get(0).status);
        assertEquals("+310", user.coinLog.get(0).amount);
        assertEquals(0, user.fictitious_amount);
        assertEquals("0", text(coin.findViewById(R.id.tv_coin_balance)));
    }

    @Test
    public void coinLogPagesRefreshesAndFiltersByYearAndMonthDownToItsEmptyView() {
        // 12 coins less eleven spends of 1 leaves 1, which the twelfth spend before the refresh
        // uses up.
        user.fictitious_amount = 12;
        for (int i = 1; i <= 11; i++) {
            backend.state().spendCoins(user, 1, "购买课程" + i);
        }
        RouteNavigator.navigate("/wallet/CoinActivity");
        // tv_right_text on the coin screen opens the coin log.
        open(CoinActivity.class).findViewById(R.id.tv_right_text).performClick();
        CoinInfoActivity log = open(CoinInfoActivity.class);
        RecyclerView rows = log.findViewById(R.id.rv);

        // 11 items are the first ten rows plus a footer; scrolling to position 10 reaches the
        // footer and loads the second page, giving 11 rows plus footer, 12.
        waitFor("the first page and its footer", () -> rows.getAdapter().getItemCount() == 11);
        View newest = rows.getChildAt(0);
        // Newest first: the last spend heads the list with -1.
        assertEquals("购买课程11", text(newest.findViewById(R.id.tv_coin_info_title)));
        assertEquals("-1", text(newest.findViewById(R.id.tv_coin_change)));
        assertEquals("已成功", text(newest.findViewById(R.id.tv_status)));
        rows.scrollToPosition(10);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 12);

        backend.state().spendCoins(user, 1, "购买课程12");
        ((SmartRefreshLayout) log.findViewById(R.id.srl)).autoRefresh();
        // Two seconds of looper time let the refresh start and run; scrolling back to the top then
        // shows the new newest row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rows.scrollToPosition(0);
        waitFor("the refresh", () -> text(rows.getChildAt(0).findViewById(R.id.tv_coin_info_title)).equals("购买课程12"));

        // Confirming the picker without changes filters to the current month, which holds every
        // spend, so the first page plus footer is 11 again.
        log.findViewById(R.id.iv_right_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain).performClick();
        waitFor("this month", () -> rows.getAdapter().getItemCount() == 11);

        log.findViewById(R.id.iv_right_image).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker years = picker.findViewById(R.id.numb_picker_year);
        // Calls the year picker's listener with old value 4 and new value 3, as a scroll would;
        // the filter then finds nothing and the empty view is the single item.
        shadowOf(years).getOnValueChangeListener().onValueChange(years, 4, 3);
        picker.findViewById(R.id.tv_certain).performClick();
        waitFor("the empty view", () -> rows.getAdapter().getItemCount() == 1 && rows.findViewById(R.id.common_empty_img) != null);
    }

    @Test
    public void balanceLogShowsTheServersRowsPageByPageAndItsRefreshEnds() {
        for (int i = 1; i <= 11; i++) {
            // Each row is built through Gson so only description and amount are set.
            user.cashLog.add(new Gson().fromJson("{\"description\":\"提现" + i + "\",\"amount\":\"-1.00\"}", State.LogLine.class));
        }
        BalanceInfoActivity log = Robolectric.buildActivity(BalanceInfoActivity.class).setup().get();
        RecyclerView rows = log.findViewById(R.id.rv);
        waitFor("the first page and its footer", () -> rows.getAdapter().getItemCount() == 11);
        // Row 0 is the first line added, the order the server keeps for this log.
        assertEquals("提现1", text(rows.getChildAt(0).findViewById(R.id.tv_balance_info_title)));
        rows.scrollToPosition(10);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 12);

        SmartRefreshLayout srl = log.findViewById(R.id.srl);
        srl.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only checks that the app ends the refresh once the answer is in.
        waitFor("the refresh to end", () -> srl.getState() != RefreshState.Refreshing);
    }

    @Test
    public void settingThePayPasswordNeedsBothEntriesToMatch() {
        RouteNavigator.navigate("/wallet/PayPwdActivity");
        PayPwdActivity set = open(PayPwdActivity.class);
        type(set, R.id.edit_new_pwd, "123456");
        // The entries differ in two digits, which is refused with a toast before any request.
        type(set, R.id.edit_pwd_again, "123465");
        set.findViewById(R.id.btn_save).performClick();
        assertEquals("您两次输入的密码不一致", latestToast());

        type(set, R.id.edit_pwd_again, "123456");
        set.findViewById(R.id.btn_save).performClick();
        // The screen finishes once the server accepts; the user then holds the new password.
        waitFor("the answer", set::isFinishing);
        assertEquals("设置成功", latestToast());
        assertEquals("123456", user.pay_password);
    }

    @Test
    public void changingThePayPasswordNeedsTheOldOne() {
        user.pay_password = "123456";
        ChangePayPwdActivity change = Robolectric.buildActivity(ChangePayPwdActivity.class).setup().get();
        View save = change.findViewById(R.id.btn_save);
        type(change, R.id.edit_old_pwd, "111111");
        type(change, R.id.edit_new_pwd, "222222");
        // Save stays disabled until all three entries are filled.
        assertFalse(save.isEnabled());
        type(change, R.id.edit_pwd_again, "222222");
        save.performClick();
        // A wrong old password is refused by the server; the screen stays open and the password is
        // unchanged.
        waitFor("the refusal", () -> "原支付密码错误".equals(latestToast()));
        assertFalse(change.isFinishing());
        assertEquals("123456", user.pay_password);

        type(change, R.id.edit_old_pwd, "123456");
        save.performClick();
        waitFor("the answer", change::isFinishing);
        assertEquals("222222", user.pay_password);
    }

    @Test
    public void aForgottenPayPasswordIsClearedWithAnSmsCodeToTheStoredMobile() {
        user.pay_password = "123456";
        // The login stores the mobile once the login helper's PrefsHelper.saveUser does.
        PrefsHelper.getUserPrefs().edit().putString("mobile", user.mobile).apply();
        ChangePayPwdActivity change = Robolectric.buildActivity(ChangePayPwdActivity.class).setup().get();
        // The forgotten-password link opens ValidatePhoneActivity and finishes the change screen.
        assertOpens(change.findViewById(R.id.tv_forget_pwd), ValidatePhoneActivity.class);
        assertTrue(change.isFinishing());
        ValidatePhoneActivity validate = Robolectric.buildActivity(ValidatePhoneActivity.class).setup().get();
        // The phone field is prefilled from the stored mobile.
        assertEquals(user.mobile, text(validate.findViewById(R.id.edit_phone)));

        validate.findViewById(R.id.btn_get_code).performClick();
        waitFor("the SMS", () -> backend.lastSmsCode(user.mobile) != null);
        String code = backend.lastSmsCode(user.mobile);
        // Any code other than the sent one: 111111 if the sent code is 000000, else 000000.
        type(validate, R.id.edit_phone_code, code.equals("000000") ? "111111" : "000000");
        validate.findViewById(R.id.btn_next_step).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(latestToast()));
        assertEquals("123456", user.pay_password);

        type(validate, R.id.edit_phone_code, code);
        assertOpens(validate.findViewById(R.id.btn_next_step), PayPwdActivity.class);
        assertTrue(validate.isFinishing());
        // After the right code the server clears the pay password and the app moves on to setting
        // a new one.
        assertNull(user.pay_password);

        // A send that fails after the screen is left (here: no network) is no crash, which on a
        // device the main thread's uncaught exception handler would be.
        ActivityController<ValidatePhoneActivity> left = Robolectric.buildActivity(ValidatePhoneActivity.class).setup();
        backend.stop();
        left.get().findViewById(R.id.btn_get_code).performClick();
        left.pause().stop().destroy();
        Throwable[] crash = new Throwable[1];
        // The handler is set on the test thread only for this wait and cleared in finally, so it
        // cannot outlive the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            waitFor("the failed send", () -> "无网络，请检查您的网络设置！".equals(latestToast()));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
    }

    @Test
    public void withdrawTakesTheSixDigitPayPasswordOnTheKeyboardThenShowsSuccess() {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Three digits then a delete leave two filled of the six dots.
        for (int key : new int[] {R.id.key1, R.id.key2, R.id.key3}) {
            dialog.findViewById(key).performClick();
        }
        dialog.findViewById(R.id.ll_delete).performClick();
        assertEquals("●●○○○○", text(dialog.findViewById(R.id.tv_pwd)));

        // Four more digits make six, 1 and 2 then 4, 5, 6 and 0, and the dialog closes by itself
        // on the sixth, toasting the digits entered.
        for (int key : new int[] {R.id.key4, R.id.key5, R.id.key6, R.id.key0}) {
            dialog.findViewById(key).performClick();
        }
        assertFalse(dialog.isShowing());
        assertEquals("124560", latestToast());
        // Withdraw then finishes and starts the success screen, whose confirm button finishes it
        // in turn.
        assertEquals(WithdrawSuccessActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(withdraw.isFinishing());
        WithdrawSuccessActivity success = Robolectric.buildActivity(WithdrawSuccessActivity.class).setup().get();
        success.findViewById(R.id.btn_certain).performClick();
        assertTrue(success.isFinishing());
    }
}
