package com.dordeno.question;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.dordeno.question.debug.MainActivity;
import com.dordeno.question.ui.QuestionDetailListActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.flyco.tablayout.SlidingTabLayout;
import com.junglezhang.autobannerlibrary.ui.AutoBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    private Backend backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    /** Screens are closed so that none of them is left listening on the event bus. */
    @After
    public void closeScreensAndStopBackend() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next screen the app starts, checked to be of this type and opened. */
    private <T extends Activity> T openNext(Class<T> type) {
        Intent next = nextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** A tap on the list after the half second in which the app drops repeated taps. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row of the list whose title view shows this text, or null. */
    private static View row(RecyclerView list, int titleId, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(titleId);
            if (titleView != null && title.equals(text(titleView))) return list.getChildAt(i);
        }
        return null;
    }

    private RecyclerView waitForTree(Activity tab) {
        RecyclerView tree = tab.findViewById(R.id.rv);
        waitFor("the chapter tree", () -> row(tree, R.id.tv_level_title, "第一章 汉语拼音") != null);
        return tree;
    }

    @Test
    public void theDebugScreenShowsTheTabsOfTheSetEachWithBannerAndAChapterTreeThatExpandsAndOpensPractice() {
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView tree = waitForTree(main);
        SlidingTabLayout tabs = main.findViewById(R.id.tab_title);
        assertEquals(2, tabs.getTabCount());
        assertEquals("公务员-行测", text(tabs.getTitleView(1)));
        assertEquals(1, ((AutoBanner) main.findViewById(R.id.ab_banner)).getAdapter().getCount());
        assertNull(row(tree, R.id.tv_level_title, "第一节 声母"));

        row(tree, R.id.tv_level_title, "第一章 汉语拼音").findViewById(R.id.iv_up_down).performClick();
        row(tree, R.id.tv_level_title, "第一节 声母").findViewById(R.id.iv_up_down).performClick();
        assertTrue(row(tree, R.id.tv_level_title, "第二节 韵母") != null);
        tap(row(tree, R.id.tv_level_title, "声母练习"));
        Intent practice = nextStartedActivity();
        assertEquals(QuestionDetailListActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(3, practice.getIntExtra("sid", 0));
        assertEquals(0, practice.getIntExtra("index_id", -1));
        assertEquals("声母练习", practice.getStringExtra("title"));

        row(tree, R.id.tv_level_title, "第一章 汉语拼音").findViewById(R.id.iv_up_down).performClick();
        assertNull(row(tree, R.id.tv_level_title, "声母练习"));
        assertNull(row(tree, R.id.tv_level_title, "第二节 韵母"));

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("the second tab's tree", () -> {
            ViewGroup page = (ViewGroup) ((ViewPager) main.findViewById(R.id.view_pager)).getChildAt(1);
            return row(page.findViewById(R.id.rv), R.id.tv_level_title, "言语理解") != null;
        });
    }
}
