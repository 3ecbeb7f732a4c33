/*
 * Covers the message screen and the notice list it opens, with a logged-in user and a backend
 * started for each test. The first test checks that the unread count from the intent shows and is
 * hidden once platform notices are opened. It then loads notices in pages by scrolling to the
 * footer and resets to the first page on refresh. The second test holds the server's answer to a
 * load-more until a refresh has finished, and checks that this late page is not appended to the
 * refreshed list.
 */
package com.dordeno.mine;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.State;

import com.dordeno.mine.ui.MessageActivity;
import com.dordeno.mine.ui.NoticeActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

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
    public void theAnnouncementsShowAndTheNoticesArePagedWithRefreshAndLoadMore() {
        AppTestSupport.logIn(backend, "13400134000");
        // The unread count arrives as an intent extra; 12 is what the screen must show before the
        // notices are opened.
        Intent open = new Intent().putExtra("head_url", "").putExtra("unread_platform_notice_count", 12);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        TextView unread = messages.findViewById(R.id.tv_unread_count);
        assertEquals("12", unread.getText().toString());
        RecyclerView announcements = messages.findViewById(R.id.rv_announcement);
        waitFor("the announcements", () -> announcements.getAdapter() != null && announcements.getAdapter().getItemCount() == 2);

        messages.findViewById(R.id.rl_platform_notice).performClick();
        assertEquals(View.GONE, unread.getVisibility());
        // Robolectric only records the start, so NoticeActivity is built here from the intent that
        // MessageActivity started.
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, nextStartedActivity()).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_notice_list);
        // Ten notices and the load-more footer.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // Scrolling to the footer at position 10 loads more: 13 items are the 10 first notices, 2
        // more and the footer.
        list.scrollToPosition(10);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        ((SmartRefreshLayout) notices.findViewById(R.id.srl)).autoRefresh();
        // Advances the main looper a second so the refresh can run; afterwards only the first page
        // and its footer are left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aLoadMoreAnsweredAfterARefreshLeavesTheRefreshedFirstPage() {
        AppTestSupport.logIn(backend, "13400134000");
        // The server answers the second page only once the refresh's first page has shown.
        CountDownLatch refreshed = new CountDownLatch(1);
        // Any page that starts past index 0 waits in subList until the latch opens or 10 seconds
        // pass; a first page waits 0 seconds and passes straight through.
        backend.state().notices = new ArrayList<>(backend.state().notices) {
            @Override
            public List<State.Notice> subList(int from, int to) {
                try {
                    refreshed.await(from > 0 ? 10 : 0, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag set for the caller; the page is still returned.
                    Thread.currentThread().interrupt();
                }
                return super.subList(from, to);
            }
        };
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_notice_list);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // Scrolling to the footer sends the load-more, whose answer now waits on the latch; the
        // list goes back to the top before the refresh.
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(0);
        SmartRefreshLayout srl = notices.findViewById(R.id.srl);
        srl.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the refresh", () -> srl.getState() != RefreshState.Refreshing);
        // Released only after the refresh has left the Refreshing state, so the second page is
        // answered after the refreshed first page is shown.
        refreshed.countDown();
        // Waits one second by the wall clock for the late page to arrive and be handled; the list
        // must still hold the ten notices and the footer.
        long late = System.currentTimeMillis() + 1000;
        waitFor("the late second page", () -> System.currentTimeMillis() > late);
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
