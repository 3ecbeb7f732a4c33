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

import com.dordeno.mine.ui.MessageActivity;
import com.dordeno.mine.ui.NoticeActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
        Intent open = new Intent().putExtra("head_url", "").putExtra("unread_platform_notice_count", 12);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        TextView unread = messages.findViewById(R.id.tv_unread_count);
        assertEquals("12", unread.getText().toString());
        RecyclerView announcements = messages.findViewById(R.id.rv_announcement);
        waitFor("the announcements", () -> announcements.getAdapter() != null && announcements.getAdapter().getItemCount() == 2);

        messages.findViewById(R.id.rl_platform_notice).performClick();
        assertEquals(View.GONE, unread.getVisibility());
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, nextStartedActivity()).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_notice_list);
        // Ten notices and the load-more footer.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        ((SmartRefreshLayout) notices.findViewById(R.id.srl)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 11);
    }
}
