/*
 * A Robolectric test of the teacher's live room for seeded lesson 54, driven against a local
 * backend while a RoomClient plays a student. Opening an unknown lesson first checks the refusal.
 * The real room then goes live, which the backend's lesson state shows, and turns landscape. The
 * test checks the classroom view's clock, viewer count and network speed, then chat both ways, the
 * enter notice, the mic, camera and knowledge controls, and finally stopping. Stopping needs two
 * confirmations, and it marks the lesson ended and closes the service room for the student.
 */
package com.dordeno.classroom;

import static com.dordeno.lesson.Lessons.await;
import static com.dordeno.lesson.Lessons.row;
import static com.dordeno.lesson.Lessons.text;
import static com.dordeno.testsupport.AppTestSupport.latestToast;
import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.State;

import com.dordeno.classroom.ui.activity.ClassroomTeacherActivity;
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
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.List;

/**
 * The teacher's room as the live list opens it, with a student on the other side of the room.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherRoomTest {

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
    public void aMissingLessonClosesTheRoomWhichGoesLiveChatsWithAStudentAndStoppingShowsTheSummary() throws Exception {
        // A knowledge point is added to lesson 54 before the room opens, so the knowledge dialog
        // later has a first row to check.
        State.Lesson lesson = backend.state().lessons.stream().filter(l -> l.did == 54).findFirst().get();
        State.TitledText point = new State.TitledText();
        point.title = "教育心理学";
        point.content = "学习动机";
        lesson.knowledge_points = List.of(point);
        AppTestSupport.logIn(backend, "13900000002");
        // The teacher's route with an unknown did: the room closes with a toast rather than going
        // live.
        LiveRoomNavigator.navigateWhenLoggedIn("/classroom/ClassRoomTeacherMangerActivity", 999);
        ClassroomTeacherActivity missing = Robolectric.buildActivity(ClassroomTeacherActivity.class, nextStartedActivity()).setup().get();
        await("the missing lesson's refusal", missing::isFinishing);
        assertEquals("直播不存在", latestToast());

        LiveRoomNavigator.navigateWhenLoggedIn("/classroom/ClassRoomTeacherMangerActivity", 54);
        ActivityController<ClassroomTeacherActivity> controller = Robolectric.buildActivity(ClassroomTeacherActivity.class, nextStartedActivity()).setup();
        ClassroomTeacherActivity room = controller.get();
        // Opening the room starts the live on the backend, which sets the lesson's status to 1.
        await("the live", () -> lesson.live_status == 1);
        // The room asks for landscape by itself. Robolectric only records the request, so the
        // qualifiers and a configuration change apply it.
        await("landscape", () -> room.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals("教育学考点串讲", text(room.getWindow().getDecorView(), R.id.tvLiveTitle));
        View view = room.findViewById(R.id.class_room_view);
        ViewGroup parent = (ViewGroup) view.getParent();
        TextView clock = view.findViewById(R.id.tv_sys_time);
        // Each re-attach refreshes the clock and the traffic reading. Clearing the clock first
        // lets the wait see that this attach's refresh has happened. The two readings differ by
        // 150000 bytes.
        for (int received : new int[] {1000, 151000}) { // taken off the screen and put back, as a move to another parent does
            ShadowTrafficStats.setTotalRxBytes(received);
            clock.setText("");
            parent.removeView(view);
            parent.addView(view, 0);
            await("the refresh on attach", () -> clock.length() > 0);
        }
        // No audience has joined yet, so the count is zero.
        assertEquals("0人正在观看", text(view, R.id.tv_client_count));
        assertEquals("50 K/s", text(view, R.id.tv_net_speed)); // 150000 bytes in the 3 s between refreshes

        // The student joins as audience, then sends the enter notice and a text with the same chat
        // types and roles the app itself uses.
        RoomClient student = new RoomClient(backend.login("13800138020").user_sig, "54");
        student.call("add_audience");
        student.send("custom", 2, "Client", "进入直播间");
        student.send("text", 1, "Client", "老师好");
        RecyclerView chat = room.findViewById(R.id.rv_msg);
        // The chat list is behind the chat button, which has to be opened before its rows are
        // read.
        room.findViewById(R.id.iv_show_chat).performClick();
        await("the student's message", () -> chat.getAdapter().getItemCount() == 1);
        assertEquals("用户8020：", text(row(chat, 0), R.id.tv_name));
        assertEquals("老师好", text(row(chat, 0), R.id.tv_msg));
        // The custom enter message goes to the system notice area with the sender's name, not into
        // the chat list.
        await("the enter notice", () -> "进入直播间".equals(text(room.getWindow().getDecorView(), R.id.tv_sys_msg)));
        assertEquals("用户8020", text(room.getWindow().getDecorView(), R.id.tv_sys_title));

        room.findViewById(R.id.iv_send_msg).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("大家好");
        input.findViewById(R.id.tv_send).performClick();
        await("the sent message", () -> chat.getAdapter().getItemCount() == 2);
        assertEquals("老师", text(row(chat, 1), R.id.tv_name));
        // The teacher's own message appears at once as row 1 and reaches the student with the
        // teacher's name and the Teacher role.
        assertEquals("李老师 text 1 Teacher 大家好", student.receive());

        // The mic starts open, so the first tap closes it and says so.
        room.findViewById(R.id.iv_open_mic).performClick();
        assertEquals("麦克风已关闭", latestToast());
        room.findViewById(R.id.iv_switch_cam).performClick();
        room.findViewById(R.id.iv_show_knowledge).performClick();
        Dialog knowledge = ShadowDialog.getLatestDialog();
        assertTrue(knowledge instanceof LessonKnowledgeDialog);
        assertEquals("教育心理学", text(row((RecyclerView) knowledge.findViewById(R.id.rv_knowledge), 0), R.id.tv_knowledge_title));
        knowledge.dismiss();

        // Back does not close a live room directly. Its confirmation stops the live, and a summary
        // dialog follows once the stop is done.
        room.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        // The summary counts two messages, the same as the chat's two rows, and begins with the
        // lesson title.
        await("the summary", () -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvContent).contains("消息数：2条"));
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvContent).startsWith("教育学考点串讲"));
        // Stopping marks the lesson ended on the backend and closes the service room for the
        // student.
        assertEquals(2, lesson.live_status);
        assertTrue(student.call("get_messages", "since", "0").getBoolean("closed"));
        // Confirming the summary is what finally finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        assertTrue(room.isFinishing());
    }
}
