/*
 * Shows a video news item: a player at the top, then a comment list whose header holds the title,
 * HTML body, like count and a sort bar, plus a bottom bar for commenting, liking, sharing and
 * jumping. initView attaches a NewsDetailPresenter, and initData, pull-to-refresh, the sort toggle
 * and load-more all go through requestComments. The presenter answers through the NewsDetailView
 * callbacks. showComments creates the adapter and inflates the header on its first call, so the
 * header views are null until then and showNewsInfo and showReplyOrder need it to have run first.
 * The shared state is page, sortOrder, reloadingInTurn, zanAction/zanCount and commentCount, which
 * EventBus events from the reply screen also adjust.
 */
package com.dordeno.find.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.commitlibrary.common_entity.AttachEntity;
import com.dordeno.commitlibrary.common_entity.ShareDataEntity;
import com.dordeno.commitlibrary.dialog.CustomPopup;
import com.dordeno.commitlibrary.dialog.ShareWayDialog;
import com.dordeno.commitlibrary.model.CommentDiggEvent;
import com.dordeno.commitlibrary.model.ReplyCountEvent;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.DensityUtil;
import com.dordeno.commitlibrary.utils.ShareHelper;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.commitlibrary.video.NoWifiVideoPlayerWidget;
import com.dordeno.commitlibrary.video.NoWifiVolumeAfterFullscreen;
import com.dordeno.commitlibrary.widget.BottomCommentView;
import com.dordeno.commitlibrary.widget.HtmlView;
import com.dordeno.commitlibrary.widget.ScrollListener;
import com.dordeno.find.R;
import com.dordeno.find.R2;
import com.dordeno.find.adapter.CommentAdapter;
import com.dordeno.find.entity.CommentEntity;
import com.dordeno.find.entity.NewsInfoEntity;
import com.dordeno.find.entity.ReplyEntity;
import com.dordeno.find.presenter.NewsDetailPresenter;
import com.dordeno.find.view.NewsDetailView;
import com.gyf.immersionbar.ImmersionBar;
import com.junglezhang.dragimageviewlib.DragImageViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoNewsInfoActivity extends BaseActivity implements BottomCommentView.CommentActionListener, NewsDetailView {

    /**
     * 顶部标题栏
     */
    @BindView(R2.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R2.id.title)
    RelativeLayout title;

    /**
     * 视频布局
     */
    @BindView(R2.id.jzvd_news_video)
    NoWifiVideoPlayerWidget jzvdNewsVideo;
    @BindView(R2.id.rl_video)
    RelativeLayout rlVideo;

    /**
     * 评论展示
     */
    @BindView(R2.id.bottom_comment)
    BottomCommentView bottomComment;
    @BindView(R2.id.edit_comment)
    EditText editComment;
    @BindView(R2.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R2.id.panel_root)
    KPSwitchPanelLinearLayout panelRoot;
    @BindView(R2.id.ly_comment_edit)
    LinearLayout lyCommentEdit;

    @BindView(R2.id.srl)
    SmartRefreshLayout srl;

    /**
     * Inflated in the first showComments call and added as the adapter header. Because of it,
     * adapter position = data index + 1, which is why the item refreshes below add 1.
     */
    View headerView;
    TextView newsTitle;
    ImageView ivSmallZan;
    HtmlView htmlView;
    TextView goodNum;
    LinearLayout llGoodClick;

    /**
     * These "This" views belong to the sort bar in the activity layout, shown over the list once
     * the header scrolls away. The header keeps its own copies (llInTurn, ivInTurn, tvInTurn,
     * tvCommentNum), and the code updates both sets together.
     */
    @BindView(R2.id.iv_in_turn)
    ImageView ivInTurnThis;
    @BindView(R2.id.tv_in_turn)
    TextView tvInTurnThis;
    @BindView(R2.id.tv_comment_num)
    TextView tvCommentNumThis;
    @BindView(R2.id.ll_in_turn)
    LinearLayout llInTurnThis;
    LinearLayout llInTurn;
    @BindView(R2.id.ll_turn)
    LinearLayout llTurnThis;
    LinearLayout llTurn;
    View goTopView;
    ImageView ivInTurn;
    TextView tvInTurn;
    TextView tvCommentNum;
    /**
     * 43dp in pixels, set in initView. It is the top offset when jumping to the comments and is
     * subtracted from the header height to get scrollThreshold.
     */
    int toolbarHeight;
    /**
     * Header height minus toolbarHeight, recomputed on each onScrollOffset call. It stays 0 until
     * the first such callback.
     */
    int scrollThreshold = 0;
    @BindView(R2.id.rl_no_network)
    RelativeLayout rlNoNetwork;

    /**
     * 资源
     */
    private ShareDataEntity shareData;

    /**
     * 变量
     */
    private String videoCoverUrl;
    private String videoUrl;
    /**
     * Holds the raw body from the server, then the full wrapped HTML page built in showNewsInfo.
     */
    private String content = "";
    /**
     * True while the comment input row replaces the bottom bar. onBackPressed uses it to close the
     * input instead of the screen.
     */
    private boolean commentEditing = false;
    /**
     * Set by the sort toggle so that the reloaded list scrolls to the comments. Cleared by
     * initData, pull-to-refresh and showReplyOrder.
     */
    private boolean reloadingInTurn = false;
    private String newsId;
    /**
     * 1-based comment page. Page 1 replaces the list and higher pages append to it.
     */
    private int page = 1;
    /**
     * "DESC" or "ASC". Toggled locally, then overwritten by the order the server reports in
     * showReplyOrder.
     */
    private String sortOrder = "DESC";
    /**
     * The action to send on the next news like tap: "add" while not liked, "del" while liked.
     */
    private String zanAction = "add";
    /**
     * Filled on the first image preview and reused by every later preview.
     */
    private List<AttachEntity> imageAttachments = new ArrayList<>();
    private int commentCount = 0;
    private int zanCount = 0;

    private NewsDetailPresenter presenter;
    private CommentAdapter commentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_info;
    }

    @Override
    protected ImmersionBar initStateBar() {
        return null;
    }

    @Override
    public void initView() {
        // Must be set before any scroll callback or scrollToComments, since both read it.
        toolbarHeight = DensityUtil.dip2px(this, 43f);

        presenter = new NewsDetailPresenter();
        // Attached before any request. requestComments and the like and send handlers skip the
        // presenter unless a view is attached.
        presenter.attachView(this);
        // Anchor for the one-time go-top guide popup shown in the scroll listener.
        goTopView = bottomComment.findViewById(R.id.iv_comment_and_go_top);

        //获取到控件后再进行设置
        tvTitle.setVisibility(View.GONE);
        tvRightText.setVisibility(View.GONE);
        ivRightImage.setVisibility(View.GONE);

        //获取新闻ID
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, and the value is passed to the
        // presenter unchanged.
        newsId = intent.getStringExtra("news_id");

        bottomComment.setCommentActionListener(this);
        // Placeholder until showNewsInfo supplies the real reply count.
        bottomComment.setCommentNum(0);

        // 监听键盘显示状态
        KeyboardUtil.attach(this, panelRoot, isShowing -> logKeyboardState(isShowing));
        // 表情按钮在面板和键盘之间切换
        KPSwitchConflictUtil.attach(panelRoot, ivEmoji, editComment, switchToPanel -> focusCommentInput(switchToPanel));

        // The lambda returns false, so touches still reach the list and scrolling works.
        rvComment.setOnTouchListener((view, motionEvent) -> onRecyclerTouch(view, motionEvent));
    }

    private void loadNextPage() {
        // Incremented before the request so showComments sees page > 1 and appends instead of
        // replacing.
        page++;
        requestComments();
    }

    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the like branch requires login. The reply-screen branch below runs whether or not
        // the user is logged in.
        if(AppUtils.checkLogin(this, true)){
            if (view.getId() == R.id.ll_good) {
                CommentEntity item = (CommentEntity) adapter.getItem(position);
                if(presenter.isViewAttached()) {
                    // is_digg 1 means already liked, so "del" is sent, otherwise "add". The
                    // position comes back in showResult to update that row.
                    if(item.getIs_digg() == 1){
                        presenter.likeReply(position,""+item.getReply_id(),"del");
                    }else {
                        presenter.likeReply(position,""+item.getReply_id(),"add");
                    }
                }
            }
        }

        // Both the reply text and the nested reply list open the reply screen. Ids become strings
        // by concatenation with "".
        if (view.getId() == R.id.tv_comment_reply || view.getId() == R.id.rv_comment_reply) {
            Intent intent = new Intent(this, ReplyInfoActivity.class);
            intent.putExtra("reply_id",""+((CommentEntity) adapter.getItem(position)).getReply_id());
            intent.putExtra("news_id",""+((CommentEntity) adapter.getItem(position)).getNews_id());
            startActivity(intent);
        }
    }

    /**
     * Target of CommentAdapter's own child click callback. It builds the same intent as
     * onCommentItemClick but reads the item directly from commentAdapter.
     */
    private void openReplyAt(int position) {
        Intent intent = new Intent(this, ReplyInfoActivity.class);
        intent.putExtra("reply_id",""+commentAdapter.getItem(position).getReply_id());
        intent.putExtra("news_id",""+commentAdapter.getItem(position).getNews_id());
        startActivity(intent);
    }

    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ReplyInfoActivity.class);
        intent.putExtra("reply_id",""+((CommentEntity) adapter.getItem(position)).getReply_id());
        intent.putExtra("news_id",""+((CommentEntity) adapter.getItem(position)).getNews_id());
        startActivity(intent);
    }

    // 打印键盘显示状态
    private static void logKeyboardState(boolean isShowing) {
        Log.d("NewsInfoActivity", String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
    }

    // 切换面板时处理输入框焦点
    private void focusCommentInput(boolean switchToPannel) {
        if (switchToPannel) {
            editComment.clearFocus();
        } else {
            editComment.requestFocus();
        }
    }

    private int firstVisibleTop = 0;
    private int firstVisiblePosition = 0;

    // 触摸列表时收起键盘和面板
    private boolean onRecyclerTouch(View v, MotionEvent event) {

        // Only ACTION_UP collapses the keyboard and panel and brings back the bottom bar, so a
        // drag in progress is not interrupted.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);

            lyCommentEdit.setVisibility(View.GONE);
            bottomComment.setVisibility(View.VISIBLE);
        }

        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
        return false;
    }

    @Override
    public void initListener() {
        // The activity handles these clicks in onClick. The header's like and sort views get the
        // same listener in showComments once they exist.
        llTitleBack.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        llInTurnThis.setOnClickListener(this);
        //输入框变化改变发送颜色
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is disabled only for an empty string. Whitespace-only text still
                // enables it.
                if (s.toString().isEmpty()) {
                    tvSend.setTextColor(getResources().getColor(R.color.colorTextSmall));
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                    tvSend.setTextColor(getResources().getColor(R.color.comment_send));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 无网络情况下的监听事件
        rlNoNetwork.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The first load shows the loading indicator. Pull-to-refresh below turns it off because
        // the refresh header already shows progress.
        showLoading = true;
        reloadingInTurn = false;

        reloadComments();

        // setOnRefreshListener replaces any earlier listener, so calling initData again from the
        // no-network view does not stack listeners.
        srl.setOnRefreshListener(refreshLayout -> {
            showLoading = false;
            reloadingInTurn = false;

            reloadComments();
        });
    }

    private void reloadComments() {
        // Resetting to page 1 makes showComments replace the list rather than append to it.
        page = 1;
        requestComments();
    }

    //跳转图片显示
    private void showImagePreview(List list, int index) {

        // The attachment list is built only while empty. Later calls reuse the first list and only
        // the index changes.
        if (imageAttachments.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                AttachEntity attachment = new AttachEntity();
                attachment.setImg_url((String)list.get(i));
                imageAttachments.add(attachment);
            }
        }

        DragImageViewer.show(this, imageAttachments, index);
    }

    private boolean openWebUrl(String url) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        intent.putExtra("url",url);

        // Opens every link from the HTML body in BaseWebActivity, and the method returns true each
        // time.
        startActivity(intent);
        return true;
    }

    //播放视频
    private void playVideo() {
        title.setVisibility(View.GONE);
        rlVideo.setVisibility(View.VISIBLE);
        jzvdNewsVideo.setVisibility(View.VISIBLE);
        // Sizes the player to the window width at 16:9. The division comes first, so for a width
        // of 1080: 1080 / 16 = 67, and 67 * 9 = 603 px high.
        int winWidth = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams)jzvdNewsVideo.getLayoutParams();
        thumbParams.width = winWidth;
        thumbParams.height = (winWidth / 16) * 9;
        jzvdNewsVideo.setLayoutParams(thumbParams);

        NoWifiVolumeAfterFullscreen.volumeSetting = 6;

        NoWifiVideoPlayerWidget.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        jzvdNewsVideo.setUp(videoUrl, "");
        Glide.with(this).load(videoCoverUrl).into(jzvdNewsVideo.thumbImageView);
        // A programmatic click on the start button starts playback without the reader tapping.
        jzvdNewsVideo.startButton.performClick();
    }

    private void requestComments() {
        if (presenter.isViewAttached()) {
            // Passes all of the list state in one call: loading flag, order, news id, page and
            // whether this is a sort reload.
            presenter.loadNewsDetail(showLoading,sortOrder,newsId,page,reloadingInTurn);
        }
    }

    @Override
    public void onClick(View v) {
        //关闭本页面：顶部标题栏图片
        if (v.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
        //关闭本页面：顶部标题栏文字
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        }
        if(v.getId() == R.id.ll_in_turn){
            // Any value other than "ASC" flips to "ASC". The reload then runs with the loading
            // indicator and scrolls to the comments.
            if(sortOrder.equals("ASC")){
                sortOrder = "DESC";
            }else {
                sortOrder = "ASC";
            }
            showLoading = true;
            reloadingInTurn = true;

            reloadComments();
        }

        //无网络情况下点击重新进行动作
        if (v.getId() == R.id.rl_no_network) {
            // Hides the error view and reruns the whole first load through initData.
            rlNoNetwork.setVisibility(View.GONE);
            initData();
        }
        // Sending a comment and the header like both need login. toggleNewsZan checks login again
        // before sending.
        if(AppUtils.checkLogin(this,true)){
            //点击了发送评论
            if (v.getId() == R.id.tv_send) {
                if (presenter.isViewAttached()) {
                    presenter.sendReply(newsId,editComment.getText().toString());
                }
            }
            //点击了点赞
           if (v.getId() == R.id.ll_good_click) {
                toggleNewsZan();            }

        }

    }

    @Override
    public void onBackPressed() {
        if (jzvdNewsVideo != null) {
            // The player gets the first chance to handle back. If it returns true, the screen
            // stays open.
            if (NoWifiVideoPlayerWidget.backPress()) {
                return;
            }
        }
        // A second back press with the input open only closes the input and keyboard. Otherwise
        // the activity finishes.
        if (commentEditing) {
            lyCommentEdit.setVisibility(View.GONE);
            bottomComment.setVisibility(View.VISIBLE);
            commentEditing = false;

            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
            return;
        }
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player only if it is actually playing when the screen stops.
        if (jzvdNewsVideo.currentState == Jzvd.CURRENT_STATE_PLAYING) {
            NoWifiVideoPlayerWidget.releaseAllVideos();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (jzvdNewsVideo.currentState == Jzvd.CURRENT_STATE_PREPARING) {
            NoWifiVideoPlayerWidget.goOnPlayOnPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jzvdNewsVideo.currentState == Jzvd.CURRENT_STATE_PAUSE) {
            NoWifiVideoPlayerWidget.goOnPlayOnResume();
        }
        if (jzvdNewsVideo.currentState == Jzvd.CURRENT_STATE_NORMAL) {
            playVideo();
        }

        // Registration happens in onResume and is guarded against registering twice. Unregistering
        // happens only in onDestroy, so events still arrive while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onCommentClick() {

            //登录后打开评论输入框
            if(AppUtils.checkLogin(this,true)){
                bottomComment.setVisibility(View.GONE);
                lyCommentEdit.setVisibility(View.VISIBLE);
                // Opens the keyboard on the comment input as the row becomes visible.
                // commentEditing lets back close it.
                KPSwitchConflictUtil.showKeyboard(panelRoot, editComment);

                commentEditing = true;
            }

    }

    @Override
    public void onGoTopClick() {
        // Uses the position saved by scrollToComments. For a saved position above 0, or 0 scrolled
        // at least scrollThreshold, it jumps to the top. Otherwise it restores the saved spot,
        // e.g. saved position 0 at top -50 with threshold 400 gives 50 < 400, so it scrolls to (0,
        // -50).
        if ((firstVisiblePosition == 0 && (-firstVisibleTop) >= scrollThreshold) || firstVisiblePosition > 0) {
            rvComment.scrollToPosition(0);
        } else {
            if (rvComment.getLayoutManager() != null && firstVisiblePosition >= 0) {
                ((LinearLayoutManager)rvComment.getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, firstVisibleTop);
            }
        }
    }

    @Override
    public void onLikeClick() {
        toggleNewsZan();
    }

    @Override
    public void openShareDialog() {
        // Share does nothing until showShareData has delivered data. The result callbacks are
        // empty.
        if (shareData != null) {
            // 详情分享按钮监听
            new ShareWayDialog(this)
                    .setShareData(shareData)
                    .setCallback(new ShareHelper.ShareCallback() {
                        @Override
                        public void onComplete(int platform, HashMap<String, Object> data) {
                        }

                        @Override
                        public void onError(int platform, Throwable t) {
                        }

                        @Override
                        public void onCancel(int platform) {
                        }
                    })
                    .show();
        }
    }

    @Override
    public void scrollToComments() {
        // Saves the current first visible position and its top offset before jumping to the
        // comments. onGoTopClick can then return the reader there.
        View firstVisibleChild = rvComment.getLayoutManager().getChildAt(0);

        if (firstVisibleChild != null) {
            firstVisibleTop = firstVisibleChild.getTop();
            firstVisiblePosition = rvComment.getLayoutManager().getPosition(firstVisibleChild);
        }

        LinearLayoutManager manager = ((LinearLayoutManager)rvComment.getLayoutManager());
        assert manager != null;
        // Position 1 is the first comment because the header is 0. The toolbarHeight offset keeps
        // the comment below the title area.
        manager.scrollToPositionWithOffset(1, toolbarHeight);
    }

    @Override
    public void showNewsInfo(NewsInfoEntity newsInfoEntity) {
        // Ends the pull-to-refresh animation only if a refresh is in progress.
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }

        // Writes to header views, so showComments must already have run.
        tvCommentNum.setText(""+newsInfoEntity.getReply_count());
        tvCommentNumThis.setText(""+newsInfoEntity.getReply_count());
        bottomComment.setCommentNum(newsInfoEntity.getReply_count());
        commentCount = newsInfoEntity.getReply_count();
        newsTitle.setText(newsInfoEntity.getTitle());
        newsTitle.setTextIsSelectable(true);
        zanCount = newsInfoEntity.getDigg_count();
        // A zero count shows the word label "赞" instead of the digit 0.
        if(zanCount == 0){
            goodNum.setText("赞");
        }else {
            goodNum.setText(""+zanCount);
        }

        content = newsInfoEntity.getContent();
        // getVideo_attach() is dereferenced directly, so the response must include a video
        // attachment.
        videoUrl = newsInfoEntity.getVideo_attach().getVideo_url();
        videoCoverUrl = newsInfoEntity.getVideo_attach().getImage_path();
        // is_digg 1 means the reader already liked the item, so the next tap must send "del".
        if(newsInfoEntity.getIs_digg()==1){
            zanAction = "del";
            ivSmallZan.setImageResource(R.drawable.find_zan_small);
            bottomComment.setHaveZan(true);
        }else {
            zanAction = "add";
            ivSmallZan.setImageResource(R.drawable.find_un_zan_small);
            bottomComment.setHaveZan(false);
        }

        //显示视频
        if (videoCoverUrl != null && videoUrl != null) {
            playVideo();
        }

        // Wraps the body in a page with a fixed viewport and CSS that limits images to 100% of the
        // width with auto height.
        content = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'><meta name='viewport' content='width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0,user-scalable=no'>" +
                "<style>*{margin: 0;padding: 0;}body{font-size: 12pt;} img{MAX-WIDTH: 100%!important;HEIGHT: auto!important;" +
                "width:expression(this.width > 300 ? 100%!important; : this.width)!important;} </style></head><body>" +
                "<div id='content'>" +
                content +
                "</div></body></html>";
        // Image taps open the drag image viewer at the tapped index, and link taps open the web
        // activity.
        htmlView.setOnImageClickListener((images, position) -> {
                    showImagePreview(images, position);
                })
                .setOnUrlClickListener(url -> openWebUrl(url))
                .setHtml(content);
    }

    @Override
    public void showNewsDiggToggled() {

        // Applies the toggle locally after the server confirms, using the action that was sent.
        // For example, "add" at 0 gives 1 and shows "1", and "del" at 1 gives 0 and shows "赞".
        if(zanAction.equals("add")){
            bottomComment.setHaveZan(true);
            ivSmallZan.setImageResource(R.drawable.find_zan_small);
            zanCount ++;
            goodNum.setText(""+zanCount);
            zanAction = "del";
        }else{
            bottomComment.setHaveZan(false);
            ivSmallZan.setImageResource(R.drawable.find_un_zan_small);
            zanCount --;
            if(zanCount==0){
                goodNum.setText("赞");
            }else {
                goodNum.setText(""+zanCount);
            }
            zanAction = "add";
        }
    }

    @Override
    public void showNetworkError() {

        rlNoNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareData(ShareDataEntity shareData) {
        this.shareData = shareData;
    }

    @Override
    public void showComments(List<CommentEntity> comments) {
        // Runs only on the first result. It builds the layout manager, adapter, header and
        // listeners, so later calls only change the data.
        if(commentAdapter == null){
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rvComment.setLayoutManager(manager);
            commentAdapter = new CommentAdapter(this, this,comments);
            headerView = LayoutInflater.from(this).inflate(R.layout.find_news_info_header, null);
            newsTitle = headerView.findViewById(R.id.tv_news_title);
            ivSmallZan = headerView.findViewById(R.id.iv_small_zan);
            htmlView = headerView.findViewById(R.id.tv_html);
            goodNum = headerView.findViewById(R.id.tv_good_num);
            llGoodClick = headerView.findViewById(R.id.ll_good_click);
            llTurn = headerView.findViewById(R.id.ll_turn);
            tvInTurn= headerView.findViewById(R.id.tv_in_turn);
            ivInTurn = headerView.findViewById(R.id.iv_in_turn);
            llInTurn = headerView.findViewById(R.id.ll_in_turn);
            llGoodClick.setOnClickListener(this);
            llInTurn.setOnClickListener(this);
            tvCommentNum = headerView.findViewById(R.id.tv_comment_num);

            commentAdapter.bindToRecyclerView(rvComment);
            // setHeaderAndEmpty(true) keeps the header visible when there are no comments and the
            // empty layout shows.
            commentAdapter.setEmptyView(R.layout.comment_empty_layout);
            commentAdapter.addHeaderView(headerView);
            commentAdapter.setHeaderAndEmpty(true);

            commentAdapter.setOnLoadMoreListener(() -> loadNextPage());
            commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentChildClick(adapter, view, position));
            commentAdapter.setChildClickListener(position -> openReplyAt(position));
            commentAdapter.setOnItemClickListener((adapter, view, position) -> onCommentItemClick(adapter, view, position));
            rvComment.addOnScrollListener(new ScrollListener() {
                /** Set once the guide popup is up, so later scroll callbacks don't stack more. */
                private boolean guideShown;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager m = recyclerView.getLayoutManager();
                    if(m instanceof LinearLayoutManager){
                        SharedPreferences preferences = PrefsHelper.getAppPrefs();
                        int goTopGuideCount = preferences.getInt("find_count", 0);
                        int firstVisibleItem = ((LinearLayoutManager) m).findFirstVisibleItemPosition();
                        // Hides go-top while the first item is visible and scrolled less than
                        // scrollThreshold, and the list can still scroll down or cannot scroll up.
                        // Any other state shows it.
                        if ((-rvComment.getLayoutManager().getChildAt(0).getTop() < scrollThreshold && (rvComment.canScrollVertically(1) || !rvComment.canScrollVertically(-1)) && firstVisibleItem == 0)) {
                            bottomComment.hideGoTop();
                        } else {
                            bottomComment.showGoTop();
                            // The guide popup appears only while "find_count" is 0, once on this
                            // screen. Dismissing it stores 1, so it is shown once per install.
                            if(goTopGuideCount == 0 && !guideShown){
                                CustomPopup popup = new CustomPopup.Builder(getContext())
                                        .setLayoutId(R.layout.find_go_top_guild_text)
                                        .setOnDismissListener(() -> resetFindHint())
                                        .create();
                                //在pop(v)中，v的上方显示弹窗popup，先获取v的高度，
                                int vHeight= goTopView.getMeasuredHeight();
                                //宽度
                                int vWidth= goTopView.getMeasuredWidth();
                                // Puts the popup above the anchor, centred on it. For example, an
                                // anchor 100 wide with a popup 300 wide gives offsetX = 150 - 50 =
                                // 100, passed as -100 to shift left.
                                int offsetY = -(vHeight + popup.getHeight());
                                int offsetX = popup.getWidth()/2 - vWidth/2;

                                popup.showAsDropDown(goTopView,-offsetX,offsetY);
                                guideShown = true;
                            }
                        }
                    }
                }

                private void resetFindHint(){
                    SharedPreferences preferences = PrefsHelper.getAppPrefs();
                    preferences.edit()
                            .putInt("find_count", 1)
                            .apply();
                }

                @Override
                public void onScrollOffset(int offset) {
                    // The pinned sort bar appears once the offset passes the header height minus
                    // the toolbar, or once the header's item is no longer first.
                    scrollThreshold = headerView.getHeight() - toolbarHeight;
                    int firstVisibleItem = manager.findFirstVisibleItemPosition();
                    if (scrollThreshold < offset|| firstVisibleItem > 0 )
                        ViewUtils.show(llTurnThis);
                    else
                        ViewUtils.hide(llTurnThis);
                }
            });
        }
        // page 1 means a fresh load or refresh, so the list is replaced. Later pages are appended.
        if(page == 1){
            commentAdapter.replaceData(comments);
        }else{
            commentAdapter.addData(comments);
        }

        // Assumes pages of 10. A null result, or any size other than 10 (e.g. 7), ends load-more.
        // Exactly 10 allows another page request.
        if (comments == null || comments.size() != 10) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
        }

        // After a sort reload the list jumps to the comments. showReplyOrder does the same and is
        // the callback that clears the flag.
        if (reloadingInTurn) {
            scrollToComments();
        }
    }

    @Override
    public void showLoadFailure() {

        // A failed later page leaves the list as it is. Only a failed first page shows the
        // no-network view.
        if(page == 1){
            rlNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    private void toggleNewsZan() {
        // 点赞
        // 每当点击一次就询问后台一次，如果是取消赞则是"del"
        if(AppUtils.checkLogin(this,true)){
            if(presenter.isViewAttached()){
                // Sends the current zanAction. The local state changes only when
                // showNewsDiggToggled confirms it.
                presenter.sendNewsAction(newsId,zanAction);
            }
        }
    }

    @Override
    public void showReplyOrder(String order) {
        // The server's order replaces the local toggle, so the next tap flips from what the server
        // reported.
        sortOrder = order;
        // Keeps the comment section in view after a sort change has reloaded the list; the pages
        // loaded after it keep their place.
        if(reloadingInTurn){
            scrollToComments();
            reloadingInTurn = false;
        }

        // "DESC" gets the reverse icon and muted colour. Any other value gets the forward icon and
        // the main colour, on both bars.
        if(order.equals("DESC")){
            ivInTurn.setImageResource(R.drawable.find_reverse);
            ivInTurnThis.setImageResource(R.drawable.find_reverse);
            tvInTurn.setText("倒序");
            tvInTurnThis.setText("倒序");
            tvInTurn.setTextColor(getResources().getColor(R.color.colorTextMiddle));
            tvInTurnThis.setTextColor(getResources().getColor(R.color.colorTextMiddle));
        }else{
            ivInTurn.setImageResource(R.drawable.find_positive);
            ivInTurnThis.setImageResource(R.drawable.find_positive);
            tvInTurn.setText("正序");
            tvInTurnThis.setText("正序");
            tvInTurn.setTextColor(getResources().getColor(R.color.colorMain));
            tvInTurnThis.setTextColor(getResources().getColor(R.color.colorMain));
        }

    }

    @Override
    public void showReplySent(ReplyEntity reply) {
        //发送成功取消软键盘
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        // Adds one to the count on all three labels without reloading the list.
        commentCount ++;
        tvCommentNum.setText(""+(commentCount));
        tvCommentNumThis.setText(""+(commentCount));
        bottomComment.setCommentNum(commentCount);
        lyCommentEdit.setVisibility(View.GONE);
        bottomComment.setVisibility(View.VISIBLE);
        editComment.setText("");
        commentEditing = false;
        // The new reply goes to data index 0, just under the header, whatever the sort order.
        commentAdapter.addData(0,reply.getReplay_content());
    }

    @Override
    public void showResult(int changePosition,String action) {
        // "add" marks the comment liked and adds one to its count. Any other action marks it not
        // liked and subtracts one.
        if(action.equals("add")){
            commentAdapter.getData().get(changePosition).setIs_digg(1);
            commentAdapter.getData().get(changePosition).setDigg_count(commentAdapter.getData().get(changePosition).getDigg_count() + 1);
        }else {
            commentAdapter.getData().get(changePosition).setIs_digg(0);
            commentAdapter.getData().get(changePosition).setDigg_count(commentAdapter.getData().get(changePosition).getDigg_count() - 1);
        }
        // Adapter position is data index + 1 because of the header. With 5 items, index 2
        // refreshes position 3, while the last index (4) refreshes everything.
        if (changePosition < commentAdapter.getData().size() - 1) {
            commentAdapter.notifyItemChanged(changePosition + 1);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Once detached, the isViewAttached checks skip any further presenter calls.
        presenter.detachView();

        if (jzvdNewsVideo != null) {
            NoWifiVideoPlayerWidget.goOnPlayOnPause();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 对EventBus事件的处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplyCountEvent event){
        Log.e("Event","changeNum"+event.getCount());
        // getIsPost picks the direction: 0 subtracts getCount from the counts and 1 adds it. Other
        // values change nothing but still rewrite the labels below.
        switch (event.getIsPost()) {
            case 0:
                commentCount -= event.getCount();
                if (event.getReplyId() != null) {
                    String replyId = event.getReplyId();
                    int changedIndex = 0;
                    // replyId is parsed with Integer.parseInt on each pass, so it must be a
                    // decimal integer string or the loop throws NumberFormatException.
                    for (int i = 0; i < commentAdapter.getData().size(); i++) {
                        if (commentAdapter.getData().get(i).getReply_id() == Integer.parseInt(replyId)) {
                            commentAdapter.getData().get(i).setReply_count(commentAdapter.getData().get(i).getReply_count() - event.getCount());
                            if (event.isCommentDeleted()) {
                                // The adapter's remove updates the list itself, which is why no
                                // item refresh follows when the comment is deleted.
                                commentAdapter.remove(i);
                            }
                            changedIndex = i;
                        }
                    }
                    if (!event.isCommentDeleted()) {
                        // changedIndex starts at 0, so when no comment matches, the row at adapter
                        // position 1 is still refreshed.
                        commentAdapter.notifyItemChanged(changedIndex + 1);
                    }
                }
                break;
            case 1:
                commentCount += event.getCount();
                if(event.getReplyId() != null){
                    String replyId = event.getReplyId();
                    int changedIndex = 0;
                    for (int i = 0; i < commentAdapter.getData().size(); i++) {
                        if (commentAdapter.getData().get(i).getReply_id() == Integer.parseInt(replyId)) {
                            commentAdapter.getData().get(i).setReply_count(commentAdapter.getData().get(i).getReply_count() + event.getCount());
                            changedIndex = i;
                        }
                    }
                    commentAdapter.notifyItemChanged(changedIndex + 1);
                }
                break;
        }

        // All three count displays are rewritten from commentCount on every event, whichever
        // branch ran.
        tvCommentNum.setText(commentCount + "");
        tvCommentNumThis.setText(commentCount + "");
        bottomComment.setCommentNum(commentCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentDiggEvent event){
        //收到CommentDiggEvent事件后回来的结果,进行回显操作
        if(event.getReplyId() != null){
            String replyId = event.getReplyId();
            int changedIndex = 0;
            for (int i = 0; i < commentAdapter.getData().size(); i++) {
                if (commentAdapter.getData().get(i).getReply_id() == Integer.parseInt(replyId)) {
                    commentAdapter.getData().get(i).setIs_digg(event.getIsDigg());
                    commentAdapter.getData().get(i).setDigg_count(event.getDiggCount());
                    changedIndex = i;
                }
            }
            commentAdapter.notifyItemChanged(changedIndex + 1);
        }

    }
}
