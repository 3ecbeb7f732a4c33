/*
 * Opens the lessons tab through its route in a FragmentHost and checks its pages against a backend
 * started fresh for each test and stopped after it. tabs and page read the tab fragment's child
 * fragments, where only pages already created show up: with three tabs, just the first two are
 * listed at the start. Tests log in as they need before opening the tab, then wait with await
 * while lists load, page and refresh. They cover which tabs a login gives, the mini-class filters
 * and paging, live booking and replay, my courses, and pages rebuilt after a load ends while they
 * are away.
 */
package com.dordeno.lesson;

import static com.dordeno.lesson.Lessons.assertOpens;
import static com.dordeno.lesson.Lessons.await;
import static com.dordeno.lesson.Lessons.newView;
import static com.dordeno.lesson.Lessons.own;
import static com.dordeno.lesson.Lessons.row;
import static com.dordeno.lesson.Lessons.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;
import backend.State;

import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.lesson.ui.CourseDetailActivity;
import com.dordeno.lesson.ui.LessonFragment;
import com.dordeno.lesson.ui.LiveListFragment;
import com.dordeno.lesson.ui.MineLessonListFragment;
import com.dordeno.lesson.ui.SectionDetailActivity;
import com.dordeno.lesson.ui.VideoLessonListFragment;
import com.dordeno.testsupport.AppTestSupport;
import com.dordeno.testsupport.FragmentHost;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The lessons tab as the main screen holds it: the fragment of the route /lesson/LessonFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonTabTest {

    /**
     * Not logged in here; tests that need a user log in themselves before opening the tab.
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

    /** The tab titles and the pages shown under them. */
    static List<String> tabs(FragmentHost host) {
        // Titles come first, then the class names of the attached child pages, so one equals check
        // covers both the labels and which pages exist; detached pages are left out.
        ViewPager pager = host.findViewById(R.id.view_pager);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(pager.getAdapter().getPageTitle(i).toString());
        }
        for (Fragment page : host.getSupportFragmentManager().findFragmentByTag("/lesson/LessonFragment").getChildFragmentManager().getFragments()) {
            if (!page.isDetached()) tabs.add(page.getClass().getSimpleName());
        }
        return tabs;
    }

    /** The page of this class in the tabs. */
    static View page(FragmentHost host, Class<? extends Fragment> type) {
        // A page that has not been created is not found, and the failure names its class.
        for (Fragment page : host.getSupportFragmentManager().findFragmentByTag("/lesson/LessonFragment").getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void loggedInMyCoursesComeFirstAndALogoutLeavesLiveAndMiniClass() {
        AppTestSupport.logIn(backend, "13800138001");
        FragmentHost host = FragmentHost.open("/lesson/LessonFragment");
        // Logged in, my courses comes first among three titles, and only the first two pages exist
        // yet.
        assertEquals(List.of("我的课程", "直播", "小课堂", MineLessonListFragment.class.getSimpleName(), LiveListFragment.class.getSimpleName()), tabs(host));

        // After logout the my-courses tab is dropped; index 1 is then the mini class, and moving
        // there creates its page.
        BaseApplication.getInstance().onLogout();
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals(List.of("直播", "小课堂", LiveListFragment.class.getSimpleName(), VideoLessonListFragment.class.getSimpleName()), tabs(host));

        // Recreating the tab's view must rebuild the same two tabs rather than add to them, which
        // the tab count of 2 confirms.
        newView(host.getSupportFragmentManager(), LessonFragment.class);
        assertEquals(List.of("直播", "小课堂", LiveListFragment.class.getSimpleName(), VideoLessonListFragment.class.getSimpleName()), tabs(host));
        assertEquals(2, ((SlidingTabLayout) host.findViewById(R.id.tab_title)).getTabCount());
    }

    @Test
    public void miniClassShowsBannerAndCategoriesPagesAndOpensACourse() {
        FragmentHost host = FragmentHost.open("/lesson/LessonFragment");
        View page = page(host, VideoLessonListFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        assertEquals(1, ((ViewPager) page.findViewById(R.id.ab_banner)).getAdapter().getCount());
        LinearLayout header = page.findViewById(R.id.ll_catgory_container_header);
        assertEquals("教师资格", ((TextView) header.getChildAt(2)).getText().toString());
        assertEquals(3, ((LinearLayout) page.findViewById(R.id.ll_catgory_container)).getChildCount());

        // A second banner ad is added before switching category, so the count going from 1 to 2
        // shows that the switch reloads the banner as well as the list.
        backend.state().course_ads.add(backend.state().course_ads.get(0));
        header.getChildAt(2).performClick();
        await("the category", () -> list.getAdapter().getItemCount() == 11);
        assertEquals(2, ((ViewPager) page.findViewById(R.id.ab_banner)).getAdapter().getCount());
        assertEquals("教师资格专题1", text(row(list, 1), R.id.tv_content));
        ((LinearLayout) page.findViewById(R.id.ll_catgory_container)).getChildAt(0).performClick();
        await("all courses", () -> list.getAdapter().getItemCount() == 12);
        row(list, 11);
        await("the second page", () -> list.getAdapter().getItemCount() == 13);

        View course = row(list, 2);
        assertEquals("申论精讲", text(course, R.id.tv_content));
        assertEquals("30逗号", text(course, R.id.tv_fictitious_price));
        course.performClick();
        assertOpens(CourseDetailActivity.class, "course_id", 2);
    }

    @Test
    public void liveListGroupsByDayBooksAnUpcomingLessonAndOpensAReplay() {
        State.User user = AppTestSupport.logIn(backend, "13800138002");
        FragmentHost host = FragmentHost.open("/lesson/LessonFragment");
        // The list mixes day headers with lessons: of 9 rows, rows 0 and 6 are headers for two
        // different days.
        RecyclerView list = page(host, LiveListFragment.class).findViewById(R.id.recyclerView);
        await("the live list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9);
        assertEquals("03月01日", text(row(list, 0), R.id.tv_list_title));
        assertEquals("03月03日", text(row(list, 6), R.id.tv_list_title));
        View upcoming = row(list, 7);
        assertEquals("预约", text(upcoming, R.id.tvStatus));

        // The row is read again after the tap, since a rebind may give it a new view, and the
        // backend must then hold a booking for this user and live 54.
        upcoming.findViewById(R.id.tvStatus).performClick();
        await("the booking", () -> "已预约".equals(text(row(list, 7), R.id.tvStatus)));
        assertTrue(backend.state().liveBookings.contains(new State.LiveBooking(user.uid, 54)));

        View replay = row(list, 1);
        assertEquals("回放", text(replay, R.id.tvStatus));
        replay.performClick();
        assertOpens(SectionDetailActivity.class, "did", 51);
    }

    @Test
    public void myCoursesShowTodaysLivesAndWhereEachCourseWasLeftAndPage() {
        State.User user = AppTestSupport.logIn(backend, "13800138003");
        // Each owned course gets a study time of 600, shown as ten minutes (600 / 60); course 2 is
        // left at lesson 202, the others at 0.
        for (int course = 1; course <= 11; course++) {
            own(backend, user, course, course == 2 ? 202 : 0).learn_times = 600;
        }
        FragmentHost host = FragmentHost.open("/lesson/LessonFragment");
        View page = page(host, MineLessonListFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await("my courses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        // The expected range is built with HH:mm in the default time zone rather than written out,
        // so the check does not depend on where the test runs; the two instants are 3,600,000 ms,
        // one hour, apart.
        LinearLayout today = page.findViewById(R.id.llTodayLiveContainer);
        assertEquals(2, today.getChildCount());
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(1772344800_000L)) + "-" + new SimpleDateFormat("HH:mm").format(new Date(1772348400_000L)),
                text(today.getChildAt(0), R.id.tvTime));

        // After the second page loads, course 2 sits at row 10 with its last lesson and study
        // time, and tapping it resumes at did 202.
        row(list, 11);
        await("the second page", () -> list.getAdapter().getItemCount() == 13);
        View second = row(list, 10);
        assertEquals("申论精讲", text(second, R.id.tvContent));
        assertEquals("学到 第二课 立意", text(second, R.id.tvLastCourse));
        assertEquals("已学时长10分钟", text(second, R.id.tvStudyTime));
        second.performClick();
        assertOpens(SectionDetailActivity.class, "did", 202);

        // With the backend stopped the refresh must fail; waiting first for it to start and then
        // for it to return to None shows that a failed load still ends the refresh.
        backend.stop();
        SmartRefreshLayout refresh = page.findViewById(R.id.srlRefresh);
        refresh.autoRefresh();
        await("the refresh", () -> refresh.getState() != RefreshState.None);
        await("the failed refresh to end", () -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void myCoursesAndMiniClassShowAgainAfterPagingAwayWhileLoading() {
        AppTestSupport.logIn(backend, "13800138004");
        FragmentHost host = FragmentHost.open("/lesson/LessonFragment");
        ViewPager pager = host.findViewById(R.id.view_pager);
        SmartRefreshLayout refresh = page(host, MineLessonListFragment.class).findViewById(R.id.srlRefresh);
        // While set, an exception reaching this thread's uncaught handler is rethrown as an
        // AssertionError, so a crash from the late answer fails the test; the finally clears it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> {
            throw new AssertionError(crash);
        });
        try {
            // The refresh is started and the pager moved inside the lock on the backend's state,
            // so any backend work that locks the same state waits until page 2, the mini class, is
            // showing and my courses has been left.
            synchronized (backend.state()) {
                refresh.autoRefresh();
                await("my courses reloading", () -> refresh.getState() == RefreshState.Refreshing);
                pager.setCurrentItem(2, false);
            }
            await("the mini-class", () -> ((RecyclerView) page(host, VideoLessonListFragment.class).findViewById(R.id.recyclerView)).getAdapter() != null);
            // About a second of real time passes while the looper runs, so the answer to the
            // my-courses refresh has time to be handled while its page is away.
            long answered = System.currentTimeMillis() + 1000;
            await("the answer to my courses", () -> System.currentTimeMillis() > answered);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Returning to each page must rebuild its list: my courses gets an adapter again, and the
        // mini class shows its 12 rows and one banner.
        pager.setCurrentItem(0, false);
        await("my courses again", () -> ((RecyclerView) page(host, MineLessonListFragment.class).findViewById(R.id.recyclerView)).getAdapter() != null);
        pager.setCurrentItem(2, false);
        View miniClass = page(host, VideoLessonListFragment.class);
        RecyclerView list = miniClass.findViewById(R.id.recyclerView);
        await("the mini-class again", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        assertEquals(1, ((ViewPager) miniClass.findViewById(R.id.ab_banner)).getAdapter().getCount());
    }
}
