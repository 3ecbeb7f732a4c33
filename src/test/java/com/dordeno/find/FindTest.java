/*
 * Drives the find tab's list and the news detail and reply screens against a local test backend.
 * It checks paging, refresh, read marking, likes, comments, replies, reports, deletes and retry
 * after a failed load. The static helpers read row text, open a detail by news id and post a
 * comment through the bottom bar. waitFor polls for the results of requests instead of asserting
 * at once. The tall screen qualifier lets the lists lay out more rows, so the positions checked
 * here are bound.
 */
package com.dordeno.find;

import static com.dordeno.testsupport.AppTestSupport.nextStartedActivity;
import static com.dordeno.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.dialog.ShareWayDialog;
import com.dordeno.commitlibrary.video.NoWifiVideoPlayerWidget;
import com.dordeno.commitlibrary.widget.HtmlView;
import com.dordeno.find.ui.ReplyInfoActivity;
import com.dordeno.find.ui.VideoNewsInfoActivity;
import com.dordeno.testsupport.AppTestSupport;
import com.dordeno.testsupport.FragmentHost;
import com.junglezhang.dragimageviewlib.DragImageViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The find tab as the main screen holds it (the fragment of the route /find/FindFragment), and the
 * news detail and reply screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class FindTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Fails with an exception if the id is missing or not a TextView. The list version below
     * guards against that.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The text of a view in the list row at this adapter position, "" while the row is not laid out
     * or is another kind of row (the empty view before the first comment).
     */
    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Returning an empty string instead of throwing lets waitFor keep polling until the row is
        // laid out with the expected view.
        return row == null || row.itemView.findViewById(id) == null ? "" : text(row.itemView, id);
    }

    /** Opens the comment input from the bottom bar, adds these words to it and sends them. */
    static void comment(Activity screen, String words) {
        // The comment button sits inside the bottom bar, so it is looked up there. append adds to
        // any text already present, such as a reply prefix.
        screen.findViewById(R.id.bottom_comment).findViewById(R.id.tv_comment).performClick();
        ((EditText) screen.findViewById(R.id.edit_comment)).append(words);
        screen.findViewById(R.id.tv_send).performClick();
    }

    static VideoNewsInfoActivity openNews(String id) {
        return Robolectric.buildActivity(VideoNewsInfoActivity.class, new Intent().putExtra("news_id", id)).setup().get();
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so this matches positions only
     * while the list is scrolled to the top.
     */
    private static int titleColor(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_news_title)).getCurrentTextColor();
    }

    @Test
    public void theTabListsThreeKindsPagesAndRefreshesAndAReadItemOpensAndTurnsGrey() {
        FragmentHost find = FragmentHost.open("/find/FindFragment");
        RecyclerView rows = find.findViewById(R.id.rv);
        waitFor("the first page and its footer", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 11);
        // Rows 0 to 2 are the three layouts: one with a single picture, one with an image
        // container, and one with no picture.
        assertEquals("1.23万", text(rows.getChildAt(0), R.id.tv_read_num));
        assertNotNull(rows.getChildAt(0).findViewById(R.id.iv_new_pic));
        assertNotNull(rows.getChildAt(1).findViewById(R.id.cv_image_container));
        assertNull(rows.getChildAt(2).findViewById(R.id.iv_new_pic));
        assertEquals("88", text(rows.getChildAt(2), R.id.tv_read_num));
        rows.getChildAt(2).performClick();
        Intent open = nextStartedActivity();
        assertEquals(VideoNewsInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("news_id"));
        // Building the detail from the recorded intent is what the test expects to mark news 3 as
        // read. The list row then shows its title in the hint color.
        Robolectric.buildActivity(VideoNewsInfoActivity.class, open).setup();
        int read = find.getResources().getColor(R.color.colorTextHint);
        assertEquals(read, titleColor(rows, 2));
        // Scrolling to the footer at position 10 loads the second page, bringing the adapter to 13
        // items.
        rows.scrollToPosition(10);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 13);

        ((SmartRefreshLayout) find.findViewById(R.id.srl)).autoRefresh();
        // Two seconds on the clock let the refresh and its reload finish. The refreshed row keeps
        // the hint color while the unread first row stays deep, so the read mark survives the
        // reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rows.scrollToPosition(0);
        waitFor("the refreshed first page", () -> text(rows.getChildAt(2), R.id.tv_read_num).equals("89"));
        assertEquals(read, titleColor(rows, 2));
        assertEquals(find.getResources().getColor(R.color.colorTextDeep), titleColor(rows, 0));
    }

    @Test
    public void theDetailShowsItsPictureAndLinkAndIsLikedUnlikedAndShared() {
        AppTestSupport.logIn(backend, "13900139000");
        VideoNewsInfoActivity detail = openNews("1");
        // The HTML view only exists once the article has loaded, so its presence is the signal to
        // go on.
        waitFor("the article", () -> detail.findViewById(R.id.tv_html) != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.title).getVisibility());
        assertEquals("备考经验：三个月通过资格考试", text(detail.findViewById(R.id.rv_comment), R.id.tv_news_title));
        HtmlView body = detail.findViewById(R.id.tv_html);
        Spanned html = (Spanned) body.getText();
        assertTrue(html.toString().startsWith("每天两小时"));
        ClickableSpan[] pictureAndLink = html.getSpans(0, html.length(), ClickableSpan.class);
        // The body holds exactly two clickable spans. The picture opens a DragImageViewer dialog,
        // and the link opens the web activity on the ad page address.
        assertEquals(2, pictureAndLink.length);
        for (ClickableSpan span : pictureAndLink) {
            span.onClick(body);
            if (span instanceof URLSpan) {
                Intent web = nextStartedActivity();
                assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
                // The expected link is derived from the backend's base URL by swapping its api
                // path for the static page.
                assertEquals(backend.baseUrl().replace("/api/", "/static/ad_page.html"), web.getStringExtra("url"));
            } else {
                assertTrue(ShadowDialog.getLatestDialog() instanceof DragImageViewer);
            }
        }

        detail.findViewById(R.id.iv_good).performClick();
        waitFor("the like", () -> text(detail.findViewById(R.id.rv_comment), R.id.tv_good_num).equals("1"));
        // A second detail of the same news shows the count of 1 kept by the server. Tapping again
        // removes the like, and the label returns to its zero-like text.
        VideoNewsInfoActivity again = openNews("1");
        waitFor("the like kept", () -> again.findViewById(R.id.tv_good_num) != null && text(again.findViewById(R.id.rv_comment), R.id.tv_good_num).equals("1"));
        again.findViewById(R.id.iv_good).performClick();
        waitFor("the unlike", () -> text(again.findViewById(R.id.rv_comment), R.id.tv_good_num).equals("赞"));

        again.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareWayDialog);
    }

    @Test
    public void commentsAreSortedAndPagedAndALoggedInReaderPostsAndLikesOne() {
        VideoNewsInfoActivity detail = openNews("1");
        RecyclerView list = detail.findViewById(R.id.rv_comment);
        // Row 0 is the article header with the comment count and the order switch. Comments start
        // at position 1, newest first.
        waitFor("the newest comments", () -> text(list, 1, R.id.tv_comment).equals("第一次看到"));
        assertEquals("2条回复", text(list, 1, R.id.tv_comment_reply));
        assertEquals("13", text(list, 0, R.id.tv_comment_num));
        list.scrollToPosition(11);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        // Switching the order reloads from the start with the oldest comment first, and the header
        // label changes to match.
        detail.findViewById(R.id.ll_in_turn).performClick();
        waitFor("the oldest first", () -> text(list, 1, R.id.tv_comment).equals("讲得很清楚"));
        assertEquals("正序", text(list, 0, R.id.tv_in_turn));
        // The next page of the new order keeps the reader's place and the go-top guide shows once.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        list.scrollToPosition(11);
        waitFor("the second oldest page", () -> list.getAdapter().getItemCount() == 13);
        // After the second page of the new order, the first visible row is past position 1, so the
        // list was not thrown back to the top.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 1);
        // The same popup instance still showing means the go-top guide was not shown a second
        // time.
        assertSame(guide, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(guide.isShowing());
        View barCount = detail.findViewById(R.id.bottom_comment).findViewById(R.id.tv_comment_num);
        // Scrolled down, the bar's count is hidden and its button acts as go-top. Tapping it
        // returns the list to its top and brings the count back.
        waitFor("the go-top arrow", () -> barCount.getVisibility() == View.GONE);
        detail.findViewById(R.id.iv_comment_and_go_top).performClick();
        waitFor("the top", () -> barCount.getVisibility() == View.VISIBLE && list.getChildAt(0).getTop() == 0);

        detail.findViewById(R.id.bottom_comment).findViewById(R.id.tv_comment).performClick();
        // Before login, the comment button opens a CommonDialog instead of the input, and the edit
        // area stays gone.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals(View.GONE, detail.findViewById(R.id.ly_comment_edit).getVisibility());
        AppTestSupport.logIn(backend, "13900139000");
        comment(detail, "好文章");
        waitFor("the posted comment", () -> text(list, 1, R.id.tv_comment).equals("好文章"));
        assertEquals("14", text(list, 0, R.id.tv_comment_num));
        // After posting, the count rises from 13 to 14, the input is cleared, and send is disabled
        // while the input is empty.
        assertEquals("", ((EditText) detail.findViewById(R.id.edit_comment)).getText().toString());
        assertFalse(detail.findViewById(R.id.tv_send).isEnabled());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_good).performClick();
        waitFor("the comment liked", () -> text(list, 1, R.id.tv_comment_good_num).equals("1"));
    }

    @Test
    public void aVideoItemPlaysItsVideoInPlaceOfTheTitleBar() {
        VideoNewsInfoActivity detail = openNews("2");
        NoWifiVideoPlayerWidget player = detail.findViewById(R.id.jzvd_news_video);
        waitFor("the video", () -> player.jzDataSource != null && player.jzDataSource.getCurrentUrl() != null);
        assertEquals(backend.baseUrl().replace("/api/", "/static/news_video.mp4"), player.jzDataSource.getCurrentUrl());
        assertEquals(View.GONE, detail.findViewById(R.id.title).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_video).getVisibility());
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
    }

    @Test
    public void theReplyThreadRepliesLikesReportsAndDeletesAndTheDetailFollows() {
        AppTestSupport.logIn(backend, "13900139000");
        VideoNewsInfoActivity detail = openNews("1");
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        waitFor("the comments", () -> text(comments, 1, R.id.tv_comment).equals("第一次看到"));
        // Tapping a comment's reply count opens that comment's thread, passing its id 11 as
        // reply_id.
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment_reply).performClick();
        Intent open = nextStartedActivity();
        assertEquals("11", open.getStringExtra("reply_id"));
        ReplyInfoActivity thread = Robolectric.buildActivity(ReplyInfoActivity.class, open).setup().get();
        RecyclerView replies = thread.findViewById(R.id.rv_comment);
        // In the thread, row 0 is the comment itself and the replies follow.
        waitFor("the comment and its replies", () -> text(replies, 1, R.id.tv_comment).equals("我也是"));
        assertEquals("第一次看到", text(replies, 0, R.id.tv_comment));
        assertEquals("同感", text(replies, 2, R.id.tv_comment));

        replies.findViewHolderForAdapterPosition(1).itemView.performClick();
        EditText edit = thread.findViewById(R.id.edit_comment);
        // Tapping a reply puts a prefix naming that reply's author into the input. The bottom bar
        // button resets it to the prefix for the comment's author, and send stays disabled with
        // only the prefix.
        assertEquals("回复明月:", edit.getText().toString());
        thread.findViewById(R.id.bottom_comment).findViewById(R.id.tv_comment).performClick();
        assertEquals("回复晓风:", edit.getText().toString());
        assertFalse(thread.findViewById(R.id.tv_send).isEnabled());
        edit.append("说得对");
        thread.findViewById(R.id.tv_send).performClick();
        // The new reply appears first, and the detail behind the thread follows: its reply count
        // goes from 2 to 3 and the comment total from 13 to 14.
        waitFor("the reply", () -> text(replies, 1, R.id.tv_comment).equals("说得对"));
        assertEquals("3条回复", text(comments, 1, R.id.tv_comment_reply));
        assertEquals("14", text(comments, 0, R.id.tv_comment_num));
        thread.findViewById(R.id.bottom_comment).findViewById(R.id.tv_comment).performClick();
        // After sending, the input goes back to the prefix for the comment's author.
        assertEquals("回复晓风:", edit.getText().toString());

        thread.findViewById(R.id.iv_good).performClick();
        waitFor("the comment liked", () -> text(replies, 0, R.id.tv_comment_good_num).equals("1"));
        // Liking the comment in the thread also updates its like count in the detail list.
        assertEquals("1", text(comments, 1, R.id.tv_comment_good_num));
        replies.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_good).performClick();
        waitFor("the reply liked", () -> text(replies, 2, R.id.tv_comment_good_num).equals("1"));

        replies.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        // On another user's reply, the more dialog hides delete and offers report. On the reader's
        // own reply, it hides report instead.
        assertEquals(View.GONE, more.findViewById(R.id.tv_del).getVisibility());
        more.findViewById(R.id.tv_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.edit_report_reason)).setText("广告");
        report.findViewById(R.id.btn_positive).performClick();
        waitFor("the report", () -> "举报成功".equals(AppTestSupport.latestToast()));

        replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_more).performClick();
        more = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, more.findViewById(R.id.tv_report).getVisibility());
        more.findViewById(R.id.tv_del).performClick();
        // Deleting the reader's reply removes it from the thread and takes the detail back to 2
        // replies and 13 comments.
        waitFor("the delete", () -> text(replies, 1, R.id.tv_comment).equals("我也是"));
        assertEquals("2条回复", text(comments, 1, R.id.tv_comment_reply));
        assertEquals("13", text(comments, 0, R.id.tv_comment_num));
    }

    @Test
    public void deletingOnesOwnCommentTakesItsRepliesAlongAndTheDetailDropsIt() {
        AppTestSupport.logIn(backend, "13900139000");
        VideoNewsInfoActivity detail = openNews("3");
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // News 3 starts with no comments, so the count reads 0 before the first is posted.
        waitFor("the article", () -> text(comments, 0, R.id.tv_comment_num).equals("0"));
        comment(detail, "第一");
        waitFor("the comment", () -> text(comments, 1, R.id.tv_comment).equals("第一"));
        // Tapping the comment row itself also opens its thread.
        comments.findViewHolderForAdapterPosition(1).itemView.performClick();
        ReplyInfoActivity thread = Robolectric.buildActivity(ReplyInfoActivity.class, nextStartedActivity()).setup().get();
        RecyclerView replies = thread.findViewById(R.id.rv_comment);
        waitFor("the thread", () -> text(replies, 0, R.id.tv_comment).equals("第一"));
        comment(thread, "补充");
        // A reply posted in the thread counts toward the detail's total, which goes to 2.
        waitFor("the reply", () -> text(comments, 0, R.id.tv_comment_num).equals("2"));

        replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        // Deleting the thread's own comment closes the thread and takes its reply with it. The
        // detail's data empties and the count returns to 0, and a fresh detail confirms the server
        // agrees.
        waitFor("the thread closed", thread::isFinishing);
        assertEquals("0", text(comments, 0, R.id.tv_comment_num));
        assertTrue(((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().isEmpty());
        VideoNewsInfoActivity again = openNews("3");
        waitFor("the article again", () -> again.findViewById(R.id.tv_comment_num) != null
                && text(again.findViewById(R.id.rv_comment), 0, R.id.tv_comment_num).equals("0"));
    }

    @Test
    public void withoutTheServerTheListAndTheDetailOfferARetryThatLoads() throws Exception {
        // With the backend down, both screens show their error views. A new backend is then stored
        // in the field, so teardown stops the running one.
        backend.stop();
        FragmentHost find = FragmentHost.open("/find/FindFragment");
        View listError = find.findViewById(R.id.ll_erro);
        waitFor("the list's error view", () -> listError.getVisibility() == View.VISIBLE);
        VideoNewsInfoActivity detail = openNews("1");
        View noNetwork = detail.findViewById(R.id.rl_no_network);
        waitFor("the detail's error view", () -> noNetwork.getVisibility() == View.VISIBLE);

        backend = AppTestSupport.startBackend();
        // Tapping each error view retries, and both screens then load normally.
        listError.performClick();
        RecyclerView rows = find.findViewById(R.id.rv);
        waitFor("the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 11);
        noNetwork.performClick();
        waitFor("the detail", () -> text(detail.findViewById(R.id.rv_comment), 1, R.id.tv_comment).equals("第一次看到"));
    }
}
