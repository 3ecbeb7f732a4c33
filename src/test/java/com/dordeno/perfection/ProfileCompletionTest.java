/*
 * Runs the three profile completion screens without a backend: it routes to the status screen and
 * answers its skip dialog both ways, presses the address screen's back, and taps one entry in the
 * work grid.
 */
package com.dordeno.perfection;

import static com.dordeno.testsupport.AppTestSupport.latestToast;
import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.perfection.ui.ChooseAddressActivity;
import com.dordeno.perfection.ui.ChooseStatusActivity;
import com.dordeno.perfection.ui.ChooseWorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile completion screens: their lists are left for the server to fill, so what they do is
 * the status screen's skip dialog, the address screen's back and the work grid's taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionTest {

    @Test
    public void theSkipDialogClosesOrStaysAndTheWorkGridAnswersItsTaps() {
        // Navigating by route only records the start; the status screen is built from that intent.
        RouteNavigator.navigate("/perfection/ChooseStatusActivity");
        ChooseStatusActivity status = Robolectric.buildActivity(ChooseStatusActivity.class, nextStartedActivity()).setup().get();
        status.findViewById(R.id.tv_right_text).performClick();
        // The negative answer leaves the screen open; asking again and answering with the positive
        // button finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNegative).performClick();
        assertFalse(status.isFinishing());
        status.findViewById(R.id.tv_right_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        assertTrue(status.isFinishing());

        ChooseAddressActivity address = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        address.findViewById(R.id.ll_title_back).performClick();
        assertTrue(address.isFinishing());

        ChooseWorkActivity work = Robolectric.buildActivity(ChooseWorkActivity.class).setup().get();
        RecyclerView grid = work.findViewById(R.id.rv_work_type);
        // The header and ten works.
        assertEquals(11, grid.getAdapter().getItemCount());
        // Position 0 is the header, so position 3 is the third work; its tap shows that work's
        // name as a toast.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("公务员", latestToast());
    }
}
