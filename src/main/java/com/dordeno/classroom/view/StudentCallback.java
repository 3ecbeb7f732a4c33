package com.dordeno.classroom.view;

/**
 * The student room's controls, as StudentClassroomView hands them to its host.
 */
public interface StudentCallback {
    void goBack();

    void takeSnapshot();

    void showKnowledgePoints();

    void showInputDialog();

    void requestLandscape();

    void requestPortrait();

    /** Shows the status bar again with the controls (portrait). */
    void showStatusBar();

    /**
     * Counterpart of showStatusBar; the host keeps the two calls paired.
     */
    void hideStatusBar();
}
