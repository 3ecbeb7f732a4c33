/*
 * Pages through the guide activity's four-page ViewPager, then checks that tapping the last page
 * starts the index activity and finishes the guide.
 */
package com.dordeno.education;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void swipingToTheLastPageAndTappingItOpensTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pager.getAdapter().getCount());

        // Each page change is followed by draining the main looper, so the pager lays out and
        // creates the page before the next step.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(guide.isFinishing());
        shownPage(pager).performClick();

        assertEquals(IndexActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /**
     * The page on screen is the child whose left edge equals the pager's horizontal scroll offset.
     * The child list holds the pages kept around the current one, so the shown page is found by
     * its position rather than its index.
     */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown at " + pager.getScrollX() + " of " + pager.getWidth());
    }
}
