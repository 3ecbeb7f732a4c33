/*
 * Shows one comment in a header above a paged list of its replies, and lets the user reply, like,
 * report, delete and share it. initView reads reply_id and news_id from the intent, attaches a
 * ReplyPresenter and builds the header and adapter. initData asks for page 1 and wires
 * pull-to-refresh and load-more. Results return through the CommentView callbacks, which update
 * the header, the adapter rows and the diggCount and replyCount counters, and post
 * CommentDiggEvent or ReplyCountEvent on EventBus. replyPrefix, targetReplyId and replying hold
 * the reply editor's state, which startReply, the text watcher, onClick and onBackPressed share.
 */
package com.dordeno.find.ui;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.common_entity.ShareDataEntity;
import com.dordeno.commitlibrary.dialog.ReportAndDelDialog;
import com.dordeno.commitlibrary.dialog.ReportDialog;
import com.dordeno.commitlibrary.dialog.ShareWayDialog;
import com.dordeno.commitlibrary.model.CommentDiggEvent;
import com.dordeno.commitlibrary.model.ReplyCountEvent;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.DateUtils;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.commitlibrary.utils.LoadMoreHelper;
import com.dordeno.commitlibrary.utils.ShareHelper;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.commitlibrary.widget.BottomCommentListView;
import com.dordeno.commitlibrary.widget.CircleImageView;
import com.dordeno.find.R;
import com.dordeno.find.R2;
import com.dordeno.find.adapter.ReplyListAdapter;
import com.dordeno.find.entity.CommentEntity;
import com.dordeno.find.presenter.ReplyPresenter;
import com.dordeno.find.view.CommentView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReplyInfoActivity extends BaseActivity implements ReportAndDelDialog.ReportAndDelListener, BottomCommentListView.CommentActionListener, CommentView {
    private static final String TAG = "CommentListActivity";

    @BindView(R2.id.edit_comment)
    EditText editComment;
    @BindView(R2.id.bottom_comment)
    BottomCommentListView bottomComment;
    @BindView(R2.id.panel_root)
    KPSwitchPanelLinearLayout panelRoot;
    @BindView(R2.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R2.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R2.id.srl)
    SmartRefreshLayout srl;
    @BindView(R2.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.ly_comment_edit)
    LinearLayout lyCommentEdit;

    /**
     * News id from the intent; it is only passed on to postReply.
     */
    private String newsId;
    private ReplyPresenter presenter;
    /**
     * Uid of the header comment's author, set in showComment and sent with every posted reply;
     * startReply does not change it.
     */
    private String atUserId;
    /**
     * Id of the header comment, from the intent. It is used to load replies, to like or delete the
     * comment, as the parent of posted replies and as the tag on posted events.
     */
    private String replyId;
    /**
     * Id of the reply being answered. It is null until startReply runs and is reset to null after
     * a successful post.
     */
    private String targetReplyId;
    private CircleImageView userHeadIcon;
    private TextView userName;
    private LinearLayout likeLayout;
    private ImageView zanIcon;
    private TextView goodNumText;
    private TextView commentText;
    private TextView commentTimeText;
    private ImageView moreIcon;
    /**
     * Adapter data indexes start at 0 below the header view, so a view position is the data index
     * plus one.
     */
    private ReplyListAdapter replyAdapter;
    /**
     * 1-based page number: page 1 replaces the adapter data and later pages are appended.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the full-page size that decides whether load-more can continue.
     */
    private int pageSize = 10;
    /**
     * Leading text of the edit box; only the characters after its length form the reply body. It
     * stays null until startReply sets it.
     */
    private String replyPrefix;
    /**
     * True while the reply editor is shown, so that Back closes the editor before it closes the
     * screen.
     */
    private boolean replying = false;
    /**
     * Action the next like tap sends for the header comment: "add" while it is not liked and "del"
     * while it is liked. showComment and showDiggToggled flip it.
     */
    private String diggAction = "add";
    /**
     * Stays null until showShareData runs; share taps do nothing until then.
     */
    private ShareDataEntity shareData;
    private int replyCount;
    private int diggCount;
    /**
     * Author uid of the header comment; it is compared with the current uid before the
     * report/delete dialog is opened.
     */
    private int replyUserId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView() {
        // Hides the right-hand image and text in the title bar.
        ivRightImage.setVisibility(View.GONE);
        tvRightText.setVisibility(View.GONE);
        replyId = getIntent().getStringExtra("reply_id");
        newsId = getIntent().getStringExtra("news_id");
        presenter = new ReplyPresenter();
        // Attached before any request runs; every presenter call here is guarded by
        // isViewAttached.
        presenter.attachView(this);
        bottomComment.setActionListener(this);
        // Links the emoji button, the panel and the edit box. When the user switches to the panel,
        // the edit box loses focus, and when the user switches back, it regains focus for typing.
        KPSwitchConflictUtil.attach(panelRoot, ivEmoji, editComment,
                new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        setEditFocus(switchToPanel);
                    }
                });
        KeyboardUtil.attach(this, panelRoot,
                new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        logKeyboardState(isShowing);
                    }
                });
        // When a finger lifts on the list, the panel and keyboard close and the bottom bar
        // replaces the editor. Returning false lets the RecyclerView still scroll and handle item
        // clicks.
        rvComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                    lyCommentEdit.setVisibility(View.GONE);
                    bottomComment.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        List<CommentEntity> data = new ArrayList<>();
        // The adapter starts empty and is filled by showComments.
        replyAdapter = new ReplyListAdapter(this, data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(layoutManager);
        rvComment.setAdapter(replyAdapter);
        replyAdapter.bindToRecyclerView(rvComment);
        // The header is inflated with no parent. Its child views are cached in fields for
        // showComment and the like toggles, and addHeaderView places it above all reply rows.
        View view = LayoutInflater.from(this).inflate(R.layout.find_comment_info_header, null);
        userHeadIcon = view.findViewById(R.id.civ_user_head_icon);
        userName = view.findViewById(R.id.tv_user_name);
        likeLayout = view.findViewById(R.id.ll_good);
        zanIcon = view.findViewById(R.id.iv_zan);
        goodNumText = view.findViewById(R.id.tv_comment_good_num);
        commentText = view.findViewById(R.id.tv_comment);
        commentTimeText = view.findViewById(R.id.tv_comment_time);
        moreIcon = view.findViewById(R.id.iv_more);
        replyAdapter.addHeaderView(view);
    }

    private static void logKeyboardState(boolean isShowing) {
        Log.d(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
    }

    private void setEditFocus(boolean switchToPanel) {
        if (switchToPanel) {
            editComment.clearFocus();
        } else {
            editComment.requestFocus();
        }
    }

    @Override
    public void initData() {
        // The first load shows the loading state. A pull-to-refresh turns it off, and it stays off
        // for later requests.
        showLoading = true;
        reloadFirstPage();
        // The first listener reloads page 1. The second advances pageIndex before it requests, so
        // showComments appends that page.
        final LoadMoreHelper loadMoreHelper = new LoadMoreHelper(srl, replyAdapter, rvComment);
        loadMoreHelper.setLoadMoreListeners(refreshLayout -> {
                    showLoading = false;
                    reloadFirstPage();
                },
                () -> {
                    pageIndex++;
                    requestReplies();
                });
    }

    // Reloads the replies starting from the first page.
    private void reloadFirstPage() {
        // With pageIndex at 1, showComments replaces the adapter data instead of appending to it.
        pageIndex = 1;
        requestReplies();
    }

    // Requests the current page of replies.
    private void requestReplies() {
        // After onDestroy detaches the view, requests are skipped.
        if (presenter.isViewAttached()) {
            presenter.loadReplies(showLoading, replyId, pageIndex, pageSize);
        }
    }

    @Override
    public void initListener() {
        llTitleBack.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // Sending is only enabled once something was typed after the reply prefix.
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: for a three-character name the prefix is two characters, the name and a
                // colon, so its length is 6. A text of 6 characters keeps Send disabled and grey,
                // and a text of 7 enables it.
                if (charSequence.toString().length() > replyPrefix.length()) {
                    tvSend.setEnabled(true);
                    tvSend.setTextColor(getResources().getColor(R.color.comment_send));
                } else {
                    tvSend.setTextColor(getResources().getColor(R.color.colorTextSmall));
                    tvSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > replyPrefix.length()) {
                    tvSend.setEnabled(true);
                    tvSend.setTextColor(getResources().getColor(R.color.comment_send));
                } else {
                    tvSend.setTextColor(getResources().getColor(R.color.colorTextSmall));
                    tvSend.setEnabled(false);
                }
            }
        });
        likeLayout.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row starts a reply to that reply, with its author's nickname in the
                // prefix and its id as the target.
                CommentEntity entity = (CommentEntity) adapter.getItem(position);
                startReply(entity.getUser().getNickname(), entity.getReply_id() + "");
            }
        });
        replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Like and more taps on a row need a logged-in user. The position passed on lets
                // showResult update that same row.
                if (AppUtils.checkLogin(ReplyInfoActivity.this, true)) {
                    CommentEntity entity = (CommentEntity) adapter.getItem(position);
                    if (view.getId() == R.id.ll_good) {
                        if (presenter.isViewAttached()) {
                            // An is_digg of 1 means the reply is already liked, so the tap sends
                            // "del"; any other value sends "add".
                            if (entity.getIs_digg() == 1) {
                                presenter.applyReplyActionResult(position, entity.getReply_id() + "", "del");
                            } else {
                                presenter.applyReplyActionResult(position, entity.getReply_id() + "", "add");
                            }
                        }
                    }
                    if (view.getId() == R.id.iv_more) {
                        // The dialog learns whether the current user wrote this reply, by
                        // comparing uids, and carries the reply id for onReport or onDelete.
                        new ReportAndDelDialog(ReplyInfoActivity.this, entity.getUser().getUid() == PrefsHelper.getUid(), entity.getReply_id() + "").setListener(ReplyInfoActivity.this).show();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back is checked before the login check, so it works while logged out.
        if (view.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
        if (AppUtils.checkLogin(this, true)) {
            if (view.getId() == R.id.tv_send) {
                if (presenter.isViewAttached()) {
                    String text = editComment.getText().toString();
                    // Drops the prefix before sending. Example: a prefix of length 6 and a text of
                    // length 11 send characters 6 to 10.
                    String subContent = TextUtils.substring(text, replyPrefix.length(), text.length());
                    presenter.postReply(newsId, subContent, replyId, atUserId, targetReplyId);
                }
            }
            if (view.getId() == R.id.ll_good) {
                diggComment();
            }
            if (view.getId() == R.id.iv_more) {
                // Same dialog as for a row, but for the header comment, using replyUserId and
                // replyId.
                new ReportAndDelDialog(this, replyUserId == PrefsHelper.getUid(), replyId).setListener(this).show();
            }
        }
    }

    @Override
    public void onCommentClick() {
        // The header's reply action answers the header comment itself, naming its author.
        startReply(userName.getText().toString(), replyId);
    }

    /**
     * The replyId parameter is the target of this reply and shadows the field, so the field is
     * read only as this.targetReplyId.
     */
    private void startReply(String name, String replyId) {
        if (AppUtils.checkLogin(this, true)) {
            bottomComment.setVisibility(View.GONE);
            lyCommentEdit.setVisibility(View.VISIBLE);
            // Keep the typed text when replying to the same target again.
            if (this.targetReplyId == null || this.targetReplyId.isEmpty() || !this.targetReplyId.equals(replyId)) {
                replyPrefix = "回复" + name + ":";
                SpannableString spannableString = new SpannableString(replyPrefix);
                // Greys the prefix. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed after it from taking
                // that colour, and the cursor is placed at its end.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextSmall)), 0, replyPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                editComment.setText(spannableString);
                editComment.setSelection(replyPrefix.length());
            }
            KPSwitchConflictUtil.showKeyboard(panelRoot, editComment);
            replying = true;
            // Stored after the comparison above, so the next startReply can tell whether the
            // target changed.
            this.targetReplyId = replyId;
        }
    }

    @Override
    public void onGoodClick() {
        diggComment();
    }

    /**
     * Sends the current diggAction. The icon and count change only when showDiggToggled reports
     * success.
     */
    private void diggComment() {
        if (AppUtils.checkLogin(this, true)) {
            if (presenter.isViewAttached()) {
                presenter.applyReplyAction(replyId, diggAction);
            }
        }
    }

    @Override
    public void onShareClick() {
        // Sharing is skipped until showShareData has supplied data. The callbacks take no action.
        if (shareData != null) {
            new ShareWayDialog(this).setShareData(shareData).setCallback(new ShareHelper.ShareCallback() {
                @Override
                public void onComplete(int platform_id, HashMap<String, Object> data) {

                }

                @Override
                public void onError(int platform_id, Throwable error) {

                }

                @Override
                public void onCancel(int platform_id) {

                }
            }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The first Back closes the editor and the second finishes. The text and targetReplyId are
        // kept, so reopening the same target resumes the draft.
        if (replying) {
            lyCommentEdit.setVisibility(View.GONE);
            bottomComment.setVisibility(View.VISIBLE);
            replying = false;
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        } else {
            finish();
        }
    }

    @Override
    public void showComment(CommentEntity entity) {
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
        // Only DateUtils.formatAndParse throws ParseException, and it is the last call. A bad
        // ctime therefore leaves the time text unchanged while the other fields are already
        // updated.
        try {
            userName.setText(entity.getUser().getNickname());
            GlideImageLoader.displayHeadImage(this, entity.getUser().getHeadimgurl(), userHeadIcon);
            atUserId = entity.getUser().getUid() + "";
            // An is_digg of 0 means not liked. Any other value is treated as liked, and the next
            // tap sends "del".
            if (entity.getIs_digg() == 0) {
                zanIcon.setImageResource(R.drawable.find_un_zan_small);
                bottomComment.setHaveZan(false);
                diggAction = "add";
            } else {
                zanIcon.setImageResource(R.drawable.find_zan_small);
                bottomComment.setHaveZan(true);
                diggAction = "del";
            }
            replyCount = entity.getReply_count();
            diggCount = entity.getDigg_count();
            replyUserId = entity.getUser().getUid();
            // A count of zero or below shows the fixed word instead of a number.
            if (diggCount > 0) {
                goodNumText.setText(diggCount + "");
            } else {
                goodNumText.setText("赞");
            }
            commentText.setText(entity.getContent());
            commentTimeText.setText(DateUtils.formatAndParse(entity.getCtime(), "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showComments(List<CommentEntity> comments) {
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
        if (pageIndex == 1) {
            replyAdapter.replaceData(comments);
        } else {
            replyAdapter.addData(comments);
        }
        // Exactly pageSize items is taken as a full page, so more may follow. A null or shorter page
        // ends load-more.
        if (comments != null && comments.size() == pageSize) {
            replyAdapter.loadMoreComplete();
        } else {
            replyAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showRepliesFailed() {
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
    }

    @Override
    public void showDiggToggled() {
        // Applies the confirmed toggle locally. Example: with "add" and a count of 4, the view
        // shows 5, the next action becomes "del", and an event is posted with way 1. With "del"
        // and a count of 1, the count drops to 0, the word is shown and way 0 is posted.
        if (diggAction.equals("add")) {
            zanIcon.setImageResource(R.drawable.find_zan_small);
            bottomComment.setHaveZan(true);
            diggCount++;
            goodNumText.setText(diggCount + "");
            diggAction = "del";
            postDiggEvent(diggCount, 1);
        } else {
            zanIcon.setImageResource(R.drawable.find_un_zan_small);
            bottomComment.setHaveZan(false);
            diggCount--;
            if (diggCount > 0) {
                goodNumText.setText(diggCount + "");
            } else {
                goodNumText.setText("赞");
            }
            diggAction = "add";
            postDiggEvent(diggCount, 0);
        }
    }

    /**
     * Posts the new count, the direction (1 liked, 0 unliked) and replyId, for EventBus
     * subscribers elsewhere.
     */
    private void postDiggEvent(int diggCount, int diggWay) {
        CommentDiggEvent diggEvent = new CommentDiggEvent(diggCount, diggWay, replyId);
        EventBus.getDefault().post(diggEvent);
    }

    @Override
    public void showResult(int position, String diggAction) {
        if (diggAction.equals("add")) {
            replyAdapter.getData().get(position).setIs_digg(1);
            replyAdapter.getData().get(position).setDigg_count(replyAdapter.getData().get(position).getDigg_count() + 1);
        } else {
            replyAdapter.getData().get(position).setIs_digg(0);
            replyAdapter.getData().get(position).setDigg_count(replyAdapter.getData().get(position).getDigg_count() - 1);
        }
        // Offset by one for the header view.
        replyAdapter.notifyItemChanged(position + 1);
    }

    @Override
    public void showReportSent() {
        ToastUtil.showShort("举报成功");
    }

    @Override
    public void showReplyDeleted(String deletedId) {
        ToastUtil.showShort("删除成功");
        // If the header comment itself was deleted, an event flagged as deleted is posted with
        // replyCount + 1 and the screen closes. Otherwise replyCount drops by one, a count of 1
        // with isPost 0 is posted, and rows whose id matches are removed.
        if (replyId.equals(deletedId)) {
            postCommentEvent(replyCount + 1, 0, true);
            finish();
        } else {
            replyCount--;
            postCommentEvent(1, 0, false);
            for (int i = 0; i < replyAdapter.getData().size(); i++) {
                if ((replyAdapter.getItem(i).getReply_id() + "").equals(deletedId)) {
                    replyAdapter.remove(i);
                }
            }
        }
    }

    /**
     * The replyCount parameter shadows the field. The deleted flag is set only when isExit is
     * true, and every event is tagged with replyId.
     */
    private void postCommentEvent(int replyCount, int isPost, boolean isExit) {
        ReplyCountEvent replyCountEvent = new ReplyCountEvent(replyCount, isPost);
        if (isExit) {
            replyCountEvent.setCommentDeleted(isExit);
        }
        replyCountEvent.setReplyId(replyId);
        EventBus.getDefault().post(replyCountEvent);
    }

    @Override
    protected ImmersionBar initStateBar() {
        return null;
    }

    @Override
    public void showReplyPosted(CommentEntity comment) {
        // The new reply goes to data index 0, just below the header. When it is the only row,
        // load-more is marked as ended.
        replyAdapter.addData(0, comment);
        if (replyAdapter.getData().size() == 1) {
            replyAdapter.loadMoreEnd();
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        lyCommentEdit.setVisibility(View.GONE);
        bottomComment.setVisibility(View.VISIBLE);
        // Clearing the text also disables Send through the watcher; with the target forgotten,
        // the next reply starts again from its prefix, even to the same target.
        editComment.setText("");
        targetReplyId = null;
        // Counts the new reply locally and posts a count of 1 with isPost 1.
        replyCount++;
        postCommentEvent(1, 1, false);
    }

    @Override
    public void showShareData(ShareDataEntity shareData) {
        this.shareData = shareData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detachView, the guarded calls above stop reaching the presenter.
        presenter.detachView();
    }

    @Override
    public void onReport(String id) {
        // The reason chosen in ReportDialog is sent along with the id that came from
        // ReportAndDelDialog. The result arrives in showReportSent.
        new ReportDialog(this)
                .setListener(reason -> reportComment(id, reason)).show();
    }

    private void reportComment(String id, String reason) {
        if (presenter.isViewAttached()) {
            presenter.reportReply(id, reason);
        }
    }

    @Override
    public void onDelete(String id) {
        // The result arrives in showReplyDeleted, which tells the header comment apart from a
        // reply by its id.
        if (presenter.isViewAttached()) {
            presenter.deleteReply(id);
        }
    }
}
