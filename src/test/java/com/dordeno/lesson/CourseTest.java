/*
 * Drives the course page, the order screen and the purchased-courses list under Robolectric
 * against a backend started fresh for each test, with one user logged in before each test and the
 * backend stopped after it. Tests act through clicks and read results from view text, the latest
 * dialog, the next started intent and the backend's recorded state. Loads are waited for with
 * await, which runs the main looper's clock, so each check comes after the condition it needs has
 * appeared. Between steps the tests edit the logged-in user's record in place to set coins and pay
 * password, and expect the app's next request to see the new values.
 */
package com.dordeno.lesson;

import static com.dordeno.lesson.Lessons.assertOpens;
import static com.dordeno.lesson.Lessons.await;
import static com.dordeno.lesson.Lessons.newView;
import static com.dordeno.lesson.Lessons.own;
import static com.dordeno.lesson.Lessons.row;
import static com.dordeno.lesson.Lessons.text;
import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.State;

import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.dialog.LessonPayComfirmDialog;
import com.dordeno.commitlibrary.dialog.PayPwdDialog;
import com.dordeno.commitlibrary.dialog.ShareWayDialog;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.lesson.entity.LessonPayDetailEntity;
import com.dordeno.lesson.ui.CourseDetailActivity;
import com.dordeno.lesson.ui.HaveBuyLessonActivity;
import com.dordeno.lesson.ui.IntroFragment;
import com.dordeno.lesson.ui.MenuFragment;
import com.dordeno.lesson.ui.SectionDetailActivity;
import com.dordeno.lesson.ui.VideoLessonBuyActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.dordeno.wallet.ui.CoinActivity;
import com.dordeno.wallet.ui.PayPwdActivity;
import com.dordeno.wallet.ui.ValidatePhoneActivity;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A course's page, its order screen and the purchased courses.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * Started anew before each test; tests read its state to check the orders the app writes.
     */
    private Backend backend;
    /**
     * The logged-in user's record; tests set its coins and pay password directly before the app
     * asks for them.
     */
    private State.User user;

    @Before
    public void logIn() throws Exception {
        // logIn takes the running backend, so the backend has to start first.
        backend = AppTestSupport.startBackend();
        user = AppTestSupport.logIn(backend, "13800138010");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Opens the course page with this id as the course_id extra and returns only once the shown
     * title matches, since setup only starts the load.
     */
    private static CourseDetailActivity course(int id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", id);
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        await("the course", () -> text(course, R.id.tvLessonTitle).equals(title));
        return course;
    }

    /** Waits for a dialog of this type and taps the view with this id on it. */
    private static Dialog tap(Class<? extends Dialog> type, int id) {
        // Both the type and isShowing are checked, so an earlier dialog of the same type that was
        // already dismissed is not tapped.
        await(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // The dialog is returned so callers can read its text after the tap.
        return dialog;
    }

    /**
     * Types on the pay-password keyboard, which must be the latest dialog; each character picks a
     * key by its offset from '0', so '6' - '0' = 6 selects R.id.key6, and a non-digit falls
     * outside the array.
     */
    private static void typePassword(String digits) {
        Dialog keyboard = ShadowDialog.getLatestDialog();
        int[] keys = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
        for (char digit : digits.toCharArray()) {
            keyboard.findViewById(keys[digit - '0']).performClick();
        }
    }

    @Test
    public void aFreeCourseShowsItsCatalogueAndJoinsThenContinuesAtItsFirstLesson() {
        CourseDetailActivity course = course(1, "行测入门");
        assertEquals("免费", text(course, R.id.tv_lesson_price));
        // The teacher list is read from a recreated intro view, as after a return from the back
        // stack, and must still hold its one teacher.
        assertEquals(1, ((RecyclerView) newView(course.getSupportFragmentManager(), IntroFragment.class).findViewById(R.id.rv_teacher)).getAdapter().getItemCount());
        newView(course.getSupportFragmentManager(), MenuFragment.class);
        RecyclerView catalogue = course.findViewById(R.id.rv_lesson);
        // Row 2 has no trial viewing, so tapping it only shows a toast; row 1 is marked for trial
        // and opens its section with did 101.
        row(catalogue, 2).findViewById(R.id.llLessonContainer).performClick();
        assertEquals("此视频不支持试看，请先购买", AppTestSupport.latestToast());
        assertEquals("试看", text(row(catalogue, 1), R.id.tvIsTryPlay));
        row(catalogue, 1).findViewById(R.id.llLessonContainer).performClick();
        assertOpens(SectionDetailActivity.class, "did", 101);
        course.findViewById(R.id.llShare).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareWayDialog);
        course.findViewById(R.id.llService).performClick();
        assertEquals(MQConversationActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // Joining a free course still goes through the confirm dialog; afterwards the buy bar
        // hides, one order is recorded and the continue button resumes at the first lesson.
        course.findViewById(R.id.tv_buy_lesson).performClick();
        tap(CommonDialog.class, R.id.tvPositive);
        await("the joined course", () -> course.findViewById(R.id.ll_buy_lesson).getVisibility() != View.VISIBLE);
        assertEquals(1, backend.state().courseOrders.size());
        assertEquals("第一课 题型介绍", text(course, R.id.tvLatelyStudyName));
        course.findViewById(R.id.tvLatelyStudy).performClick();
        assertOpens(SectionDetailActivity.class, "did", 101);
    }

    @Test
    public void aPaidCourseIsBoughtWithCoinsAndThePayPasswordAndShowsAsOwned() {
        // 50 coins cover the price of 30 and leave 50 - 30 = 20 after the purchase.
        user.fictitious_amount = 50;
        user.pay_password = "123456";
        CourseDetailActivity course = course(2, "申论精讲");
        assertEquals("30逗号", text(course, R.id.tv_lesson_price));
        course.findViewById(R.id.tv_buy_lesson).performClick();
        tap(CommonDialog.class, R.id.tvPositive);
        // The order screen is built from the intent the course page started, so it gets the extras
        // the app passes.
        VideoLessonBuyActivity order = Robolectric.buildActivity(VideoLessonBuyActivity.class, nextStartedActivity()).setup().get();
        assertEquals("30逗号", text(order, R.id.tv_lesson_price3));
        assertEquals(user.nickname, text(order, R.id.tv_buy_user));

        order.findViewById(R.id.tv_comfirm).performClick();
        // The pay dialog shows the balance of 50; its confirm then brings up the keyboard that
        // typePassword types on.
        assertEquals("50逗号", text(tap(LessonPayComfirmDialog.class, R.id.tv_confirm), R.id.tv_balance));
        typePassword("123456");
        await("the purchase", order::isFinishing);
        assertEquals(20, user.fictitious_amount);
        // The course page, still open behind the order screen, has to notice the purchase and hide
        // its buy bar.
        await("the owned course", () -> course.findViewById(R.id.ll_buy_lesson).getVisibility() != View.VISIBLE);
    }

    @Test
    public void theOrderScreenAsksForAPayPasswordSendsTooFewCoinsToRechargeAndRefusesAWrongPassword() {
        // The order screen is opened directly with a built entity for course 2 at 30, so no course
        // page is involved.
        LessonPayDetailEntity paid = new LessonPayDetailEntity();
        paid.setCourseId(2);
        paid.setLessonPrice(30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLessonBuyActivity.class).putExtra("data", paid);
        VideoLessonBuyActivity order = Robolectric.buildActivity(VideoLessonBuyActivity.class, intent).setup().get();
        order.findViewById(R.id.tv_comfirm).performClick();
        // The user has no pay password yet, so confirming asks for one and the positive button
        // leads to setting it.
        assertEquals("您还未设置支付密码", text(tap(CommonDialog.class, R.id.tvPositive), R.id.tvContent));
        assertEquals(PayPwdActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        user.pay_password = "123456";
        // 29 coins is one short of 30, so the pay dialog's confirm button turns into a recharge
        // link that opens the coin screen.
        user.fictitious_amount = 29;
        order.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("余额不足，去充值", text(tap(LessonPayComfirmDialog.class, R.id.tv_confirm), R.id.tv_confirm));
        assertEquals(CoinActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // Exactly 30 is enough, so the keyboard appears; a wrong password brings an error dialog
        // whose negative button opens phone validation.
        user.fictitious_amount = 30;
        order.findViewById(R.id.tv_comfirm).performClick();
        tap(LessonPayComfirmDialog.class, R.id.tv_confirm);
        typePassword("654321");
        assertEquals("支付密码输入错误", text(tap(CommonDialog.class, R.id.tvNegative), R.id.tvContent));
        assertEquals(ValidatePhoneActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // After the refused password nothing is charged or recorded and the order screen stays
        // open for another try.
        assertEquals(30, user.fictitious_amount);
        assertTrue(backend.state().courseOrders.isEmpty());
        assertFalse(order.isFinishing());
    }

    @Test
    public void purchasedCoursesPageAndOpenTheirCourse() {
        // own returns the order it added to the backend's list, so setting price afterwards
        // changes that record; only course 2 is priced, at 30.
        for (int id = 1; id <= 11; id++) {
            own(backend, user, id, 0).price = id == 2 ? 30 : 0;
        }
        // Opening through the route checks that the path leads to this screen, which is then built
        // from the intent the navigation started.
        RouteNavigator.navigate("/lesson/HaveBuyLessonActivity");
        HaveBuyLessonActivity bought = Robolectric.buildActivity(HaveBuyLessonActivity.class, nextStartedActivity()).setup().get();
        RecyclerView list = bought.findViewById(R.id.rv_have_buy_lesson_list);
        await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // Scrolling to row 10 makes the list load its next page, which adds one row.
        row(list, 10);
        await("the second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("免费", text(row(list, 10), R.id.tv_fictitious_price));
        // Row 9 is expected to be course 2, the only priced course, and row 10 a free one.
        View paid = row(list, 9);
        assertEquals("30逗号", text(paid, R.id.tv_fictitious_price));
        paid.performClick();
        assertOpens(CourseDetailActivity.class, "course_id", 2);
    }
}
