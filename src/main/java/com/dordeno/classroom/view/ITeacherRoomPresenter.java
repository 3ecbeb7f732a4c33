package com.dordeno.classroom.view;

/**
 * These are the teacher-room actions a view can trigger without knowing the presenter class.
 */
public interface ITeacherRoomPresenter {
    void moveToBackground();

    void moveToForeground();

    void sendEnterMessage();

    void setMicMuted(boolean z);

    void startLive();

    void switchCamera();

    void updateOrientation();
}
