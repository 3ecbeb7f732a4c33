/*
 * Drives the question module's screens under Robolectric against a Backend started before each
 * test: the chapter tree on the debug MainActivity, a practice run through answer card, report and
 * review, bank management with drag reordering, and the offline and empty-chapter cases.
 * Activities are built through start or open, which record their controllers in opened so the
 * @After step can tear them down in reverse order and then stop the backend. Navigation is
 * followed by taking the next started Intent and building that activity from it, since Robolectric
 * does not launch started activities by itself. Helpers such as row, titles and cells idle the
 * main looper before reading RecyclerView children, so rows bound after asynchronous loads are
 * present.
 */
package com.dordeno.question;

import static com.dordeno.testsupport.AppTestSupport.latestToast;
import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.dordeno.question.customview.AnswerOptionsView;
import com.dordeno.question.debug.MainActivity;
import com.dordeno.question.ui.AddQuestionBankActivity;
import com.dordeno.question.ui.AddQuestionSubBankActivity;
import com.dordeno.question.ui.AnswerCardActivity;
import com.dordeno.question.ui.PracticeReportActivity;
import com.dordeno.question.ui.QuestionAnswerDetailFragment;
import com.dordeno.question.ui.QuestionDetailListActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.flyco.tablayout.SlidingTabLayout;
import com.junglezhang.autobannerlibrary.ui.AutoBanner;
import com.junglezhang.dragimageviewlib.DragImageViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each test gets a fresh Backend; the tests that need a user call AppTestSupport.logIn themselves,
 * while the tree test runs without a login and the offline test logs in only after restarting the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    private Backend backend;
    /**
     * Controllers in creation order; the teardown walks it backwards so later screens are
     * destroyed before the screens that opened them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    /** Screens are closed so that none of them is left listening on the event bus. */
    @After
    public void closeScreensAndStopBackend() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            // setup left each activity resumed, so pause, stop and destroy take it through the
            // rest of its lifecycle, including screens that already finished themselves.
            opened.get(i).pause().stop().destroy();
        }
        backend.stop();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the window visible, so the returned activity
        // has inflated views ready for findViewById.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // For tests that need only the activity; the controller is still recorded for teardown.
        return start(type, intent).get();
    }

    /** The next screen the app starts, checked to be of this type. */
    private static Intent next(Class<?> type) {
        // Waits up to ten seconds of real time for a start request and consumes it, so consecutive
        // calls see consecutive starts.
        Intent next = nextStartedActivity();
        // Checking the class name stops a wrong navigation before its Intent is used to build an
        // activity of the expected type.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private <T extends Activity> T openNext(Class<T> type) {
        // Building from the app's own Intent means extras such as sid reach the new screen as they
        // would on a device.
        return open(type, next(type));
    }

    /** A tap on the list after the half second in which the app drops repeated taps. */
    private static void tap(View view) {
        // A full second of looper time lets posted work run and puts the tap well past that window
        // even if the previous tap was just made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row of the list whose title view shows this text, or null. */
    private static View row(RecyclerView list, int titleId, String title) {
        // Idling 50 ms of looper time first lets pending adapter updates and layout run; only
        // attached children are scanned, so a collapsed or off-screen row returns null just like a
        // missing one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(titleId);
            // Rows of another layout that lack the title view are skipped rather than failing on
            // null.
            if (titleView != null && title.equals(text(titleView))) return list.getChildAt(i);
        }
        return null;
    }

    /** The question page the practice screen shows. */
    private static View page(AppCompatActivity practice) {
        // The pager keeps neighbouring question pages as fragments too; the user-visible hint
        // picks the one currently on screen.
        for (Fragment fragment : practice.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionAnswerDetailFragment && fragment.getUserVisibleHint()) return fragment.getView();
        }
        // Null until the questions have loaded, which is what the practice test's waits poll for.
        return null;
    }

    /**
     * option is a child index in rv_answer; the practice test expects a pick on a single-choice
     * question to move on by itself, as the page counter going from 1 to 2 shows.
     */
    private static void pick(AppCompatActivity practice, int option) {
        ((RecyclerView) page(practice).findViewById(R.id.rv_answer)).getChildAt(option).performClick();
    }

    /** The states of the numbered cells of an answer card or report: 2 answered, 1 right, -1 wrong, 0 neither. */
    private static List<Integer> cells(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.rv_question);
        // A full idle lets the grid bind before the states are read; only attached cells are read,
        // which for the three-question chapter is all three.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> states = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            states.add(((AnswerOptionsView) grid.getChildAt(i).findViewById(R.id.tv_answer)).getState());
        }
        return states;
    }

    private static List<String> titles(RecyclerView list, int titleId) {
        // Titles come back in on-screen order, which is how the bank test checks both the set's
        // contents and the drag result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i).findViewById(titleId)));
        }
        return titles;
    }

    /**
     * Sends a one-pointer event at x = 10 and the given y straight to the list, then lets 50 ms of
     * looper time pass so ItemTouchHelper can handle it.
     */
    private static void touch(RecyclerView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Picks a bank through the sub-level screens, backing out of 小学 before taking 中学, and hands the choice back. */
    private void choose(ActivityController<AddQuestionBankActivity> bank, String... path) {
        // path[0] is tapped on the bank screen's top-level list; each later element is tapped on
        // the sub-level screen the previous tap opened.
        tap(row(bank.get().findViewById(R.id.rv_bank), R.id.tv_question_title, path[0]));
        for (int i = 1; i < path.length; i++) {
            // Each level is a new AddQuestionSubBankActivity whose header must show the choice one
            // step up, e.g. for (教师招聘, 中学, 英语) the first level shows 教师招聘 and the second shows 中学.
            Activity level = openNext(AddQuestionSubBankActivity.class);
            assertEquals(path[i - 1], text(level.findViewById(R.id.tv_current_bank)));
            // The detour enters the 小学 level and leaves it through ll_title_back, so the 中学 tap
            // below runs on a level screen that has already been returned to once.
            if (path[i].equals("中学")) {
                tap(row(level.findViewById(R.id.rv_bank), R.id.tv_question_title, "小学"));
                openNext(AddQuestionSubBankActivity.class).findViewById(R.id.ll_title_back).performClick();
            }
            tap(row(level.findViewById(R.id.rv_bank), R.id.tv_question_title, path[i]));
        }
        // The last level asks for AddQuestionBankActivity again carrying the choice; newIntent
        // hands it to the bank screen already open instead of building a second one.
        bank.newIntent(next(AddQuestionBankActivity.class));
    }

    private static void confirm(String message) {
        // Takes the most recent dialog, so it must follow right after the action that shows it;
        // the message check keeps it from pressing the wrong dialog's positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.findViewById(R.id.tvContent)));
        dialog.findViewById(R.id.tvPositive).performClick();
    }

    private RecyclerView waitForTree(Activity tab) {
        // The list is looked up again on each poll because it may not exist yet when the wait
        // starts.
        waitFor("the chapter tree", () -> tab.findViewById(R.id.rv) != null
                && row(tab.findViewById(R.id.rv), R.id.tv_level_title, "第一章 汉语拼音") != null);
        return tab.findViewById(R.id.rv);
    }

    @Test
    public void theDebugScreenShowsTheTabsOfTheSetEachWithBannerAndAChapterTreeThatExpandsAndOpensPractice() {
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView tree = waitForTree(main);
        SlidingTabLayout tabs = main.findViewById(R.id.tab_title);
        // Two tabs and one banner page are what the test expects the backend to serve without a
        // login.
        assertEquals(2, tabs.getTabCount());
        assertEquals("公务员-行测", text(tabs.getTitleView(1)));
        assertEquals(1, ((AutoBanner) main.findViewById(R.id.ab_banner)).getAdapter().getCount());
        // The tree starts collapsed: the second chapter row shows but the first chapter's section
        // row does not.
        assertTrue(row(tree, R.id.tv_level_title, "第二章 识字") != null);
        assertNull(row(tree, R.id.tv_level_title, "第一节 声母"));

        // Expanding takes two arrow clicks, chapter then section, before the exercise row 声母练习
        // appears.
        row(tree, R.id.tv_level_title, "第一章 汉语拼音").findViewById(R.id.iv_up_down).performClick();
        row(tree, R.id.tv_level_title, "第一节 声母").findViewById(R.id.iv_up_down).performClick();
        assertTrue(row(tree, R.id.tv_level_title, "第二节 韵母") != null);
        // Tapping the leaf row itself, not its arrow, starts practice; its Intent is only
        // inspected here, carrying sid 3, index_id 0 and the row's title.
        tap(row(tree, R.id.tv_level_title, "声母练习"));
        Intent practice = nextStartedActivity();
        assertEquals(QuestionDetailListActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(3, practice.getIntExtra("sid", 0));
        assertEquals(0, practice.getIntExtra("index_id", -1));
        assertEquals("声母练习", practice.getStringExtra("title"));

        // Collapsing the chapter hides everything under it, both the leaf of the open section and
        // the sibling section.
        row(tree, R.id.tv_level_title, "第一章 汉语拼音").findViewById(R.id.iv_up_down).performClick();
        assertNull(row(tree, R.id.tv_level_title, "声母练习"));
        assertNull(row(tree, R.id.tv_level_title, "第二节 韵母"));

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The pager child is read again on each poll until the second tab's tree shows 言语理解.
        waitFor("the second tab's tree", () -> {
            ViewGroup page = (ViewGroup) ((ViewPager) main.findViewById(R.id.view_pager)).getChildAt(1);
            return row(page.findViewById(R.id.rv), R.id.tv_level_title, "言语理解") != null;
        });
    }

    @Test
    public void practiceSavesOnLeavingContinuesWhereItStoppedAndTheSubmittedReportAndReviewShowTheGrading() {
        // Logging in before the screen opens means the first load already runs as this user.
        AppTestSupport.logIn(backend, "13800138000");
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView tree = waitForTree(main);
        // Tapping the chapter row, not a leaf, opens practice for the whole chapter; its three
        // questions give tv_total_page 3.
        tap(row(tree, R.id.tv_level_title, "第一章 汉语拼音"));
        QuestionDetailListActivity practice = openNext(QuestionDetailListActivity.class);
        waitFor("the questions", () -> page(practice) != null);
        assertEquals("3", text(practice.findViewById(R.id.tv_total_page)));
        assertEquals("1", text(practice.findViewById(R.id.tv_current_page)));
        assertEquals("（单选题）下列哪一个是声母？", text(page(practice).findViewById(R.id.tv_content)));
        // Option 0 on the single-choice first question moves to page 2 without a separate next
        // step.
        pick(practice, 0);
        assertEquals("2", text(practice.findViewById(R.id.tv_current_page)));
        // The second question is multiple-choice, so a pick there only marks the option: the pager
        // stays at item 1.
        pick(practice, 0);
        assertEquals("（多选题）下列哪些是韵母？", text(page(practice).findViewById(R.id.tv_content)));
        assertEquals(1, ((ViewPager) practice.findViewById(R.id.mViewPager)).getCurrentItem());

        // Back shows a confirmation; confirming is expected to save the progress, finish the
        // screen and make the chapter row show tv_continue.
        practice.onBackPressed();
        confirm("确定退出练习？退出后，未完成的习题保存在答题卡中");
        waitFor("the chapter to offer to continue", () ->
                row(tree, R.id.tv_level_title, "第一章 汉语拼音").findViewById(R.id.tv_continue).getVisibility() == View.VISIBLE);
        assertTrue(practice.isFinishing());
        // Reopening resumes at the first question with no answer, page 3, because questions 1 and
        // 2 both got a pick.
        tap(row(tree, R.id.tv_level_title, "第一章 汉语拼音"));
        QuestionDetailListActivity again = openNext(QuestionDetailListActivity.class);
        waitFor("the first question not answered", () -> "3".equals(text(again.findViewById(R.id.tv_current_page))));
        ((ViewGroup) page(again).findViewById(R.id.ll_content_image_container)).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DragImageViewer);

        // ll_right opens the answer card; [2, 2, 0] means the first two questions answered and the
        // third untouched.
        again.findViewById(R.id.ll_right).performClick();
        AnswerCardActivity card = openNext(AnswerCardActivity.class);
        assertEquals(Arrays.asList(2, 2, 0), cells(card));
        // Submitting with a question left open asks for confirmation first.
        card.findViewById(R.id.btn_put_answer).performClick();
        confirm("您还有题目未完成 确定交卷吗？");
        PracticeReportActivity report = openNext(PracticeReportActivity.class);
        // The report counts one right; cells [1, -1, -1] show the untouched third question graded
        // wrong along with the second.
        waitFor("the report", () -> "1".equals(text(report.findViewById(R.id.tv_right_count))));
        assertEquals(Arrays.asList(1, -1, -1), cells(report));

        // The all-questions button's start is only consumed and checked, so the wrong-only
        // button's start is the next one.
        report.findViewById(R.id.btn_all_report).performClick();
        assertEquals("all_desc", nextStartedActivity().getStringExtra("action"));
        report.findViewById(R.id.btn_wrong_report).performClick();
        QuestionDetailListActivity wrong = openNext(QuestionDetailListActivity.class);
        // The wrong-only review pages just the two wrong questions while tv_total_page still shows
        // the chapter's 3.
        waitFor("the wrong ones", () -> ((ViewPager) wrong.findViewById(R.id.mViewPager)).getAdapter() != null);
        assertEquals(2, ((ViewPager) wrong.findViewById(R.id.mViewPager)).getAdapter().getCount());
        assertEquals("3", text(wrong.findViewById(R.id.tv_total_page)));
        // The shown page is the second question: right answer AC, user answer A, and its third
        // option, right but not picked, is drawn with state 1.
        View explained = page(wrong);
        assertEquals("AC", text(explained.findViewById(R.id.tv_right_answer)));
        assertEquals("A", text(explained.findViewById(R.id.tv_user_answer)));
        assertEquals("ai、ou 是复韵母，m 是声母。", text(explained.findViewById(R.id.tv_explain)).trim());
        RecyclerView options = explained.findViewById(R.id.rv_answer);
        assertEquals(1, ((AnswerOptionsView) options.getChildAt(2).findViewById(R.id.tv_answer_num)).getState());
    }

    @Test
    public void bankManagementAddsThroughTheSubLevelsRefusesADuplicateKeepsOneReordersByDragAndSavesTheTabs() {
        AppTestSupport.logIn(backend, "13800138000");
        MainActivity main = open(MainActivity.class, new Intent());
        waitForTree(main);
        // iv_add opens bank management once the tree has loaded.
        tap(main.findViewById(R.id.iv_add));
        // Built with start rather than open because choose needs the controller to deliver
        // newIntent.
        ActivityController<AddQuestionBankActivity> bank = start(AddQuestionBankActivity.class, next(AddQuestionBankActivity.class));
        RecyclerView mine = bank.get().findViewById(R.id.rv_already_add);
        // The full bank list loads asynchronously; 公务员 appearing marks it done.
        waitFor("all banks", () -> row(bank.get().findViewById(R.id.rv_bank), R.id.tv_question_title, "公务员") != null);

        // Removing 公务员-行测 succeeds; removing the last remaining set is refused with a toast, so
        // one always stays.
        row(mine, R.id.tv_question_bank_title, "公务员-行测").findViewById(R.id.iv_remove).performClick();
        row(mine, R.id.tv_question_bank_title, "教师招聘-小学-语文").findViewById(R.id.iv_remove).performClick();
        assertEquals("请至少保留一类题库", latestToast());
        // Adds 教师招聘-中学-英语 through two sub-levels, then 公务员-行测 back; the third choice repeats it
        // and is refused.
        choose(bank, "教师招聘", "中学", "英语");
        choose(bank, "公务员", "行测");
        choose(bank, "公务员", "行测");
        assertEquals("该题库已存在", latestToast());
        // New sets are appended after the kept one, and the refused duplicate adds nothing.
        assertEquals(Arrays.asList("教师招聘-小学-语文", "教师招聘-中学-英语", "公务员-行测"), titles(mine, R.id.tv_question_bank_title));

        // The drag starts with a DOWN inside the first row, then startDrag on its holder through
        // the list's ItemTouchHelper, which sits as item decoration 0.
        View first = mine.getChildAt(0);
        touch(mine, MotionEvent.ACTION_DOWN, first.getTop() + 5);
        ((ItemTouchHelper) mine.getItemDecorationAt(0)).startDrag(mine.getChildViewHolder(first));
        // Moves of 1 px and then of one row height plus 2 px carry the row past the second row's
        // position before UP ends the drag.
        for (int dy : new int[] {1, first.getHeight() + 2}) {
            touch(mine, MotionEvent.ACTION_MOVE, first.getTop() + 5 + dy);
        }
        touch(mine, MotionEvent.ACTION_UP, 0);
        // The first two sets have swapped places; 公务员-行测 stays last.
        assertEquals(Arrays.asList("教师招聘-中学-英语", "教师招聘-小学-语文", "公务员-行测"), titles(mine, R.id.tv_question_bank_title));

        // Back with unsaved changes shows a dialog whose positive button is expected to save: the
        // main screen's tabs then become the three sets in their new order.
        bank.get().onBackPressed();
        confirm("您的设置还没有保存，点击“保存”后再离开");
        SlidingTabLayout tabs = main.findViewById(R.id.tab_title);
        waitFor("the saved set as the tabs", () -> tabs.getTabCount() == 3);
        assertEquals("教师招聘-中学-英语", text(tabs.getTitleView(0)));
        assertEquals("公务员-行测", text(tabs.getTitleView(2)));
        assertTrue(bank.get().isFinishing());
    }

    @Test
    public void offlineTheTabOffersARetryAndPracticeShowsEmptyAndALoginOnceTheServerIsBackLoadsTheTabs() throws Exception {
        // With the server stopped before any screen opens, every request of this test's first half
        // fails.
        backend.stop();
        MainActivity main = open(MainActivity.class, new Intent());
        waitFor("the retry view", () -> main.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        // Practice is opened directly with sid 3, the exercise the tree test reached by tapping.
        Intent chapter = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailListActivity.class).putExtra("sid", 3);
        QuestionDetailListActivity practice = open(QuestionDetailListActivity.class, chapter);
        waitFor("the empty practice", () -> practice.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        // The new server takes the same port from api_base_url; with a login the main screen is
        // expected to reload its tabs without being reopened, and the @After stop then acts on
        // this instance.
        backend = AppTestSupport.startBackend();
        AppTestSupport.logIn(backend, "13800138000");
        waitFor("the tabs", () -> ((SlidingTabLayout) main.findViewById(R.id.tab_title)).getTabCount() == 2);
    }

    @Test
    public void aChapterWithoutQuestionsShowsThePracticeEmpty() {
        AppTestSupport.logIn(backend, "13800138000");
        // sid 5 is expected to have no questions on the test backend, so practice shows ll_empty
        // instead of a pager.
        Intent chapter = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailListActivity.class)
                .putExtra("sid", 5).putExtra("title", "第二章 识字");
        QuestionDetailListActivity practice = open(QuestionDetailListActivity.class, chapter);
        waitFor("the empty practice", () -> practice.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
