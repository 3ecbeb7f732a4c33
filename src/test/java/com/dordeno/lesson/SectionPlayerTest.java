/*
 * Drives the lesson screen with a logged-in user against a backend started for each test. The
 * lesson helper opens SectionDetailActivity for a lesson id and blocks until that lesson's title
 * shows. The owner test buys course 2 through own and moves between lessons by the section list,
 * the all-lessons dialog and the player's play-next control. It then edits backend state and posts
 * a LessonPurchasedEvent to force a reload, and checks that back stores the last lesson in the
 * order. The non-owner test feeds the player progress by hand to cross the trial limit, then
 * follows the buy overlay to the order screen.
 */
package com.dordeno.lesson;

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
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.State;

import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.lesson.entity.LessonPayDetailEntity;
import com.dordeno.lesson.event.LessonPurchasedEvent;
import com.dordeno.lesson.ui.KnowledgePointFragment;
import com.dordeno.lesson.ui.SectionDetailActivity;
import com.dordeno.lesson.widget.LessonPlayerStd;
import com.dordeno.testsupport.AppTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A lesson in its player. Under Robolectric the player never gets a surface, so it stays in
 * preparing; the tests hand it progress and completion as the library would.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionPlayerTest {

    /**
     * Set in logIn before each test and stopped after it, so no test sees another's backend state
     * or user.
     */
    private Backend backend;
    private State.User user;

    @Before
    public void logIn() throws Exception {
        backend = AppTestSupport.startBackend();
        user = AppTestSupport.logIn(backend, "13800138020");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Builds a fully set-up controller for the lesson id passed as the did extra and waits until
     * the section title equals the expected one, so callers start from a loaded lesson; the
     * controller is returned so a test can run the later lifecycle steps itself.
     */
    private static ActivityController<SectionDetailActivity> lesson(int did, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionDetailActivity.class).putExtra("did", did);
        ActivityController<SectionDetailActivity> controller = Robolectric.buildActivity(SectionDetailActivity.class, intent).setup();
        await(title, () -> text(controller.get(), R.id.tvSectionContent).equals(title));
        return controller;
    }

    @Test
    public void anOwnerPlaysSwitchesLessonsGoesOnToTheNextAndSavesProgressOnBack() {
        // Makes the user own course 2 with lesson 201 before the screen loads; the returned order
        // is read at the end to see the progress saved on back.
        State.CourseOrder order = own(backend, user, 2, 201);
        ActivityController<SectionDetailActivity> controller = lesson(201, "第一课 审题");
        SectionDetailActivity lesson = controller.get();
        LessonPlayerStd player = lesson.findViewById(R.id.jz_player);
        // The video URL carries the lesson id as did, so this waits for lesson 201's video and not
        // just any source.
        await("the video", () -> player.jzDataSource.getCurrentUrl().toString().endsWith("/static/lesson_video.mp4?did=201"));
        assertEquals(View.GONE, lesson.findViewById(R.id.ll_buy_lesson).getVisibility());
        assertEquals("共3节课", text(lesson, R.id.tvSectionCount));
        // Attaches the knowledge-point fragment to the activity so that row 0 of its list can be
        // read.
        newView(lesson.getSupportFragmentManager(), KnowledgePointFragment.class);
        assertEquals("审题", text(row(lesson.findViewById(R.id.recyclerView), 0), R.id.tv_knowledge_title));

        ((LinearLayout) lesson.findViewById(R.id.llSectionContainer)).getChildAt(1).performClick();
        await("the second lesson", () -> text(lesson, R.id.tvSectionContent).equals("第二课 立意"));
        lesson.findViewById(R.id.tvCheckAllCourse).performClick();
        Dialog all = ShadowDialog.getLatestDialog();
        // In the all-lessons dialog, row 1 leads back to the first lesson, as the following wait
        // checks.
        row(all.findViewById(R.id.recyclerView), 1).findViewById(R.id.llLessonContainer).performClick();
        await("the first lesson again", () -> text(lesson, R.id.tvSectionContent).equals("第一课 审题"));

        // Completion shows the play-next control, which moves from lesson 201 on to 202.
        player.onStateAutoComplete();
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_play_next).getVisibility());
        player.findViewById(R.id.ll_play_next).performClick();
        await("the next lesson", () -> text(lesson, R.id.tvSectionContent).equals("第二课 立意"));
        // Renaming lesson 202 in backend state makes the reload visible: the title can only change
        // if the screen fetches again after the event.
        for (State.Lesson next : backend.state().lessons) {
            if (next.did == 202) next.title = "第二课 立意与结构";
        }
        EventBus.getDefault().post(new LessonPurchasedEvent());
        await("the lesson reloaded", () -> text(lesson, R.id.tvSectionContent).equals("第二课 立意与结构"));

        // Back while on lesson 202 must both write 202 into the order's last_detail_id and finish
        // the activity; the wait covers the request's round trip.
        lesson.onBackPressed();
        await("the saved progress", () -> order.last_detail_id == 202 && lesson.isFinishing());
        // Runs the rest of the lifecycle that setup began, so the activity is torn down before the
        // backend stops.
        controller.pause().stop().destroy();
    }

    @Test
    public void aNonOwnerStopsAtTheTrialLimitAndTheBuyOverlayLeadsToTheOrder() {
        // No own call here, so the logged-in user lacks the course and the buy bar and price show.
        SectionDetailActivity lesson = lesson(201, "第一课 审题").get();
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_buy_lesson).getVisibility());
        assertEquals("30逗号", text(lesson, R.id.tv_lesson_price));
        LessonPlayerStd player = lesson.findViewById(R.id.jz_player);
        View overlay = player.findViewById(R.id.ll_video_buy_lesson);

        // At 59 of 600 seconds the trial still plays; at 61 seconds the overlay appears and the
        // start button is disabled, so the trial limit lies between the two.
        player.onProgress(10, 59_000, 600_000);
        assertEquals(View.GONE, overlay.getVisibility());
        player.onProgress(11, 61_000, 600_000);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertFalse(player.startButton.isEnabled());

        // The overlay asks first in a CommonDialog; only its positive button starts the order
        // screen, whose LessonPayDetailEntity must name course 2.
        overlay.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CommonDialog);
        ask.findViewById(R.id.tvPositive).performClick();
        assertEquals(2, ((LessonPayDetailEntity) nextStartedActivity().getSerializableExtra("data")).getCourseId());
    }
}
