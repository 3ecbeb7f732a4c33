package com.dordeno.classroom.view;

/**
 * The teacher room's controls, as TeacherClassroomView hands them to its host.
 */
public interface TeacherCallback {
    void requestPortrait();

    void showKnowledgePoints();

    void showInputDialog();

    /**
     * muted is the wanted state, not a toggle request.
     */
    void setMicMuted(boolean muted);

    void requestLandscape();

    void switchCamera();

    void goBack();
}
