package com.dordeno.classroom.view;

import com.dordeno.classroom.entity.LiveDetailEntity;
import com.dordeno.classroom.entity.TeacherLiveEntity;
import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.classroom.im.ChatMsg;

/**
 * TeacherRoomPresenter calls these only while the view is attached. showTeacherLive may receive
 * null when loading the detail or ending the live fails.
 */
public interface ITeacherRoomView extends IBaseView {
    void showCustomMessage(ChatMsg chatMsg);

    void showLiveDetail(LiveDetailEntity liveDetailEntity);

    void showRoomCreated();

    void showTeacherLive(TeacherLiveEntity teacherLiveEntity);

    void showTextMessage(ChatMsg chatMsg);
}
