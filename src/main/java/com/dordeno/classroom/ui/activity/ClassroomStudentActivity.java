/*
 * Runs a student's live classroom screen: it keeps the screen on, wires the classroom view and a
 * StudentClassroomPresenter together, and renders what the presenter reports back through the
 * callback methods. Chat text goes into one RoomMsgAdapter shared by a portrait list and the
 * classroom view's own list, so both lists show the same messages. In portrait, system messages
 * pass through a bounded queue drained by a background thread that posts banner show and hide work
 * to the UI thread; in landscape they go to the classroom view. Orientation, lifecycle and back
 * presses are forwarded to the presenter, and viewer counts arrive by EventBus between initView
 * and onDestroy.
 */
package com.dordeno.classroom.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.classroom.R;
import com.dordeno.classroom.R2;
import com.dordeno.classroom.customview.StudentClassroomView;
import com.dordeno.classroom.entity.LiveDetailEntity;
import com.dordeno.classroom.presenter.StudentClassroomPresenter;
import com.dordeno.classroom.ui.dialog.InputDialog;
import com.dordeno.classroom.ui.adapter.RoomMsgAdapter;
import com.dordeno.classroom.view.IAudienceRoomView;
import com.dordeno.classroom.view.StudentCallback;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.classroom.LiveRoom;
import com.dordeno.commitlibrary.classroom.im.ChatMsg;
import com.dordeno.commitlibrary.common_entity.KnowledgePointsEntity;
import com.dordeno.commitlibrary.model.ViewerCountEvent;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.DateUtils;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.dordeno.commitlibrary.widget.CircleImageView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生端直播间
 */

@Route(path = "/classroom/ClassRoomStudentMangerActivity")
public class ClassroomStudentActivity extends BaseActivity implements StudentCallback, IAudienceRoomView {

    /**
     * Classroom view that supplies its own message list and reports user actions to this activity
     * through the StudentCallback set in initListener.
     */
    @BindView(R2.id.class_room_view)
    StudentClassroomView mClassroomView;

    @BindView(R2.id.tv_input_port)
    TextView tvInputPort;

    @BindView(R2.id.iv_live_share)
    ImageView ivLiveShare;

    @BindView(R2.id.rv_msg_port)
    RecyclerView rvMsgPort;
    @BindView(R2.id.rl_live_title)
    RelativeLayout rlLiveTitle;
    @BindView(R2.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R2.id.tvTimePartPort)
    TextView tvTimePartPort;
    @BindView(R2.id.tvClientCount)
    TextView tvClientCount;
    @BindView(R2.id.ll_title_arrow)
    LinearLayout llTitleArrow;
    @BindView(R2.id.iv_title_arrow)
    ImageView ivTitleArrow;
    @BindView(R2.id.ll_sys_info_port)
    LinearLayout llSysInfoPort;
    @BindView(R2.id.tv_sys_title_port)
    TextView tvSysTitlePort;
    @BindView(R2.id.tv_sys_msg_port)
    TextView tvSysMsgPort;
    @BindView(R2.id.rlNotLive)
    RelativeLayout rlNotLive;
    @BindView(R2.id.civTeacherAvatar)
    CircleImageView civTeacherAvatar;
    @BindView(R2.id.tvTeacherName)
    TextView tvTeacherName;
    @BindView(R2.id.tvTeacherIntro)
    TextView tvTeacherIntro;
    @BindView(R2.id.ll_input_container_port)
    LinearLayout llInputContainerPort;

    /**
     * Message list owned by mClassroomView and taken from it in initView; it has no binding
     * annotation, so it stays null until initView runs.
     */
    RecyclerView rvClassroomMsg;

    /**
     * Single adapter shared by rvMsgPort and rvClassroomMsg, so adding one message updates both
     * lists.
     */
    private RoomMsgAdapter msgAdapter;
    private StudentClassroomPresenter presenter;

    //系统消息队列
    private ArrayBlockingQueue<ChatMsg> msgQueue;
    /**
     * Only consumer of msgQueue; it is started once in initData and interrupted in onDestroy.
     */
    private Thread msgThread;
    /**
     * Reused for every banner; its start listener makes the banner visible before the alpha rises.
     */
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;
    private InputDialog inputDialog;
    /**
     * Read from the "did" intent extra, 0 when absent, and passed to the presenter as a string.
     */
    private int classroomId;
    //知识点
    private List<KnowledgePointsEntity> knowledgePoints = new ArrayList<>();

    @Override
    protected ImmersionBar initStateBar() {
        return ImmersionBar.with(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_student;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so viewer count events reach
        // classroomViewRefreshUI only during that span.
        EventBus.getDefault().register(this);
        rvClassroomMsg = mClassroomView.getRvMsg();
    }

    @Override
    public void initData() {
        classroomId = getIntent().getIntExtra("did", 0);
        //透明度动画
        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(1000);
        // The banner is shown as soon as the fade-in starts, so it is visible while the alpha
        // climbs from 0 to 1 over 1000 ms.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ViewUtils.show(llSysInfoPort);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //淡出动画
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(1000);
        //结束动画监听器
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // The banner is removed from layout only after the 1000 ms fade-out ends; an
            // AlphaAnimation without fillAfter would otherwise snap the view back to full opacity.
            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtils.gone(llSysInfoPort);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The null check creates the queue and its consumer thread once per activity instance. The
        // queue holds at most 50 pending messages.
        if (msgQueue == null) {
            msgQueue = new ArrayBlockingQueue<>(50);
            //开启线程监听
            msgThread = new Thread(() -> consumeMessages());
            msgThread.start();
        }

        //输入框
        inputDialog = new InputDialog(this, text -> sendTextMessage(text));
        //presenter
        presenter = new StudentClassroomPresenter();
        // The presenter is attached before initView and loadLiveDetail run, so their results can
        // reach this activity's callback methods.
        presenter.attachView(this);
        presenter.initView(mClassroomView, String.valueOf(classroomId));
        presenter.loadLiveDetail(String.valueOf(classroomId));

        msgAdapter = new RoomMsgAdapter();

        //竖屏列表
        rvMsgPort.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMsgPort.setAdapter(msgAdapter);

        //消息列表
        ViewGroup.LayoutParams lp = rvClassroomMsg.getLayoutParams();
        // 0.4f：聊天界面占的比例
        lp.width = (int) (BaseApplication.screenHeight * 0.4f);
        // The width set above is 40% of screenHeight, truncated to int: a screenHeight of 1920
        // gives 768 px. setLayoutParams applies that change.
        rvClassroomMsg.setLayoutParams(lp);

        rvClassroomMsg.setLayoutManager(new LinearLayoutManager(getContext()));
        rvClassroomMsg.setAdapter(msgAdapter);

        // Called after both lists are set up, so the first layout matches the orientation.
        presenter.updateLayoutForOrientation();
    }

    @Override
    public void initListener() {
        // This activity receives the classroom view's actions as its StudentCallback.
        mClassroomView.setClassroomListener(this);
        ivLiveShare.setOnClickListener(this::onLiveShareClick);
        tvInputPort.setOnClickListener(this::onInputClick);
        llTitleArrow.setOnClickListener(this::onTitleArrowClick);
    }

    @Override
    public void onClick(View v) {
    }

    private void onLiveShareClick(View view) {
        inputDialog.show();
    }

    private void onInputClick(View view) {
        inputDialog.show();
    }

    private void onTitleArrowClick(View view) {
        // Toggles the title bar. The arrow is rotated 180 degrees while the title is hidden and
        // set back to 0 when it is shown.
        if (rlLiveTitle.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(rlLiveTitle);
            ivTitleArrow.setRotation(180);
        } else {
            ViewUtils.show(rlLiveTitle);
            ivTitleArrow.setRotation(0);
        }
    }

    /**
     * 监听横竖屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Every rotation updates the classroom view's layout before the status bar is hidden for
        // landscape.
        presenter.updateLayoutForOrientation();
        //处理横屏，隐藏状态栏
        if (AppUtils.isLandscape(this)) {
            presenter.hideStatusBar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onBackground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the classroom view's UI status is false, the status bar is hidden again as the
        // activity stops.
        if (!mClassroomView.getUiStatus()) {
            presenter.hideStatusBar();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are cleared and the consumer thread is interrupted, which ends it.
        if (msgQueue != null) {
            msgQueue.clear();
            msgThread.interrupt();
        }
        // The presenter is detached before EventBus unregistration and the base class teardown.
        presenter.detachView();
        //注销订阅者
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*-------------------------------------  callback  -------------------------------------------*/
    @Override
    public void showLiveDetail(LiveDetailEntity entity) {
        // Fills the portrait header from the detail and keeps its knowledge points for later
        // showKnowledgePoints calls.
        tvTimePartPort.setText(DateUtils.formatTimeRange(entity.getStart_time(), entity.getEnd_time()));
        tvLiveTitle.setText(entity.getTitle());
        knowledgePoints = entity.getKnowledge_points();
        mClassroomView.bindLiveDetail(entity);

        // Only the first teacher entry is shown. With an empty list, the avatar, name and intro
        // keep whatever the layout gives them.
        if (entity.getTeacher_info().size() > 0) {
            GlideImageLoader.displayHeadImage(this, entity.getTeacher_info().get(0).getHeadimgurl(), civTeacherAvatar);
            tvTeacherName.setText(entity.getTeacher_info().get(0).getTeacher_name());
            tvTeacherIntro.setText(entity.getTeacher_info().get(0).getDescription());
        }
    }

    @Override
    public void requestLandscape() {
        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void requestPortrait() {
        //竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void showStatusBar() {
        // Re-shows the status bar through ImmersionBar on the Activity behind the presenter's view
        // context.
        ImmersionBar.with((Activity) presenter.getView().getContext()).hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    @Override
    public void hideStatusBar() {
        // Hiding is delegated to the presenter, the same call used after rotation to landscape and
        // in onStop.
        presenter.hideStatusBar();
    }

    @Override
    public void takeSnapshot() {
        presenter.takeSnapshot();
    }

    @Override
    public void showInputDialog() {
        inputDialog.show();
    }

    @Override
    public void showKnowledgePoints() {
        presenter.showKnowledgePoints(knowledgePoints);
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait and the live stays open; in portrait it asks
        // the presenter to exit. goBack routes here as well.
        if (AppUtils.isLandscape(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            presenter.exitLive();
        }
    }

    /**
     * 退出直播
     */
    @Override
    public void showEmptyState() {
        // The presenter's exit path ends here by closing the activity.
        finish();
    }

    /**
     * 文本消息
     */
    @Override
    public void showTextMessage(ChatMsg msg) {
        // The adapter is shared, so the message appears in both the portrait list and the
        // classroom view list.
        msgAdapter.addMessage(msg.getPersonType(), msg.getName(), msg.getMsg());
        //滚到底部
        scrollToBottom();
    }

    /**
     * 自定义消息
     */
    @Override
    public void showCustomMessage(ChatMsg msg) {
        // In landscape, system messages are handed to the classroom view's own queue; in portrait
        // they go to this activity's banner queue.
        if (AppUtils.isLandscape(this)) {
            mClassroomView.enqueueMessage(msg);
        } else {
            //添加到队列
            try {
                // add, not put, so a full queue of 50 throws IllegalStateException instead of
                // blocking the UI thread; the message is then dropped after its stack trace is
                // printed.
                msgQueue.add(msg);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPage(int page) {
        // Pages 1 and 3 both show the not-live panel and hide the viewer count, chat list, title
        // arrow and input bar; page 2 does the reverse. Any other value changes nothing.
        switch (page) {
            case 1:
                ViewUtils.hide(tvClientCount);
                ViewUtils.show(rlNotLive);
                ViewUtils.hide(rvMsgPort);
                ViewUtils.hide(llTitleArrow);
                ViewUtils.hide(llInputContainerPort);
                break;
            case 2:
                ViewUtils.show(tvClientCount);
                ViewUtils.hide(rlNotLive);
                ViewUtils.show(rvMsgPort);
                ViewUtils.show(llTitleArrow);
                ViewUtils.show(llInputContainerPort);
                break;
            case 3:
                ViewUtils.hide(tvClientCount);
                ViewUtils.show(rlNotLive);
                ViewUtils.hide(rvMsgPort);
                ViewUtils.hide(llTitleArrow);
                ViewUtils.hide(llInputContainerPort);
                break;
        }
    }

    /*-------------------------------------  callback  -------------------------------------------*/

    /**
     * 自定义消息
     */
    private void consumeMessages() {
        // Background loop that shows one system message at a time: fade in, hold about 1.5 s, then
        // fade out. The next message waits for take, so banners never overlap. onDestroy's
        // interrupt ends it.
        while (true) {
            try {
                // take blocks until a message arrives. An interrupt here or during the sleep lands
                // in the InterruptedException branch, which returns and ends the thread.
                ChatMsg msg = msgQueue.take();
                runOnUiThread(() -> showSysMessage(msg));
                // The 1500 ms hold starts right after the show is posted, and the 1000 ms fade-in
                // runs inside it, so a message sits fully visible for about 500 ms before the hide
                // is posted.
                Thread.sleep(1500);
                runOnUiThread(() -> hideSysMessage());
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // Any other exception is printed and the loop moves on to the next message.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the UI thread. The text is set before the fade-in starts, so the banner never fades
     * in with the previous message.
     */
    private void showSysMessage(ChatMsg msg) {
        tvSysTitlePort.setText(msg.getName());
        tvSysMsgPort.setText(msg.getMsg());
        llSysInfoPort.startAnimation(fadeInAnimation);
    }

    private void hideSysMessage() {
        llSysInfoPort.startAnimation(fadeOutAnimation);
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage(String text) {
        // The text is added locally, as a Client message named 我, only when the room reports
        // success; on error, the dialog is neither cleared nor dismissed.
        presenter.sendTextMessage(text, new LiveRoom.SendTextMessageCallback() {
            @Override
            public void onSuccess() {
                msgAdapter.addMessage(ChatMsg.PersonType.Client, "我", text);
                scrollToBottom();
                inputDialog.clearInput();
                inputDialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtil.showShort("发送失败，请稍候重试");
            }
        });
    }

    private void scrollToBottom() {
        // Both lists share msgAdapter, so the same last index is used for each: 10 items scroll
        // both lists to index 9.
        rvMsgPort.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
        rvClassroomMsg.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
    }

    //实现订阅者的回调方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classroomViewRefreshUI(ViewerCountEvent value) {
        // Runs on the main thread because of ThreadMode.MAIN. A count of 12 yields 12人正在观看.
        tvClientCount.setText(String.format("%s人正在观看", value.getCount()));
    }
}
