/*
 * Display operations an audience room screen must provide: chat and custom messages, live detail,
 * a page index and an empty state.
 */
package com.dordeno.classroom.view;

import com.dordeno.classroom.entity.LiveDetailEntity;
import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.commitlibrary.classroom.im.ChatMsg;

public interface IAudienceRoomView extends IBaseView {
    void showCustomMessage(ChatMsg chatMsg);

    void showEmptyState();

    void showLiveDetail(LiveDetailEntity liveDetailEntity);

    void showPage(int page);

    void showTextMessage(ChatMsg chatMsg);
}
