package com.dordeno.lesson;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.State;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the lesson tests share: waiting while the main looper's clock runs (refresh animations,
 * layout passes), list rows, and a user's course as a purchase leaves it.
 */
public final class Lessons {

    private Lessons() {
    }

    /** Runs the main looper and its clock until the condition holds, for at most five seconds of real time. */
    public static void await(String what, BooleanSupplier condition) {
        // Five seconds of wall time, not looper time, bound the wait.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Each round moves the looper clock 100 ms so posted and delayed tasks and animations
            // run. The short sleep leaves time for backend threads to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and waiting goes on until the condition holds or
                // time runs out.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The row at this adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // The holder only exists after a layout pass, hence the wait. Scrolling to the last row is
        // also how tests trigger the next page.
        list.scrollToPosition(position);
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static void assertOpens(Class<?> screen, String extra, int value) {
        Intent next = nextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // -1 is the default, so a missing extra fails the check unless -1 is the expected value.
        assertEquals(value, next.getIntExtra(extra, -1));
    }

    /** Gives the fragment of this type a new view, as a return from the back stack does, and returns that view. */
    static View newView(FragmentManager fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) {
                // Detach then attach, each committed at once, destroys and recreates the view.
                // Views found before this call belong to the old view.
                fragments.beginTransaction().detach(fragment).commitNow();
                fragments.beginTransaction().attach(fragment).commitNow();
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Gives the user the course as a purchase does, left at this lesson. */
    static State.CourseOrder own(Backend backend, State.User user, int courseId, int lastDid) {
        // Only the owner, course and last lesson are set; callers set price or learn time on the
        // returned order. A lastDid of 0 is used for courses not yet started.
        State.CourseOrder order = new State.CourseOrder();
        order.uid = user.uid;
        order.course_id = courseId;
        order.last_detail_id = lastDid;
        backend.state().courseOrders.add(order);
        return order;
    }
}
