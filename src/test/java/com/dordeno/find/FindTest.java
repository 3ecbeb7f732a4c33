package com.dordeno.find;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.find.ui.VideoNewsInfoActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The find tab as the main screen holds it (the fragment of the route /find/FindFragment), and the
 * news detail and reply screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class FindTest {

    private Backend backend;

    /** Hosts the tab's fragment as the main screen does. */
    public static class Host extends BaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.app_empty_view;
        }

        @Override
        public void initView() {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RouteNavigator.getFragment("/find/FindFragment")).commitNow();
        }

        @Override
        public void initListener() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int titleColor(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_news_title)).getCurrentTextColor();
    }

    @Test
    public void theTabListsThreeKindsPagesAndRefreshesAndAReadItemOpensAndTurnsGrey() {
        Host find = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView rows = find.findViewById(R.id.rv);
        waitFor("the first page and its footer", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 11);
        assertEquals("1.23万", text(rows.getChildAt(0), R.id.tv_read_num));
        assertNotNull(rows.getChildAt(0).findViewById(R.id.iv_new_pic));
        assertNotNull(rows.getChildAt(1).findViewById(R.id.cv_image_container));
        assertNull(rows.getChildAt(2).findViewById(R.id.iv_new_pic));
        assertEquals("88", text(rows.getChildAt(2), R.id.tv_read_num));
        rows.getChildAt(2).performClick();
        Intent open = nextStartedActivity();
        assertEquals(VideoNewsInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("news_id"));
        Robolectric.buildActivity(VideoNewsInfoActivity.class, open).setup();
        int read = find.getResources().getColor(R.color.colorTextHint);
        assertEquals(read, titleColor(rows, 2));
        rows.scrollToPosition(10);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 13);

        ((SmartRefreshLayout) find.findViewById(R.id.srl)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rows.scrollToPosition(0);
        waitFor("the refreshed first page", () -> text(rows.getChildAt(2), R.id.tv_read_num).equals("89"));
        assertEquals(read, titleColor(rows, 2));
        assertEquals(find.getResources().getColor(R.color.colorTextDeep), titleColor(rows, 0));
    }
}
