/*
 * Events a live room reports to its UI. In LiveRoom, polling delivers chat through
 * onRecvRoomTextMsg or onRecvRoomCustomMsg and a closed room through onRoomClosed, each posted to
 * the main thread; the listener is checked for null at delivery.
 */
package com.dordeno.commitlibrary.classroom;

import android.os.Bundle;

import com.dordeno.commitlibrary.classroom.im.ChatMsg;
import com.dordeno.commitlibrary.classroom.roomutil.PusherInfo;

import java.util.List;

/**
 * 直播间事件，均在主线程回调
 */
public interface ILiveRoomListener {
    void onDebugLog(String log);

    void onError(int errorCode, String errorInfo);

    void onGetPusherList(List<PusherInfo> pusherList);

    void onKickOut();

    void onPusherJoin(PusherInfo pusher);

    void onPusherQuit(PusherInfo pusher);

    void onRecvJoinPusherRequest(String userId, String userName, String userAvatar);

    void onRecvPKRequest(String userId, String userName, String userAvatar, String streamUrl);

    void onRecvPKFinishRequest(String pushUrl);

    void onRoomClosed(String roomId);

    void onLivePlayEvent(int event, Bundle params);

    void onRecvRoomTextMsg(ChatMsg chatMsg);

    void onRecvRoomCustomMsg(ChatMsg chatMsg);
}
