/*
 * Robolectric tests of the teacher's live list, opened from Mine's create-classroom entry, against
 * a local backend that seeds lessons and users. Lessons are added straight to the backend's state
 * before the app logs in, so the first fetch already sees them. The list's two ViewPager pages are
 * found by fragment type, and their RecyclerView rows are read and clicked. Upcoming rows open the
 * teacher's room only after camera and microphone permissions are granted. Ended rows open the
 * lesson's section detail only once the replay exists.
 */
package com.dordeno.classroom;

import static com.dordeno.lesson.Lessons.await;
import static com.dordeno.lesson.Lessons.row;
import static com.dordeno.lesson.Lessons.text;
import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;
import backend.State;

import com.dordeno.classroom.ui.activity.ClassroomTeacherActivity;
import com.dordeno.classroom.ui.activity.MineClassroomActivity;
import com.dordeno.classroom.ui.fragment.EndClassroomFragment;
import com.dordeno.classroom.ui.fragment.PreStartClassroomFragment;
import com.dordeno.lesson.ui.SectionDetailActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.dordeno.testsupport.FragmentHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The teacher's live list, reached from Mine's create-classroom entry.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherLiveListTest {

    /**
     * Replaced in each test by a fresh backend, so the lessons added by live() never leak between
     * tests.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A live lesson of the seeded teacher (uid 20002) in the backend's state. */
    static State.Lesson live(Backend backend, int did, int status, long startTime) {
        // The lesson ends 3600 s after it starts. course_type 2 is the value these tests use for
        // live lessons, and the lesson is owned by the seeded teacher, so it shows in that
        // teacher's list.
        State.Lesson l = new State.Lesson();
        l.did = did;
        l.course_type = 2;
        l.title = "直播" + did;
        l.teacher_uid = 20002;
        l.start_time = startTime;
        l.end_time = startTime + 3600;
        l.live_status = status;
        backend.state().lessons.add(l);
        return l;
    }

    /**
     * Returns the root view of the first attached fragment of the given type. If none is attached
     * it fails with the type's simple name, since a ViewPager may not have created a page yet.
     */
    static View page(MineClassroomActivity screen, Class<? extends Fragment> type) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void upcomingAndEndedTabsPageOpenTheRoomAfterThePermissionsAndTheReplay() {
        // Ten upcoming lessons, one day apart, on top of the seeded ones, so the upcoming tab
        // needs more than one page.
        for (int i = 0; i < 10; i++) {
            live(backend, 900 + i, 0, 1773000000L + i * 86400);
        }
        // A status-3 lesson that starts before all the upcoming ones; its viewer peak of 12 shows
        // up in the ended tab.
        State.Lesson replay = live(backend, 950, 3, 1772000000L);
        replay.live_user_maxnum = 12;
        replay.im_num = 30;
        AppTestSupport.logIn(backend, "13900000002");
        FragmentHost mine = FragmentHost.open("/mine/MineFragment");
        mine.findViewById(R.id.rl_create_classroom).performClick();
        Intent open = nextStartedActivity();
        assertEquals(MineClassroomActivity.class.getName(), open.getComponent().getClassName());
        MineClassroomActivity screen = Robolectric.buildActivity(MineClassroomActivity.class, open).setup().get();
        assertEquals("我的直播", text(screen.getWindow().getDecorView(), R.id.tv_title));

        ViewPager pager = screen.findViewById(R.id.view_pager);
        RecyclerView upcoming = page(screen, PreStartClassroomFragment.class).findViewById(R.id.recyclerView);
        // The first page holds 11 rows, and the seeded lesson 结构化面试模拟 sorts first.
        await("the first page", () -> upcoming.getAdapter() != null && upcoming.getAdapter().getItemCount() == 11);
        assertEquals("结构化面试模拟", text(row(upcoming, 0), R.id.tvTitle));
        assertEquals("进入直播间", text(row(upcoming, 1), R.id.tvLiveStatus));
        // Reaching the last loaded row makes the list fetch the next page, which brings the count
        // to 13.
        row(upcoming, 10);
        await("the second page", () -> upcoming.getAdapter().getItemCount() == 13);

        // Row 1 is the seeded lesson 54. Clicking it asks for camera and microphone first, and the
        // system permission screen is a started activity that has to be taken off the queue.
        row(upcoming, 1).performClick();
        nextStartedActivity(); // the system's permission screen
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Granting in the shadow package manager is not enough; the result has to be fed back to
        // the activity with the same request code before it opens the room.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent room = nextStartedActivity();
        assertEquals(ClassroomTeacherActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(54, room.getIntExtra("did", 0));

        // The ended tab's fragment is only looked up after the pager moves to it.
        pager.setCurrentItem(1);
        RecyclerView ended = page(screen, EndClassroomFragment.class).findViewById(R.id.recyclerView);
        // The ended tab shows three rows: the status-3 replay first, then two lessons still
        // waiting for their replay.
        await("the ended lessons", () -> ended.getAdapter() != null && ended.getAdapter().getItemCount() == 3);
        View replayRow = row(ended, 0);
        assertEquals("观看回放", text(replayRow, R.id.tvLiveStatus));
        assertEquals("最高观看人数：12人", text(replayRow, R.id.tvMaxPeopleNum));
        assertEquals("等待生成回放", text(row(ended, 1), R.id.tvLiveStatus));
        // A row whose replay is not ready yet starts nothing when clicked.
        row(ended, 1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        row(ended, 0).performClick();
        Intent section = nextStartedActivity();
        assertEquals(SectionDetailActivity.class.getName(), section.getComponent().getClassName());
        assertEquals(950, section.getIntExtra("did", 0));
    }
}
