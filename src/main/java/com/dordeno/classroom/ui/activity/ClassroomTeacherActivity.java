/*
 * Runs the teacher's live classroom screen: it keeps the screen on and full screen, builds the
 * chat input and side message list, and drives a TeacherRoomPresenter that sets up the room on the
 * classroom view. User actions from the classroom view arrive through TeacherCallback and are
 * mostly forwarded to the presenter. The presenter reports back through ITeacherRoomView methods
 * such as showRoomCreated and showTeacherLive. Text messages go to the single side list, and
 * custom messages are queued on the classroom view. Back presses always go to the presenter's exit
 * confirmation; a null live summary, or confirming the summary dialog, finishes the activity.
 */
package com.dordeno.classroom.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.classroom.R;
import com.dordeno.classroom.R2;
import com.dordeno.classroom.customview.TeacherClassroomView;
import com.dordeno.classroom.entity.LiveDetailEntity;
import com.dordeno.classroom.entity.TeacherLiveEntity;
import com.dordeno.classroom.presenter.TeacherRoomPresenter;
import com.dordeno.classroom.ui.dialog.InputDialog;
import com.dordeno.classroom.ui.adapter.RoomMsgAdapter;
import com.dordeno.classroom.view.TeacherCallback;
import com.dordeno.classroom.view.ITeacherRoomView;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.classroom.LiveRoom;
import com.dordeno.commitlibrary.classroom.im.ChatMsg;
import com.dordeno.commitlibrary.common_entity.KnowledgePointsEntity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.dialog.LessonKnowledgeDialog;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师端直播间
 */
@Route(path = "/classroom/ClassRoomTeacherMangerActivity")
public class ClassroomTeacherActivity extends BaseActivity implements TeacherCallback, ITeacherRoomView {

    @BindView(R2.id.class_room_view)
    TeacherClassroomView mClassroomView;

    /**
     * Message list owned by the classroom view and fetched in initView; initData relies on it
     * already being set.
     */
    private RecyclerView rvClassroomMsg;

    private RoomMsgAdapter msgAdapter;
    private TeacherRoomPresenter presenter;
    private InputDialog inputDialog;
    private int classroomId;
    //知识点
    private List<KnowledgePointsEntity> knowledgePoints = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Returns null, unlike the student screen; full screen comes from the window flag set in
        // onCreate.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_teacher;
    }

    @Override
    public void initView() {
        rvClassroomMsg = mClassroomView.getRvMsg();

        // Text typed in the dialog is sent through sendTextMessage, which closes the dialog only
        // on success.
        inputDialog = new InputDialog(getContext(), text -> sendTextMessage(text));
    }

    @Override
    public void initListener() {
        mClassroomView.setClassroomListener(this);
    }

    @Override
    public void initData() {
        classroomId = getIntent().getIntExtra("did", 0);

        //聊天界面
        ViewGroup.LayoutParams lp = rvClassroomMsg.getLayoutParams();
        // 0.4f：聊天界面占的比例
        lp.width = (int) (BaseApplication.screenHeight * 0.4f);
        // The width set above is 40% of screenHeight, truncated: a screenHeight of 1080 gives 432
        // px.
        rvClassroomMsg.setLayoutParams(lp);

        //侧边消息
        rvClassroomMsg.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new RoomMsgAdapter();
        rvClassroomMsg.setAdapter(msgAdapter);

        presenter = new TeacherRoomPresenter();
        // The presenter is attached before initRoom and loadLiveDetail, so their results can reach
        // this activity.
        presenter.attachView(this);
        presenter.initRoom(mClassroomView, String.valueOf(classroomId));
        presenter.loadLiveDetail(String.valueOf(classroomId));
    }

    /**
     * 监听横竖屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every rotation is passed to the presenter, which shows the info layout in landscape and
        // turns the pushed stream to match.
        presenter.updateOrientation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.moveToForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.moveToBackground();
    }

    @Override
    protected void onDestroy() {
        // The video view's own onDestroy runs before the field is cleared and the presenter is
        // detached.
        mClassroomView.getVideoView().onDestroy();
        mClassroomView = null;

        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showLiveDetail(LiveDetailEntity entity) {
        // Kept so showKnowledgePoints can open the dialog later; until the detail loads, the list
        // is empty.
        knowledgePoints = entity.getKnowledge_points();
        mClassroomView.bindLiveDetail(entity);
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
    public void showKnowledgePoints() {
        //知识点弹窗，横屏时从右侧显示
        if (AppUtils.isLandscape(presenter.getView().getContext())) {
            // Landscape uses the right-side dialog style at 45% of screenHeight (1080 gives 486
            // px); portrait uses the default dialog.
            new LessonKnowledgeDialog(presenter.getView().getContext(), R.style.RightDialogStyle, knowledgePoints)
                    .showWithWidth((int) (BaseApplication.screenHeight * 0.45));
        } else {
            new LessonKnowledgeDialog(presenter.getView().getContext(), knowledgePoints).show();
        }
    }

    @Override
    public void showInputDialog() {
        inputDialog.show();
    }

    @Override
    public void switchCamera() {
        presenter.switchCamera();
    }

    @Override
    public void setMicMuted(boolean muted) {
        presenter.setMicMuted(muted);
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Unlike the student screen, back never changes orientation: every press asks the
        // presenter to confirm exit with this activity.
        presenter.confirmExit(this);
    }

    @Override
    public void showRoomCreated() {
        // Room creation forces landscape before the enter message is sent.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        presenter.sendEnterMessage();
    }

    /**
     * 显示直播的数据
     */
    @Override
    public void showTeacherLive(TeacherLiveEntity entity) {
        // A null summary closes the screen without showing any dialog.
        if (entity == null) {
            finish();
        } else {
            // Duration is the real end time minus the real start time, read as seconds: 5430 gives
            // 1 hour and (5430 - 3600) / 60 = 30 minutes. Leftover seconds are dropped.
            int liveDiff = (entity.getReal_end_time() - entity.getReal_start_time());
            int hours = liveDiff / 3600;
            int minutes = (liveDiff - (hours * 3600)) / 60;
            // Confirming the summary closes the activity. The dialog is 60% of screenHeight wide.
            new CommonDialog.Builder(this,
                    String.format("%s\r\n\r\n直播时长：%s小时%s分\r\n最高观看人数：%s人\r\n消息数：%s条",
                            entity.getTitle(),
                            String.valueOf(hours),
                            String.valueOf(minutes),
                            entity.getLive_user_maxnum(),
                            entity.getIm_num()))
                    .setPositiveText("好的")
                    .setConfirmListener(this::finish)
                    .setPositiveColor(getResources().getColor(R.color.colorMain))
                    .setStartGravity()
                    .build()
                    .showWithWidth((int) (BaseApplication.screenHeight * 0.6));
        }
    }

    /*-------------------------------------  callback  -------------------------------------------*/

    /**
     * 文本消息
     */
    @Override
    public void showTextMessage(ChatMsg msg) {
        msgAdapter.addMessage(msg.getPersonType(), msg.getName(), msg.getMsg());
        scrollToBottom();
    }

    /**
     * 自定义消息
     */
    @Override
    public void showCustomMessage(ChatMsg msg) {
        // Custom messages always go to the classroom view's queue, whatever the orientation.
        mClassroomView.enqueueMessage(msg);
    }

    /*-------------------------------------  callback  -------------------------------------------*/

    /**
     * 发送文本消息
     */
    private void sendTextMessage(String text) {
        // The text is added locally, as a Teacher message named 老师, only on success; on error,
        // only a toast is shown and the dialog stays as it is.
        presenter.sendTextMessage(text, new LiveRoom.SendTextMessageCallback() {
            @Override
            public void onSuccess() {
                msgAdapter.addMessage(ChatMsg.PersonType.Teacher, "老师", text);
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
        // Only the side list exists here. With 10 items, it scrolls to index 9.
        rvClassroomMsg.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
    }
}
