/*
 * Robolectric tests of the student's live room against a local backend started fresh for each
 * test. A room is opened the way the app opens it: LiveRoomNavigator routes a lesson id, and the
 * Intent it starts is caught and built into a ClassroomStudentActivity. Each test checks one room
 * per lesson state through the screen's texts, dialogs and toasts, and through the backend's
 * state. A RoomClient plays the teacher on the other side of the room. Rooms left open are
 * destroyed after each test, and the enter-notice threads are counted to check that each room
 * starts and ends its own.
 */
package com.dordeno.classroom;

import static com.dordeno.lesson.Lessons.await;
import static com.dordeno.lesson.Lessons.row;
import static com.dordeno.lesson.Lessons.text;
import static com.dordeno.testsupport.AppTestSupport.latestToast;
import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.State;

import com.dordeno.classroom.ui.activity.ClassroomStudentActivity;
import com.dordeno.classroom.ui.dialog.SnapshotDialog;
import com.dordeno.commitlibrary.dialog.LessonKnowledgeDialog;
import com.dordeno.commitlibrary.utils.LiveRoomNavigator;
import com.dordeno.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The student's room as the live list, my courses and a course's catalogue open it.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentRoomTest {

    /**
     * The route string handed to LiveRoomNavigator; tests open a room only through it, with the
     * lesson's did as the argument.
     */
    private static final String ROUTE = "/classroom/ClassRoomStudentMangerActivity";

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // A new backend each test, so bookings, logins and rooms from one test never carry into
        // the next.
        backend = AppTestSupport.startBackend();
    }

    /** Rooms a test leaves open: their controls' hide timer runs in real time and would fire in a later test. */
    private final List<ActivityController<ClassroomStudentActivity>> rooms = new ArrayList<>();

    @After
    public void stopBackend() {
        // Rooms already destroyed by the test are skipped, since destroying one twice is not
        // allowed. The backend stops only after the rooms, so no room is still talking to it while
        // it goes down.
        rooms.stream().filter(room -> !room.get().isDestroyed()).forEach(ActivityController::destroy);
        backend.stop();
    }

    /**
     * Routes to lesson did, takes the Intent the navigator started and drives the activity through
     * setup, then records the controller for teardown. It needs a prior log-in, or the navigator
     * starts nothing to catch.
     */
    private ActivityController<ClassroomStudentActivity> open(int did) {
        LiveRoomNavigator.navigateWhenLoggedIn(ROUTE, did);
        ActivityController<ClassroomStudentActivity> room = Robolectric.buildActivity(ClassroomStudentActivity.class, nextStartedActivity()).setup();
        rooms.add(room);
        return room;
    }

    /** Threads showing a room's enter notices one by one, the screen's and its classroom view's. */
    private static long bannerThreads() {
        // Counts, across the whole JVM, the live threads with a consumeMessages frame on their
        // stack. Tests compare the count with a baseline taken before a room opens, not with zero,
        // since other threads may already be running that method.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getMethodName().equals("consumeMessages"))).count();
    }

    /**
     * Walks lesson 54, which has not started, then 52, which has ended, 53, which has no teacher
     * present, 999, which does not exist, and finally a room opened with the server down.
     */
    @Test
    public void notStartedIsBookedEndedShowsTheEndNoTeacherIsNotStartedAStaleSignatureIsRefusedAndNoDetailCloses() {
        // After the app logs in, logging in to the backend again with the same number leaves the
        // app holding an older signature. The navigator's IM login is then refused with a toast,
        // and no room activity starts.
        State.User student = AppTestSupport.logIn(backend, "13800138030");
        backend.login("13800138030");
        LiveRoomNavigator.navigateWhenLoggedIn(ROUTE, 54);
        waitFor("the refusal", () -> latestToast() != null);
        assertEquals("im登录失败，请稍候重试，errCode = -1", latestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A fresh app log-in gives a current signature, so the same route now opens the room.
        student = AppTestSupport.logIn(backend, "13800138030");
        ActivityController<ClassroomStudentActivity> controller = open(54);
        long opened = System.currentTimeMillis();
        ClassroomStudentActivity room = controller.get();
        View screen = room.getWindow().getDecorView();
        await("the detail", () -> "直播未开始...".equals(text(screen, R.id.tv_live_status)));
        // The controls are shown when the room opens and hide after 5 s. Rotating at 3 s or later
        // restarts that timer, so they now hide no earlier than 8 s. Checking at 6 s, after the
        // opening's own 5 s, shows that the rotation restarted the timer.
        await("3 s", () -> System.currentTimeMillis() > opened + 3000);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(); // the controls show again for 5 s, however long they were shown before
        await("the opening's hide time gone by", () -> System.currentTimeMillis() > opened + 6000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_ui).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals("李老师", text(screen, R.id.tvTeacherName));
        assertEquals("开播提醒", text(screen, R.id.tv_live_alert));
        screen.findViewById(R.id.tv_live_alert).performClick();
        await("the booking", () -> "已预约".equals(text(screen, R.id.tv_live_alert)));
        // Tapping the alert books the lesson and shows a dialog; both the dialog's title and the
        // backend's booking for this uid and lesson 54 are checked.
        assertEquals(room.getString(R.string.alert_title), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvTitle));
        assertTrue(backend.state().liveBookings.contains(new State.LiveBooking(student.uid, 54)));
        room.onBackPressed();
        await("leaving", room::isFinishing);

        // Lesson 52 has ended, so the room offers a replay instead of a booking.
        View ended = open(52).get().getWindow().getDecorView();
        await("the end", () -> "直播已结束".equals(text(ended, R.id.tv_live_status)));
        assertEquals("待回放", text(ended, R.id.tv_live_alert));

        // Lesson 53 is marked live, but with no teacher in the room the student sees it as not
        // started.
        View teacherAway = open(53).get().getWindow().getDecorView();
        await("a live lesson without its teacher", () -> "直播未开始...".equals(text(teacherAway, R.id.tv_live_status)));

        // An unknown did closes the room with a toast.
        ClassroomStudentActivity missing = open(999).get();
        await("the missing lesson's refusal", missing::isFinishing);
        assertEquals("直播不存在", latestToast());
        // With the backend stopped, the room cannot load its detail and closes itself.
        backend.stop();
        ClassroomStudentActivity offline = open(54).get();
        await("closing without the server", offline::isFinishing);
    }

    /**
     * The teacher creates room 53 through RoomClient before the student opens it. The student then
     * chats both ways, uses the landscape-only controls and sees the room close when the teacher
     * destroys it.
     */
    @Test
    public void liveJoinsTheTeachersRoomChatsTakesASnapshotInLandscapeAndSeesTheRoomClose() throws Exception {
        // The teacher needs a real room on the live-room service, or the student's room would show
        // lesson 53 as not started, as in the first test.
        RoomClient teacher = new RoomClient(backend.login("13900000002").user_sig, "53");
        teacher.call("create_room", "roomInfo", "无问西东");
        AppTestSupport.logIn(backend, "13800138031");
        // A baseline taken before the room opens, since other tests' threads may still be running.
        long threads = bannerThreads();
        ActivityController<ClassroomStudentActivity> controller = open(53);
        ClassroomStudentActivity room = controller.get();
        View screen = room.getWindow().getDecorView();
        // Opening the room sends a custom enter message with chat type 2 and role Client. The
        // expected name ends with the last four digits of the number logged in.
        assertEquals("用户8031 custom 2 Client 进入直播间", teacher.receive());
        assertEquals("结构化面试模拟", text(screen, R.id.tv_live_title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_input_container_port).getVisibility());

        screen.findViewById(R.id.tv_input_port).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("听懂了");
        input.findViewById(R.id.tv_send).performClick();
        RecyclerView chat = screen.findViewById(R.id.rv_msg_port);
        // The student's own message is shown at once with the name 我 and also reaches the teacher
        // as a text of chat type 1.
        await("my message", () -> chat.getAdapter().getItemCount() == 1);
        assertEquals("我：", text(row(chat, 0), R.id.tv_name));
        assertEquals("用户8031 text 1 Client 听懂了", teacher.receive());
        teacher.send("text", 1, "Teacher", "很好");
        await("the teacher's message", () -> chat.getAdapter().getItemCount() == 2);
        assertEquals("老师", text(row(chat, 1), R.id.tv_name));
        assertEquals("很好", text(row(chat, 1), R.id.tv_msg));

        // The fullscreen button only requests landscape; Robolectric does not rotate by itself, so
        // the qualifiers and a configuration change stand in for the turn.
        screen.findViewById(R.id.iv_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The snapshot and knowledge buttons are checked only after the landscape change.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_snapshot).getVisibility());
        screen.findViewById(R.id.iv_snapshot).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SnapshotDialog);
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.iv_show_knowledge).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LessonKnowledgeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // In landscape, back first returns to portrait rather than leaving the room.
        room.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();

        // Destroying the room on the service turns the student's status to ended.
        teacher.call("destroy_room");
        await("the end", () -> "直播已结束".equals(text(screen, R.id.tv_live_status)));
        room.onBackPressed();
        await("leaving", room::isFinishing);
        // While the room is still alive, its screen and its classroom view each run one
        // enter-notice thread, two above the baseline; destroying the room must end both.
        waitFor("the room's banner threads", () -> bannerThreads() == threads + 2);
        controller.pause().stop().destroy();
        waitFor("the banner threads' end", () -> bannerThreads() == threads);
    }
}
