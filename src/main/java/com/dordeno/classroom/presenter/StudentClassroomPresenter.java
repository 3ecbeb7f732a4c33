/*
 * Drives the student side of a live classroom: it loads the live's detail, sets the user's chat
 * role and page state, and joins the streaming room while the live is running. initView must run
 * first. loadLiveDetail must then succeed, because joinRoom, exitLive, booking and the not-started
 * state all read liveDetail. updateStatus keeps the page, the classroom view and the empty layout
 * in step. Outgoing chat and join or leave notices travel as ChatMsg through LiveRoom, and
 * RoomListener turns incoming ones into view updates.
 */
package com.dordeno.classroom.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordeno.classroom.R;
import com.dordeno.classroom.api.LiveApi;
import com.dordeno.classroom.customview.StudentClassroomView;
import com.dordeno.classroom.entity.LiveDetailEntity;
import com.dordeno.classroom.ui.dialog.SnapshotDialog;
import com.dordeno.classroom.view.IAudienceRoomView;
import com.dordeno.commitlibrary.api.CommonApi;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.classroom.ILiveRoomListener;
import com.dordeno.commitlibrary.classroom.LiveRoom;
import com.dordeno.commitlibrary.classroom.im.ChatMsg;
import com.dordeno.commitlibrary.classroom.roomutil.PusherInfo;
import com.dordeno.commitlibrary.common_entity.KnowledgePointsEntity;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.dialog.LessonKnowledgeDialog;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 学生端直播间Presenter
 */
public final class StudentClassroomPresenter extends BasePresenter<IAudienceRoomView> {
    /**
     * This is the room entered by joinRoom. Only initView sets it.
     */
    private String roomId;
    /**
     * A tappable text inside the empty layout. updateStatus and bookLive change its label, style
     * and click handler.
     */
    TextView alertText;
    private TextView statusText;
    /**
     * Null until loadLiveDetail succeeds. The later steps that read the live id or the booking
     * flag depend on it.
     */
    LiveDetailEntity liveDetail;
    private RelativeLayout emptyLayout;
    /**
     * Set in initView and set to null once exitRoom succeeds. Any call through it after that point
     * would hit null.
     */
    private StudentClassroomView classroomView;
    /**
     * The shared instance from LiveRoom.getInstance(). initView registers this presenter's
     * RoomListener on it.
     */
    private LiveRoom liveRoom;
    // 1: 未开始, 2: 直播中, 3: 已结束
    private int liveStatus = 1;
    /**
     * The role stamped on every ChatMsg this presenter sends. It starts as Client and is worked
     * out again on each successful detail load.
     */
    private ChatMsg.PersonType personType = ChatMsg.PersonType.Client;

    /**
     * 初始化视图参数
     */
    public void initView(StudentClassroomView classroomView, String roomId) {
        // Every later method uses the fields set here, so this must run before any of them.
        this.roomId = roomId;
        this.classroomView = classroomView;

        // The status and alert texts sit inside the empty layout, so they are looked up from that
        // layout.
        emptyLayout = classroomView.getEmptyView();
        statusText = emptyLayout.findViewById(R.id.tv_live_status);
        alertText = emptyLayout.findViewById(R.id.tv_live_alert);

        liveRoom = LiveRoom.getInstance();
        liveRoom.setLiveRoomListener(new RoomListener());
    }

    /**
     * 加载直播间详情
     */
    public void loadLiveDetail(String liveId) {
        LiveApi.getLiveDetail(liveId, new ICallback<ResultObject<LiveDetailEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResultObject<LiveDetailEntity> response) {
                // A result that arrives after the view has detached is dropped, so liveDetail and
                // personType stay unchanged in that case.
                if (isViewAttached()) {
                    liveDetail = response.getData();
                    // 设置用户身份
                    List<String> allowMicUser = Arrays.asList(liveDetail.getManager_user_ids().split(","));
                    if (allowMicUser.contains(String.valueOf(PrefsHelper.getUid()))) {
                        personType = ChatMsg.PersonType.Assistant;
                    } else {
                        personType = ChatMsg.PersonType.Client;
                    }
                    // The detail is shown before the status switch, so updateStatus always runs
                    // with liveDetail already set.
                    getView().showLiveDetail(liveDetail);
                    // Server codes are mapped to local ones. 0 becomes 1 (not started), 1 becomes
                    // 2 (live) and also joins the room, and any other value, such as 2, becomes 3
                    // (ended).
                    switch (liveDetail.getLive_status()) {
                        case 0:
                            updateStatus(1);
                            break;
                        case 1:
                            updateStatus(2);
                            joinRoom();
                            break;
                        default:
                            updateStatus(3);
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String msg) {
                // Without the detail the room cannot run, so the error is shown and it closes.
                if (isViewAttached()) {
                    ToastUtil.showShort(msg);
                    getView().showEmptyState();
                }
            }
        });
    }

    /**
     * 进入直播间
     */
    public void joinRoom() {
        // The room is entered only from this call's success. If the call reports onNotLive
        // instead, the page goes back to not started.
        liveRoom.getOnlinePusherList(new LiveRoom.GetOnlinePusherListCallback() {
            @Override
            public void onSuccess(ArrayList<PusherInfo> pusherInfos) {
                if (!isViewAttached()) {
                    return;
                }
                // The stream plays into the classroom view's video view, so classroomView must
                // still be set here.
                liveRoom.enterRoom(roomId, classroomView.getVideoView(), new LiveRoom.EnterRoomCallback() {
                    @Override
                    public void onSuccess() {
                        if (!isViewAttached()) {
                            return;
                        }
                        // After entering, the server is told about the entry by the live's did and
                        // a join notice is sent to the room. Neither step waits for the other, and
                        // both ignore their outcome.
                        LiveApi.enterLive(String.valueOf(liveDetail.getDid()), new ICallback<BaseResult>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(BaseResult response) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onFailure(String msg) {

                            }
                        });
                        // Custom type 2 is the join notice. Other clients receiving it show it and
                        // call onUserJoined.
                        ChatMsg enterMsg = new ChatMsg(2);
                        enterMsg.setPersonType(personType);
                        enterMsg.setMsg("进入直播间");
                        liveRoom.sendRoomCustomMsg(enterMsg, new LiveRoom.SendCustomMessageCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int errorCode, String errorInfo) {

                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        ToastUtil.showShort(String.format("getOnlinePusher失败：{%s},{%s}", errorCode, errorInfo));
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtil.showShort(String.format("getOnlinePusher失败：{%s},{%s}", errorCode, errorInfo));
            }

            @Override
            public void onNotLive() {
                // No live stream was found, so the page falls back to not started even though the
                // detail said the live was on.
                updateStatus(1);
            }
        });
    }

    /**
     * 退出直播
     */
    public void exitLive() {
        // Type 3 is the leave notice, which makes receiving clients call onUserLeft.
        ChatMsg exitMsg = new ChatMsg(3);
        exitMsg.setPersonType(personType);
        exitMsg.setMsg("退出直播间");
        liveRoom.sendRoomCustomMsg(exitMsg, new LiveRoom.SendCustomMessageCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode, String errorInfo) {

            }
        });
        // The leave notice, the room exit and the server report are started one after another
        // without waiting for each other's callbacks, so their callbacks can arrive in any order.
        liveRoom.exitRoom(new LiveRoom.ExitRoomCallback() {
            @Override
            public void onSuccess() {
                // The video view is torn down only after the exit succeeds. From then on
                // classroomView is null, so updateLayoutForOrientation and updateStatus must not
                // run.
                classroomView.getVideoView().onDestroy();
                classroomView = null;
            }

            @Override
            public void onError(int errorCode, String errorInfo) {

            }
        });

        // This reads liveDetail, so exitLive is valid only after a successful loadLiveDetail.
        LiveApi.exitLive(String.valueOf(liveDetail.getDid()), new ICallback<BaseResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResult response) {

            }

            @Override
            public void onComplete() {
                // The page switches to its empty state when the server report completes, without
                // regard to whether exitRoom has succeeded.
                getView().showEmptyState();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * app退到后台
     */
    public void onBackground() {
        // Forwards straight to LiveRoom. onForeground is its counterpart, and the presenter keeps
        // no record of which was called last.
        liveRoom.switchToBackground();
    }

    /**
     * 用户重新回来
     */
    public void onForeground() {
        liveRoom.switchToForeground();
    }

    /**
     * 隐藏状态栏
     */
    public void hideStatusBar() {
        // The view's context is cast to Activity, so this throws ClassCastException when the view
        // is hosted by any other kind of context.
        ImmersionBar.with((Activity) getView().getContext()).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * 截图
     */
    public void takeSnapshot() {
        // The bitmap arrives through a callback. A null bitmap leads to a failure toast instead of
        // a dialog.
        liveRoom.snapShot(bitmap -> showSnapshot(bitmap));
    }

    /**
     * 显示截图
     */
    private void showSnapshot(Bitmap bitmap) {
        if (bitmap != null) {
            SnapshotDialog dialog = new SnapshotDialog(getView().getContext(), bitmap);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideStatusBar();
                }
            });
            // attachToActivity runs only once the dialog is showing. Like hideStatusBar on
            // dismiss, it needs the view's context to be an Activity.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    dialog.attachToActivity((Activity) getView().getContext());
                }
            });
            dialog.show();
        } else {
            ToastUtil.showShort("截图失败");
        }
    }

    /**
     * 显示讲座知识点
     */
    public void showKnowledgePoints(List<KnowledgePointsEntity> knowledgePoints) {
        // Landscape uses a right-side styled dialog whose width is 45% of
        // BaseApplication.screenHeight. For example, 1080 gives (int)(1080 × 0.45) = 486. Portrait
        // uses the dialog's plain constructor and default size.
        if (AppUtils.isLandscape(getView().getContext())) {
            LessonKnowledgeDialog dialog = new LessonKnowledgeDialog(getView().getContext(), R.style.RightDialogStyle, knowledgePoints);
            dialog.setDialogWidth((int) (BaseApplication.screenHeight * 0.45));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 隐藏状态栏
                    hideStatusBar();
                }
            });
            dialog.show();
        } else {
            new LessonKnowledgeDialog(getView().getContext(), knowledgePoints).show();
        }
    }

    /**
     * 预约功能
     */
    private void bookLive(View v) {
        // A request is sent only while the flag is 0. Once the flag is 1, a tap does nothing here.
        if (liveDetail.getIs_user_book() == 0) {
            CommonApi.orderLive(String.valueOf(liveDetail.getDid()), new ICallback<BaseResult>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BaseResult response) {
                    new CommonDialog.Builder(getView().getContext(), getView().getContext().getResources().getString(R.string.alert_msg))
                        .setPositiveText("好的")
                        .setTitle(getView().getContext().getResources().getString(R.string.alert_title))
                        .build()
                        .show();
                    // The local copy is marked as booked, so a later updateStatus(1) draws the
                    // booked style. Removing the click handler stops a second request from the
                    // same button.
                    liveDetail.setIs_user_book(1);
                    alertText.setText("已预约");
                    alertText.setBackgroundResource(R.drawable.shape_r999_theme_disable);
                    alertText.setOnClickListener(null);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(String msg, LiveRoom.SendTextMessageCallback listener) {
        // Null or empty text is dropped without calling listener, so the caller gets no callback
        // at all in that case.
        if (!TextUtils.isEmpty(msg)) {
            // Type 1 is plain chat and goes through sendRoomTextMsg. Join and leave notices use
            // the custom message path instead.
            ChatMsg chatMsg = new ChatMsg(1);
            chatMsg.setPersonType(personType);
            chatMsg.setMsg(msg);
            liveRoom.sendRoomTextMsg(chatMsg, listener);
        }
    }

    public void updateLayoutForOrientation() {
        // Only delegates to classroomView, so this cannot follow a successful exitLive.
        classroomView.updateLayoutForOrientation();
    }

    /**
     * 更新状态机
     */
    private void updateStatus(int status) {
        // The value is stored and passed to the classroom view and to the page before the empty
        // layout is redrawn, so all three see the same status.
        liveStatus = status;
        classroomView.setLiveStatus(status);
        getView().showPage(status);
        switch (status) {
            // Ended: the empty layout shows the replay label in the main colour, and the text has
            // no click action.
            case 3:
                ViewUtils.show(emptyLayout);
                statusText.setText("直播已结束");
                alertText.setText("待回放");
                alertText.setTextColor(emptyLayout.getContext().getResources().getColor(R.color.colorMain));
                alertText.setBackgroundResource(R.drawable.shape_r999_theme_stroke);
                alertText.setOnClickListener(null);
                break;
            // Not started: the label and background follow liveDetail's booking flag, so
            // liveDetail must be set. The click handler is attached either way, and bookLive
            // ignores taps once the live is booked.
            case 1:
                ViewUtils.show(emptyLayout);
                statusText.setText("直播未开始...");
                if (liveDetail.getIs_user_book() == 1) {
                    alertText.setText("已预约");
                    alertText.setBackgroundResource(R.drawable.shape_r999_theme_disable);
                } else {
                    alertText.setText("开播提醒");
                    alertText.setBackgroundResource(R.drawable.shape_r999_theme);
                }
                alertText.setTextColor(emptyLayout.getContext().getResources().getColor(R.color.colorWhite));
                alertText.setOnClickListener(view -> bookLive(view));
                break;
            case 2:
                // Live: the empty layout is hidden so the video can be seen. The alert text keeps
                // whatever setup it had before.
                ViewUtils.hide(emptyLayout);
                break;
            // Any other value is still stored and passed to both views, but the empty layout is
            // left as it is.
            default:
                break;
        }
    }

    /**
     * 直播间监听
     */
    final class RoomListener implements ILiveRoomListener {
        @Override
        public void onError(int errorCode, String errorInfo) {

        }

        @Override
        public void onDebugLog(String log) {

        }

        @Override
        public void onGetPusherList(List<PusherInfo> pusherList) {

        }

        @Override
        public void onPusherJoin(PusherInfo pusher) {
        }

        @Override
        public void onPusherQuit(PusherInfo pusher) {
        }

        @Override
        public void onRecvJoinPusherRequest(String userId, String userName, String userAvatar) {

        }

        @Override
        public void onRecvRoomTextMsg(ChatMsg chatMsg) {
            // Room text messages reach the page only while the view is attached, and are dropped
            // otherwise.
            if (isViewAttached()) {
                getView().showTextMessage(chatMsg);
            }
        }

        @Override
        public void onRecvRoomCustomMsg(ChatMsg chatMsg) {
            // The types match the ones this presenter sends. 2 is a join notice, which is shown
            // and counted through onUserJoined. 3 is a leave notice, handled by onUserLeft. Any
            // other type is ignored.
            switch (chatMsg.getChatType()) {
                case 2:
                    if (isViewAttached()) {
                        getView().showCustomMessage(chatMsg);
                    }
                    classroomView.onUserJoined();
                    break;
                case 3:
                    classroomView.onUserLeft();
                    break;
                default:
                    break;
            }
        }

        /**
         * A room close reported by LiveRoom moves the page to ended through the same updateStatus
         * path as a server status other than 0 or 1.
         */
        @Override
        public void onRoomClosed(String roomId) {
            // 直播已经结束
            updateStatus(3);
        }

        @Override
        public void onRecvPKRequest(String userId, String userName, String userAvatar, String streamUrl) {

        }

        @Override
        public void onRecvPKFinishRequest(String pushUrl) {

        }

        @Override
        public void onKickOut() {

        }

        @Override
        public void onLivePlayEvent(int event, Bundle params) {
        }
    }
}
