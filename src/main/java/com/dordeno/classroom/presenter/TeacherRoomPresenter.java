/*
 * Drives a teacher's live broadcast. initRoom must run first to bind the classroom view, the room
 * id and the shared LiveRoom instance. loadLiveDetail then fetches the detail and, on success,
 * stores it and calls startLive, which opens the preview, creates the room and reports the start
 * to the server. The stored detail supplies the id used for both the start and end reports, so
 * stopping needs a loaded detail. Other calls switch camera, mic, background state and orientation
 * on the same LiveRoom, while RoomListener forwards incoming messages to the view.
 */
package com.dordeno.classroom.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.dordeno.classroom.R;
import com.dordeno.classroom.api.LiveApi;
import com.dordeno.classroom.customview.TeacherClassroomView;
import com.dordeno.classroom.entity.LiveDetailEntity;
import com.dordeno.classroom.view.ITeacherRoomView;
import com.dordeno.commitlibrary.base.BasePresenter;
import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ICallback;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.commitlibrary.classroom.ILiveRoomListener;
import com.dordeno.commitlibrary.classroom.LiveRoom;
import com.dordeno.commitlibrary.classroom.im.ChatMsg;
import com.dordeno.commitlibrary.classroom.roomutil.PusherInfo;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

import java.util.List;

/**
 * 教师直播间
 */
public final class TeacherRoomPresenter extends BasePresenter<ITeacherRoomView> {
    /**
     * Set only by a successful loadLiveDetail while the view is attached; its getDid value is the
     * id passed to LiveApi.startLive and LiveApi.endLive.
     */
    private LiveDetailEntity liveDetail;
    private TeacherClassroomView teacherView;
    /**
     * Every room method below goes through this field, so initRoom must be called before any of
     * them.
     */
    private LiveRoom liveRoom;
    private String roomId;

    public final void initRoom(TeacherClassroomView teacherClassroomView, String roomId) {
        this.teacherView = teacherClassroomView;
        this.roomId = roomId;
        this.liveRoom = LiveRoom.getInstance();
        // The listener is set before createRoom runs, so incoming chat and custom messages are
        // routed to this presenter from the first one.
        this.liveRoom.setLiveRoomListener(new RoomListener());
    }

    public final void loadLiveDetail(String liveId) {
        LiveApi.getLiveDetail(liveId, new ICallback() {
            public void onComplete() {
            }

            // Without the detail no stream can start, so the error is shown and the room closes.
            public void onFailure(String msg) {
                if (TeacherRoomPresenter.this.isViewAttached()) {
                    ToastUtil.showShort(msg);
                    TeacherRoomPresenter.this.getView().showTeacherLive(null);
                }
            }

            public void onStart() {
            }

            public void onSuccess(BaseResult baseResult) {
                ResultObject resultObject = (ResultObject) baseResult;
                if (TeacherRoomPresenter.this.isViewAttached()) {
                    // The detail is stored before startLive because createRoom's success handler
                    // reads liveDetail.getDid().
                    TeacherRoomPresenter.this.liveDetail = (LiveDetailEntity) resultObject.getData();
                    TeacherRoomPresenter.this.getView().showLiveDetail((LiveDetailEntity) resultObject.getData());
                    TeacherRoomPresenter.this.startLive();
                }
            }
        });
    }

    public final void startLive() {
        // The preview starts on the classroom view's video surface before the room is created.
        this.liveRoom.startLocalPreview(this.teacherView.getVideoView());
        this.liveRoom.setPauseImage(BitmapFactory.decodeResource(getView().getContext().getResources(), R.drawable.app_empty_logo));
        this.liveRoom.setBeautyFilter(0, 0, 0, 0);
        this.liveRoom.setMute(false);
        // Room creation reports back asynchronously. Only on success is the server told that the
        // live started, and errors are ignored, so the view never receives showRoomCreated in that
        // case.
        this.liveRoom.createRoom(this.roomId, "无问西东", new LiveRoom.CreateRoomCallback() {
            public void onError(int errorCode, String errorInfo) {
            }

            public void onSuccess(String roomId) {
                // RoomCallback ignores the server's reply, so a failed start report is not
                // surfaced.
                LiveApi.startLive(String.valueOf(TeacherRoomPresenter.this.liveDetail.getDid()), new RoomCallback(TeacherRoomPresenter.this));
                TeacherRoomPresenter.this.getView().showRoomCreated();
            }
        });
    }

    /**
     * Stopping runs only when the dialog's positive button is confirmed; cancelling leaves the
     * live running.
     */
    public final void confirmExit(Context context) {
        new CommonDialog.Builder(context, "离开开直播间就会停止直播，是否还要操作？").setPositiveText("停止直播").setNegativeText("取消").setConfirmListener(new CommonDialog.ConfirmListener() {
            public final void onComfirmClick() {
                TeacherRoomPresenter.this.stopLive();
            }
        }).build().show();
    }

    private void stopLive() {
        // Exiting the room and the endLive request are issued back to back, and neither waits for
        // the other's result.
        this.liveRoom.exitRoom(new LiveRoom.ExitRoomCallback() {
            public void onError(int errorCode, String errorInfo) {
            }

            public void onSuccess() {
            }
        });
        // The end result reaches the view through LiveInfoCallback, as showTeacherLive with the
        // returned entity or with null on failure.
        LiveApi.endLive(String.valueOf(this.liveDetail.getDid()), new LiveInfoCallback(this));
    }

    public final void moveToBackground() {
        this.liveRoom.switchToBackground();
    }

    public final void moveToForeground() {
        this.liveRoom.switchToForeground();
    }

    public final void sendTextMessage(String str, LiveRoom.SendTextMessageCallback sendTextMessageCallback) {
        // Null or empty text is dropped without calling the callback, so callers get no reply for
        // it.
        if (!TextUtils.isEmpty(str)) {
            // Type 1 is used for text sent via sendRoomTextMsg. sendEnterMessage uses type 2, the
            // value that onRecvRoomCustomMsg treats as a user joining.
            ChatMsg chatMsg = new ChatMsg(1);
            chatMsg.setPersonType(ChatMsg.PersonType.Teacher);
            chatMsg.setMsg(str);
            this.liveRoom.sendRoomTextMsg(chatMsg, sendTextMessageCallback);
        }
    }

    public final void sendEnterMessage() {
        ChatMsg chatMsg = new ChatMsg(2);
        chatMsg.setPersonType(ChatMsg.PersonType.Teacher);
        chatMsg.setMsg("进入直播间");
        // The outcome of the enter announcement is ignored.
        this.liveRoom.sendRoomCustomMsg(chatMsg, new LiveRoom.SendCustomMessageCallback() {
            public void onError(int errorCode, String errorInfo) {
            }

            public void onSuccess() {
            }
        });
    }

    public final void switchCamera() {
        this.liveRoom.switchCamera();
    }

    /**
     * The toast shown matches the state just applied.
     */
    public final void setMicMuted(boolean muted) {
        this.liveRoom.setMute(muted);
        if (muted) {
            ToastUtil.showShort("麦克风已关闭");
        } else {
            ToastUtil.showShort("麦克风已开启");
        }
    }

    /**
     * The classroom view's layout is updated first. The display rotation is then mapped to a home
     * orientation for the pusher: ROTATION_90 gives 0, ROTATION_180 gives 3, ROTATION_270 gives 2,
     * and an unrotated display falls to the default 1.
     */
    public final void updateOrientation() {
        this.teacherView.updateInfoForOrientation();
        int homeOrientation;
        switch (((WindowManager) getView().getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                homeOrientation = 0;
                break;
            case Surface.ROTATION_180:
                homeOrientation = 3;
                break;
            case Surface.ROTATION_270:
                homeOrientation = 2;
                break;
            default:
                homeOrientation = 1;
                break;
        }
        // With no pusher the config step is skipped. Otherwise render rotation is reset to 0, and
        // the fetched config is written back with the new home orientation so that it takes
        // effect.
        TXLivePusher livePusher = this.liveRoom.getLivePusher();
        if (livePusher != null) {
            TXLivePushConfig config = livePusher.getConfig();
            livePusher.setRenderRotation(0);
            config.setHomeOrientation(homeOrientation);
            livePusher.setConfig(config);
        }
    }

    /**
     * Only the text and custom message callbacks act; every other room event, including errors,
     * kick-out and room closed, is ignored.
     */
    final class RoomListener implements ILiveRoomListener {
        public void onDebugLog(String log) {
        }

        public void onError(int errorCode, String errorInfo) {
        }

        public void onGetPusherList(List<PusherInfo> pusherList) {
        }

        public void onKickOut() {
        }

        public void onPusherJoin(PusherInfo pusherInfo) {
        }

        public void onPusherQuit(PusherInfo pusherInfo) {
        }

        public void onRecvJoinPusherRequest(String userId, String userName, String userAvatar) {
        }

        public void onRecvPKFinishRequest(String pushUrl) {
        }

        public void onRecvPKRequest(String userId, String userName, String userAvatar, String streamUrl) {
        }

        public void onRoomClosed(String roomId) {
        }

        RoomListener() {
        }

        public void onLivePlayEvent(int event, Bundle params) {
        }

        public void onRecvRoomTextMsg(ChatMsg chatMsg) {
            if (TeacherRoomPresenter.this.isViewAttached()) {
                TeacherRoomPresenter.this.getView().showTextMessage(chatMsg);
            }
        }

        public void onRecvRoomCustomMsg(ChatMsg chatMsg) {
            // Type 2, the type sendEnterMessage sends, is shown in the chat only while the view is
            // attached, but onUserJoined runs either way. Type 3 calls onUserLeft without a chat
            // entry, and any other type is dropped.
            switch (chatMsg.getChatType()) {
                case 2:
                    if (TeacherRoomPresenter.this.isViewAttached()) {
                        TeacherRoomPresenter.this.getView().showCustomMessage(chatMsg);
                    }
                    TeacherRoomPresenter.this.teacherView.onUserJoined();
                    return;
                case 3:
                    TeacherRoomPresenter.this.teacherView.onUserLeft();
                    break;
                default:
                    break;
            }
        }
    }
}
